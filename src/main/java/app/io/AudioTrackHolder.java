package app.io;

import android.media.AudioTrack;

/**
 * Holds the track by reference; it neither stops nor releases it.
 */
public final class AudioTrackHolder {
    public final AudioTrack track;

    public AudioTrackHolder(AudioTrack audioTrack) {
        this.track = audioTrack;
    }
}
