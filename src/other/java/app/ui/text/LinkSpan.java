/*
 * A clickable text span that passes each click to its TextAction's listener, giving it the action
 * itself.
 */
package app.ui.text;

import app.ui.model.ActionListener;
import app.ui.model.TextAction;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final TextAction action;
    public LinkSpan(TextAction textAction) {
        this.action = textAction;
    }

    @Override
    public final void onClick(View view) {
        ActionListener listener = this.action.getListener();
        // With a null listener the click does nothing.
        if (listener != null) {
            listener.onAction(this.action);
        }
    }
}
