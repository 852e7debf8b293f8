/*
 * Gathers the nodes a modifier-local key affects and defers invalidation to the owner's pending
 * actions. collectSubtreeConsumers walks downward from a start node, adding listening consumers to
 * a caller-supplied set and not descending below any node whose provider holds the key.
 * scheduleInvalidation queues a ScheduleTask on the owner, and the flag it sets lives on the
 * instance between calls.
 */
package modifier.local;

import app.tortabex.wordstudy.WordStudyUi;

import collection.NodeStack;

import node.ModifierNode;

import layout.DelegatingNode;
import layout.LayoutNode;
import layout.LocalConsumerNode;
import layout.NodeChainUtils;

import app.semantics.FocusableView;

import task.ScheduleTask;

import java.util.HashSet;

public final class ModifierLocalManager {
    /**
     * Each stack starts on a 16-slot array whose element type matches what it holds: consumer
     * nodes here, keys in the next two, layout nodes in providerNodes.
     */
    public final NodeStack consumers = new NodeStack(new LocalConsumerNode[16]);
    public final NodeStack pendingNodes = new NodeStack(new ModifierLocalKey[16]);
    public final NodeStack providers = new NodeStack(new ModifierLocalKey[16]);
    public final NodeStack providerNodes = new NodeStack(new LayoutNode[16]);
    public final FocusableView owner;
    /**
     * True once a task has been queued; while it stays true, further scheduleInvalidation calls do
     * nothing.
     */
    public boolean scheduled;

    public ModifierLocalManager(FocusableView focusableView) {
        this.owner = focusableView;
    }

    // Walks the subtree and collects listening consumers that read the key, skipping below nodes that provide it.
    public static void collectSubtreeConsumers(ModifierNode modifierNode, ModifierLocalKey modifierLocalKey, HashSet hashSet) {
        // The walk works from the delegation root held in node, and an unattached root fails
        // before anything is visited.
        ModifierNode distanceFromParent = modifierNode.node;
        if (!distanceFromParent.isAttached) {
            WordStudyUi.failIllegalState("visitSubtreeIf called on an unattached node");
            throw null;
        }
        NodeStack nodeStack = new NodeStack(new ModifierNode[16]);
        // Seeds the stack with the root's parent when it has one, otherwise with the root's
        // children.
        ModifierNode modifierNode2 = distanceFromParent.parent;
        if (modifierNode2 == null) {
            NodeChainUtils.pushChildren(nodeStack, distanceFromParent);
        } else {
            nodeStack.push(modifierNode2);
        }
        loop1:
        while (nodeStack.isNotEmpty()) {
            // Pops the top of the stack; that node's chain is examined only when its aggregate
            // kind set has bit 32.
            ModifierNode modifierNode3 = (ModifierNode) NodeChainUtils.popOrNull(nodeStack);
            int i = modifierNode3.aggregateChildKindSet;
            if ((i & 32) != 0) {
                // Follows parent links from the current node, expanding each node whose own
                // kindSet has bit 32.
                for (ModifierNode modifierNode4 = modifierNode3; modifierNode4 != null; modifierNode4 = modifierNode4.parent) {
                    if ((modifierNode4.kindSet & 32) != 0) {
                        NodeStack nodeStack2 = null;
                        ModifierNode tail = modifierNode4;
                        while (true) {
                            int i2 = 0;
                            if (tail == null) {
                                break;
                            }
                            if (tail instanceof ModifierLocalNode) {
                                ModifierLocalNode modifierLocalNode = (ModifierLocalNode) tail;
                                if (modifierLocalNode instanceof LocalConsumerNode) {
                                    LocalConsumerNode consumer = (LocalConsumerNode) modifierLocalNode;
                                    // The HashSet keeps each qualifying consumer once, even if it
                                    // is reached twice.
                                    if (consumer.element instanceof ModifierLocalListener && consumer.readKeys.contains(modifierLocalKey)) {
                                        hashSet.add(modifierLocalNode);
                                    }
                                }
                                // A provider of the key hides everything beneath it, so the walk
                                // moves to the next stack entry without pushing this node's
                                // children.
                                if (modifierLocalNode.getProvider().contains(modifierLocalKey)) {
                                    continue loop1;
                                }
                            } else if ((tail.kindSet & 32) != 0 && (tail instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) tail;
                                // Example: delegates A, B, C all with bit 32 give tail A first,
                                // then A and B pushed with tail cleared, then C pushed; popping
                                // visits C, B, A.
                                for (ModifierNode modifierNode5 = delegatingNode.delegate; modifierNode5 != null; modifierNode5 = modifierNode5.parent) {
                                    if ((modifierNode5.kindSet & 32) != 0) {
                                        i2++;
                                        if (i2 == 1) {
                                            tail = modifierNode5;
                                        } else {
                                            if (nodeStack2 == null) {
                                                nodeStack2 = new NodeStack(new ModifierNode[16]);
                                            }
                                            if (tail != null) {
                                                nodeStack2.push(tail);
                                                tail = null;
                                            }
                                            nodeStack2.push(modifierNode5);
                                        }
                                    }
                                }
                                // Exactly one matching delegate is followed directly, without
                                // touching the side stack.
                                if (i2 == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending delegate from the side stack; a null result
                            // ends this node's expansion.
                            tail = NodeChainUtils.popOrNull(nodeStack2);
                        }
                    }
                }
            }
            NodeChainUtils.pushChildren(nodeStack, modifierNode3);
        }
    }

    /**
     * The flag is set before queuing, so at most one task is queued while it stays set; the
     * contains check also skips the push when pendingActions already reports the task as present.
     */
    public final void scheduleInvalidation() {
        if (!this.scheduled) {
            this.scheduled = true;
            ScheduleTask scheduleTask = new ScheduleTask(this, 1);
            NodeStack pendingActions = this.owner.pendingActions;
            if (!pendingActions.contains(scheduleTask)) {
                pendingActions.push(scheduleTask);
            }
        }
    }
}
