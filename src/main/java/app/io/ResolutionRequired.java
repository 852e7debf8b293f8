/*
 * An AuthResult variant that carries an IntentSender for the caller to launch.
 */
package app.io;

import android.content.IntentSender;

public final class ResolutionRequired extends AuthResult {
    public final IntentSender sender;

    public ResolutionRequired(IntentSender intentSender) {
        this.sender = intentSender;
    }
}
