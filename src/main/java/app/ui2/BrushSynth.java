/*
 * Synthesizes a noisy scratch sound for a drawing tool: fillSamples turns xorshift noise into a
 * low-passed signal, shapes it by the selected PenKind, and scales it by a level that eases toward
 * targetPressure. The volatile brush and pressure fields are read once at the start of each
 * fillSamples call, so a change made through the setters applies from the next buffer on;
 * targetPressure is read again for every sample. The envelope, phase, seed and click fields keep
 * filter state from one buffer to the next, so consecutive buffers join without a jump.
 */
package app.ui2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

public final class BrushSynth implements SoundSource {
    public volatile PenKind brush;
    public volatile float pressure;
    public volatile float targetPressure;
    public final int sampleRate;
    public float pressDecay;
    public float eraserPhase;

    public long noiseSeed;
    public float smoothedLevel;
    public float bodyEnvelope;

    public float slowEnvelope;
    public float fastEnvelope;

    public BrushSynth() {
        // The seed must not be zero: xorshift maps a zero state to zero, so every later noise
        // value would be stuck at -1.
        this.noiseSeed = 25214903916L;
        this.sampleRate = 44100;
        this.brush = PenKind.PEN;
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final float getTargetPressure() {
        return this.targetPressure;
    }

    @Override
    public final PenKind currentKind() {
        return this.brush;
    }

    @Override
    public final void selectKind(final PenKind b) {
        this.brush = b;
    }

    @Override
    public final void setIntensity(final float p) {
        this.pressure = p;
    }

    @Override
    public final void setGain(final float t) {
        this.targetPressure = t;
    }

    @Override
    public final void fillSamples(final float[] buffer) {
        // Attack and release coefficients for the level follower.
        final float n2 = 1.0f - (float) Math.exp(-1.0f / (this.sampleRate * 0.012f));
        // One-pole coefficient 1 - exp(-1/(rate*tau)): at 44100 Hz the 12 ms one is about 0.00189
        // per sample and is used while the level rises, the 60 ms one is about 0.00038 and is used
        // while it falls.
        final float n3 = 1.0f - (float) Math.exp(-1.0f / (this.sampleRate * 0.06f));
        final PenKind brush = this.brush;
        // Pressure is clamped to [0, 1] before it sets the smoothing factor and the click rate.
        final float coerceIn = RangesKt.coerceIn(this.pressure, 0.0f, 1.0f);
        float n4;
        // The per-kind smoothing factor sets how much high-frequency noise passes the two filter
        // stages below; for example ordinal 0 at full pressure gives 0.55, ordinal 2 at zero
        // pressure gives 0.04.
        switch (brush.ordinal()) {
            case 0: {
                n4 = 0.3f + coerceIn * 0.25f;
                break;
            }
            case 1: {
                n4 = 0.12f + coerceIn * 0.18f;
                break;
            }
            case 2: {
                n4 = 0.04f + coerceIn * 0.06f;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        final int length = buffer.length;
        for (int i = 0; i < length; ++i) {
            final float target = this.targetPressure;
            // Asymmetric follower: it rises with the fast coefficient and falls with the slow one,
            // so strokes start quickly and fade out gently.
            this.smoothedLevel += (target - this.smoothedLevel) * ((target > this.smoothedLevel) ? n2 : n3);
            final float nextNoise = this.nextNoise();
            // Two cascaded one-pole low-pass stages share factor n4; bodyEnvelope then follows the
            // second stage with a fixed 0.05 factor.
            this.fastEnvelope += (nextNoise - this.fastEnvelope) * n4;
            this.slowEnvelope += (this.fastEnvelope - this.slowEnvelope) * n4;
            this.bodyEnvelope += (this.slowEnvelope - this.bodyEnvelope) * 0.05f;
            float n6;
            switch (brush.ordinal()) {
                case 0: {
                    // Subtracting the slow body average leaves the quicker part of the envelope, a
                    // high-passed version of the filtered noise.
                    n6 = (this.slowEnvelope - this.bodyEnvelope) * 1.7f;
                    break;
                }
                case 1: {
                    n6 = (this.slowEnvelope * 1.6f);
                    break;
                }
                case 2: {
                    n6 = (this.slowEnvelope * 2.4f);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            float n7 = n6;
            if (brush == PenKind.PEN) {
                // A new click starts only once pressDecay is no longer positive; since the noise
                // is roughly uniform over [-1, 1), the chance per sample is about (1 + 4p) *
                // 0.001, e.g. 0.001 at p = 0 and 0.005 at p = 1. Because of short-circuiting, the
                // extra nextNoise call happens only in that state.
                if (this.pressDecay <= 0.0f && this.nextNoise() > 1.0f - (1.0f + coerceIn * 4.0f) * 0.002f) {
                    this.pressDecay = 1.0f;
                }
                n7 += this.pressDecay * this.fastEnvelope * 1.2f;
                // Each sample the click shrinks by 8 percent, so it halves in about 8 samples.
                this.pressDecay *= 0.92f;
            }
            else if (brush == PenKind.ERASER) {
                // The phase wraps in [0, 1] at 9 cycles per second.
                this.eraserPhase += 9.0f / this.sampleRate;
                if (this.eraserPhase > 1.0f) {
                    --this.eraserPhase;
                }
                // Triangle gain between 0.7 and 1.0: phase 0.5 gives 0.7, phase 0 or 1 gives 1.0.
                n7 *= 0.7f + 0.3f * Math.abs(this.eraserPhase * 2.0f - 1.0f);
            }
            // The final sample is hard-clipped to [-1, 1].
            buffer[i] = RangesKt.coerceIn(n7 * this.smoothedLevel, -1.0f, 1.0f);
        }
    }

    /**
     * Leaves envelope, phase, click and seed state as they are.
     */
    @Override
    public final void reset() {
    }

    // Xorshift noise in the range [-1, 1).
    public final float nextNoise() {
        // The 13, 7, 17 shift triple is the standard 64-bit xorshift step.
        this.noiseSeed ^= this.noiseSeed << 13;
        this.noiseSeed ^= this.noiseSeed >>> 7;
        this.noiseSeed ^= this.noiseSeed << 17;
        // Bits 40 to 55 give 0..65535; dividing by 32768 and subtracting 1 maps 0 to -1 and 65535
        // to just under 1.
        return (float)((int)(this.noiseSeed >>> 40) & 0xFFFF) / 32768.0f - 1.0f;
    }
}
