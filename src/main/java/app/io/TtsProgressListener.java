/*
 * Routes the engine's utterance callbacks to TtsSpeaker.finishUtterance. Completion counts as
 * success, while an error or a stop counts as failure, and the start callback is ignored.
 */
package app.io;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsSpeaker owner;

    public TtsProgressListener(TtsSpeaker ttsSpeaker) {
        this.owner = ttsSpeaker;
    }

    @Override
    public void onDone(String utteranceId) {
        TtsSpeaker.finishUtterance(this.owner, utteranceId, true);
    }

    @Override
    public void onError(String utteranceId) {
        TtsSpeaker.finishUtterance(this.owner, utteranceId, false);
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        // A stop reports failure whether or not it interrupted the utterance.
        TtsSpeaker.finishUtterance(this.owner, utteranceId, false);
    }
}
