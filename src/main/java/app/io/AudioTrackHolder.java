package app.io;

import android.media.AudioTrack;
import app.ui2.SwipeSoundPlayer;

/**
 * Holds the track; writeLoop releases it once the stroke has gone quiet.
 */
public final class AudioTrackHolder {
    public final AudioTrack track;

    public AudioTrackHolder(AudioTrack audioTrack) {
        this.track = audioTrack;
    }

    /** The writer thread's loop: the player's sound source, at its volume, as 16-bit samples, until the stroke has ended and gone quiet. */
    public void writeLoop(SwipeSoundPlayer player) {
        float[] samples = new float[512];
        short[] pcm = new short[512];
        int quiet = 0;
        while (quiet < 40) {
            player.getEasing().fillSamples(samples);
            float peak = 0f;
            for (int i = 0; i < samples.length; i++) {
                pcm[i] = (short) (samples[i] * 32767f);
                peak = Math.max(peak, Math.abs(samples[i]));
            }
            quiet = player.getActive() || peak > 0.001f ? 0 : quiet + 1;
            if (track.write(pcm, 0, pcm.length) <= 0) break;
            try {
                Thread.sleep(samples.length * 1000L / 44100);
            } catch (InterruptedException e) {
                break;
            }
        }
        track.release();
        player.setTrackStarted(false);
    }
}
