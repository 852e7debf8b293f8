/*
 * Finishes TextToSpeech startup for its TtsSpeaker. Under the speaker's lock it marks the engine
 * ready and applies the stored language, or marks the engine failed. It then takes the one queued
 * request, if any, and either speaks it or reports false to that request's callback.
 */
package app.io;

import android.speech.tts.TextToSpeech;

import kotlin.Triple;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsSpeaker owner;

    public TtsInitListener(TtsSpeaker ttsSpeaker) {
        this.owner = ttsSpeaker;
    }

    @Override
    public void onInit(int n) {
        TtsSpeaker speaker = this.owner;
        synchronized (speaker) {
            // Status 0 is TextToSpeech.SUCCESS.
            if (n == 0) {
                speaker.ready = true;
                try {
                    speaker.setLanguage(speaker.language);
                }
                catch (Throwable throwable) {
                    // A language error is wrapped and then dropped, so the engine still counts as
                    // ready.
                    ResultKt.createFailure(throwable);
                }
            } else {
                speaker.failed = true;
            }
        }
        // Take over a request that arrived before the engine was ready.
        Triple pending;
        // The pending request is cleared under the lock, but the speaking or the callback happens
        // after the lock is released.
        synchronized (speaker) {
            pending = speaker.pending;
            speaker.pending = null;
        }
        // The Triple holds the text, a number that is passed to speak as a float, and the
        // callback.
        if (pending != null) {
            if (speaker.failed) {
                ((Function1) pending.getThird()).invoke(Boolean.FALSE);
            } else {
                speaker.speak((String) pending.getFirst(), ((Number) pending.getSecond()).floatValue(), (Function1) pending.getThird());
            }
        }
    }
}
