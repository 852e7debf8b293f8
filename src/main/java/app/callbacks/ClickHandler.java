/*
 * Click listener that serves one of two actions, chosen by which constructor built it. Kind 0
 * opens an e-mail compose screen through the stored activity, with the report text as the body.
 * Kind 1 deletes a file and then runs a deferred action. The target and payload fields are plain
 * Objects whose real types depend on kind, so onClick casts them back per branch.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import kotlin.ResultKt;
import app.tasks.DeferredAction;

import com.tortabex.app.MainActivity;

import java.io.File;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(File file, DeferredAction deferredAction) {
        this.kind = 1;
        this.target = file;
        this.payload = deferredAction;
    }

    /**
     * The button argument is not stored; only the activity and the report text are kept.
     */
    public ClickHandler(Button button, MainActivity mainActivity, String reportText) {
        this.kind = 0;
        this.target = mainActivity;
        this.payload = reportText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Sends the crash report by e-mail
                MainActivity mainActivity = (MainActivity) this.target;
                String reportText = (String) this.payload;
                // startActivity throws when no installed app handles the mailto intent; the
                // Throwable is wrapped in a failure value that is discarded, so the click then
                // does nothing.
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:support@reader.example"));
                    intent.putExtra("android.intent.extra.SUBJECT", "Reader crash (2.99.3)");
                    intent.putExtra("android.intent.extra.TEXT", reportText);
                    mainActivity.startActivity(intent);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return;
            // Kind 1: delete's boolean result is ignored, so the deferred action runs even when
            // the file could not be deleted.
            default:
                ((File) this.target).delete();
                ((DeferredAction) this.payload).invoke();
                return;
        }
    }
}
