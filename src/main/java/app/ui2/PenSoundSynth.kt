/*
 * Plays a looped waveform by stepping a fractional read position through it, interpolating between
 * neighbouring samples, low-pass filtering and scaling by a smoothed level. The setters only write
 * fields that fillSamples reads on each buffer, while phase, smoothed level and filter state carry
 * over between buffers so the output stays continuous.
 */
package app.ui2

import kotlin.math.exp
import kotlin.random.Random

/** Plays the looped waveform of the current pen kind. The output level follows the target level
 *  with separate attack and release rates; the level setting raises both pitch and filter brightness. */
class PenSoundSynth(private val waveforms: Map<PenKind, FloatArray>) : SoundSource {
    private val sourceRate = 32_000
    private val outputRate = 44_100
    @Volatile private var mode = PenKind.PEN
    @Volatile private var targetLevel = 0f
    @Volatile private var level = 0f
    private var smoothedLevel = 0f
    private var phase = 0.0
    private var filterState = 0f
    private val random = Random(1)

    override fun currentKind() = mode
    fun getTargetLevel() = targetLevel
    fun getLevel() = level
    override fun selectKind(mode: PenKind) { this.mode = mode }
    override fun setGain(value: Float) { targetLevel = value }
    override fun setIntensity(value: Float) { level = value }
    /**
     * coerceAtLeast(1) keeps nextInt from getting zero when the waveform is empty; the fixed seed
     * repeats the same start phases from run to run.
     */
    override fun reset() { waveforms[mode]?.let { w -> phase = random.nextInt(w.size.coerceAtLeast(1)).toDouble() } }

    override fun fillSamples(buffer: FloatArray) {
        val wave = waveforms[mode]
        if (wave == null || wave.size < 2) {
            buffer.fill(0f)
            return
        }
        // A 12 ms time constant at 44100 Hz is 529.2 samples, giving about 0.00189 per sample;
        // release uses 60 ms, about 0.000378.
        val attack = 1f - exp(-1f / (outputRate * 0.012f))
        val release = 1f - exp(-1f / (outputRate * 0.060f))
        val gate = level.coerceIn(0f, 1f)
        // The step at the source-to-output ratio of about 0.726 is scaled by 0.9 at level 0 (about
        // 0.653) up to 1.1 at level 1 (about 0.798).
        val phaseIncrement = (gate * 0.2 + 0.9) * (sourceRate.toDouble() / outputRate)
        // one-pole low-pass coefficient: higher level, brighter sound
        val colour = gate * 0.7f + 0.3f
        val size = wave.size
        for (i in buffer.indices) {
            val target = targetLevel
            smoothedLevel += (target - smoothedLevel) * (if (target > smoothedLevel) attack else release)
            val p = phase.toInt()
            val fraction = (phase - p).toFloat()
            // With size 100 and p 99, this blends wave[99] with wave[0].
            val sample = wave[p % size] * (1f - fraction) + wave[(p + 1) % size] * fraction
            filterState += (sample - filterState) * colour
            buffer[i] = (filterState * smoothedLevel * 2.2f).coerceIn(-1f, 1f)
            phase += phaseIncrement
            if (phase >= size) phase -= size
        }
    }
}
