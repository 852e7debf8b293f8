/*
 * Consumer elements implementing this are the ones collectSubtreeConsumers gathers for a key.
 */
package modifier.local;

import node.DelegatableNode;

public interface ModifierLocalListener extends DelegatableNode {
    void onSourceChanged(ModifierLocalSource modifierLocalSource);
}
