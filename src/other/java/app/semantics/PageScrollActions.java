/*
 * Adds page-scroll accessibility actions to a node info for an enabled semantics node. Each of the
 * four page directions is looked up in the node's semantics properties and, when present, becomes
 * a platform action with the same label. Absent entries add nothing, and the order of the checks
 * sets the order of the added actions.
 */
package app.semantics;

import java.util.LinkedHashMap;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfo;
import app.tree.AccessibilityAction;
import app.tree.SemanticsActions;
import app.tree.SemanticsKey;
import app.tree.SemanticsNode;

public abstract class PageScrollActions {
    public static final void addScrollActions(NodeInfo info, SemanticsNode node) {
        // A disabled node gets none of these actions, even when its configuration defines them.
        if (NodeChecks.isEnabled(node)) {
            SemanticsKey pageUpKey = SemanticsActions.PAGE_UP;
            LinkedHashMap props = node.config.props;
            AccessibilityAction pageUp = (AccessibilityAction) props.get(pageUpKey);
            if (pageUp != null) {
                // Only the platform action id and the label are set; the other NodeAction
                // arguments are null.
                info.addAction(new NodeAction(null, android.R.id.accessibilityActionPageUp, pageUp.label, null));
            }
            AccessibilityAction pageDown = (AccessibilityAction) props.get(SemanticsActions.PAGE_DOWN);
            if (pageDown != null) {
                info.addAction(new NodeAction(null, android.R.id.accessibilityActionPageDown, pageDown.label, null));
            }
            AccessibilityAction pageLeft = (AccessibilityAction) props.get(SemanticsActions.PAGE_LEFT);
            if (pageLeft != null) {
                info.addAction(new NodeAction(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null));
            }
            AccessibilityAction pageRight = (AccessibilityAction) props.get(SemanticsActions.PAGE_RIGHT);
            if (pageRight != null) {
                info.addAction(new NodeAction(null, android.R.id.accessibilityActionPageRight, pageRight.label, null));
            }
        }
    }
}
