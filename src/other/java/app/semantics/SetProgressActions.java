/*
 * Exposes a node's set-progress semantics action as a platform accessibility action with the same
 * label, but only when the node is enabled and the action is configured.
 */
package app.semantics;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfo;
import app.tree.AccessibilityAction;
import app.tree.SemanticsActions;
import app.tree.SemanticsKey;
import app.tree.SemanticsNode;

public abstract class SetProgressActions {
    public static final void addSetProgress(NodeInfo info, SemanticsNode node) {
        if (NodeChecks.isEnabled(node)) {
            SemanticsKey key = SemanticsActions.SET_PROGRESS;
            Object value = node.config.props.get(key);
            // A value under this key that is not an AccessibilityAction makes this cast throw.
            AccessibilityAction action = (AccessibilityAction) value;
            if (action != null) {
                info.addAction(new NodeAction(null, android.R.id.accessibilityActionSetProgress, action.label, null));
            }
        }
    }
}
