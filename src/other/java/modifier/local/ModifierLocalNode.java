/*
 * Supplies modifier-local lookup for nodes: get climbs through enclosing layout nodes for the
 * nearest node whose provider holds the key and otherwise returns the key's default. getProvider
 * defaults to the empty provider, so a node that keeps it never answers a lookup but lets the
 * search pass through.
 */
package modifier.local;

import app.tortabex.wordstudy.WordStudyUi;

import chain.Builder;

import collection.NodeStack;

import node.ModifierNode;

import layout.ChainNode;
import layout.DelegatingNode;
import layout.LayoutNode;
import layout.NodeChainUtils;
import layout.ObserverNode;

import provider.LocalProvider;

import function.Function0;

public interface ModifierLocalNode extends ModifierLocalSource, ObserverNode {
    // Looks for a provider of the key among the ancestors, else returns the key's default value.
    @Override
    default Object get(ModifierLocalKey key) {
        Object obj;
        // Lookup needs the attached delegation root; reading from a detached node fails with an
        // illegal-argument error.
        ModifierNode modifierNode = ((ModifierNode) this).node;

        boolean distanceFromParent = modifierNode.isAttached;
        if (!distanceFromParent) {
            WordStudyUi.failIllegalArgument("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!distanceFromParent) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The walk begins at the root's parent link, not at this node, so its own provider is not
        // consulted at the first level.
        ModifierNode modifierNode2 = modifierNode.parent;
        LayoutNode layoutNodeOf = NodeChainUtils.layoutNodeOf(this);
        while (layoutNodeOf != null) {
            // A layout node is scanned only if its chain head's aggregate kind set has bit 32;
            // otherwise its whole chain is skipped.
            if ((((ModifierNode) layoutNodeOf.nodes.head).aggregateChildKindSet & 32) != 0) {
                for (ModifierNode modifierNode3 = modifierNode2; modifierNode3 != null; modifierNode3 = modifierNode3.parent) {
                    if ((modifierNode3.kindSet & 32) != 0) {
                        NodeStack nodeStack = null;
                        ModifierNode tail = modifierNode3;
                        while (tail != null) {
                            // The first matching provider wins, so a nearer provider shadows a
                            // farther one for the same key.
                            if (tail instanceof ModifierLocalNode) {
                                ModifierLocalNode modifierLocalNode = (ModifierLocalNode) tail;
                                if (modifierLocalNode.getProvider().contains(key)) {
                                    obj = modifierLocalNode.getProvider().get(key);
                                    return obj;
                                }
                            } else if ((tail.kindSet & 32) != 0 && (tail instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) tail;
                                int i = 0;
                                // Delegates expand as in collectSubtreeConsumers: one match
                                // continues inline, several go onto a side stack popped
                                // last-pushed first.
                                for (ModifierNode modifierNode4 = delegatingNode.delegate; modifierNode4 != null; modifierNode4 = modifierNode4.parent) {
                                    if ((modifierNode4.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            tail = modifierNode4;
                                        } else {
                                            if (nodeStack == null) {
                                                nodeStack = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (tail != null) {
                                                nodeStack.push(tail);
                                                tail = null;
                                            }
                                            nodeStack.push(modifierNode4);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            tail = NodeChainUtils.popOrNull(nodeStack);
                        }
                    }
                }
            }
            // Climbs to the enclosing layout node and restarts from the tail of its chain; a null
            // chain leaves the start null, so that level is skipped while the climb continues.
            layoutNodeOf = layoutNodeOf.parent();
            modifierNode2 = null;
            if (layoutNodeOf != null) {
                Builder nodes = layoutNodeOf.nodes;
                modifierNode2 = null;
                if (nodes != null) {
                    modifierNode2 = (ChainNode) nodes.tail;
                }
            }
        }
        // No level provided the key, so defaultValue is treated as a Function0 and invoked afresh
        // on every such miss.
        obj = ((Function0) key.defaultValue).invoke();
        return obj;
    }

    /**
     * EmptyProvider reports no keys, so nodes keeping this default are passed over by get and
     * don't stop collectSubtreeConsumers.
     */
    default LocalProvider getProvider() {
        return EmptyProvider.INSTANCE;
    }
}
