/*
 * Plays a synthesized sound while a swipe is in progress. start prepares easing at gain 0. On the
 * first successful call it also builds a streaming AudioTrack and starts a writer thread that runs
 * the holder's writeLoop with this player. onTouchMove then turns each move's smoothed speed and
 * pressure into intensity and gain on easing. start must come first: onTouchMove does nothing
 * until trackStarted is set, and a failed track build leaves it false so the next start tries
 * again.
 */
package app.ui2

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import app.io.AudioTrackHolder
import kotlin.math.hypot
import kotlin.math.sqrt

class SwipeSoundPlayer(val callback: () -> Any?) {

    /**
     * Volatile so that writes made from touch handlers are visible on other threads, such as the
     * writer thread that receives this player.
     */
    @Volatile
    var active = false

    var track: AudioTrackHolder? = null

    @Volatile
    var trackStarted = false

    @Volatile
    var lastUpdateMillis: Long = 0

    var lastX = 0f
    var lastY = 0f
    var lastEventTime = 0L
    var velocity = 0f

    @Volatile
    var enabled = true

    @Volatile
    var volume = 0.6f

    @Volatile
    var easing: SoundSource = BrushSynth()

    /** Touch-down: reset the sound source and begin ramp from 0. */
    fun start(style: PenKind, x: Float, y: Float, eventTime: Long) {
        // A disabled or silent player resets nothing and creates no track.
        if (!enabled || volume <= 0f) return
        easing.selectKind(style)
        // Gain starts at 0 so each stroke begins silent; the first accepted move sets the real
        // gain.
        easing.setGain(0f)
        easing.reset()
        lastX = x
        lastY = y
        lastEventTime = eventTime
        // Velocity restarts from rest so the smoothing in onTouchMove doesn't carry speed over
        // from the previous stroke.
        velocity = 0f
        lastUpdateMillis = SystemClock.uptimeMillis()
        // Lazy-init the AudioTrack so we don't pay the cost until needed.
        if (!trackStarted) {
            // Any failure while building or starting the track yields null, trackStarted stays
            // false, and a later start tries again.
            val newTrack = try {
                val sampleRate = 44100
                val channel = AudioFormat.CHANNEL_OUT_MONO
                val encoding = AudioFormat.ENCODING_PCM_16BIT
                val minBuf = AudioTrack.getMinBufferSize(sampleRate, channel, encoding)
                // Uses the platform minimum buffer size, but never less than 1024 bytes.
                val bufferSize = maxOf(minBuf, 1024)
                AudioTrackHolder(
                    AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build(),
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setSampleRate(sampleRate)
                                .setEncoding(encoding)
                                .setChannelMask(channel)
                                .build(),
                        )
                        .setBufferSizeInBytes(bufferSize)
                        .setTransferMode(AudioTrack.MODE_STREAM).apply {
                            setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        }
                        .build()
                        .also { it.play() },
                )
            } catch (_: Throwable) { null }
            if (newTrack != null) {
                track = newTrack
                trackStarted = true
                // The writer thread gets this player, so it shares the fields above with the touch
                // thread.
                val writer = { newTrack.writeLoop(this) }
                val thread = Thread(writer, "writing-sound")
                thread.priority = Thread.MAX_PRIORITY
                thread.start()
            }
        }
    }

    /**
     * Update the sound on every touch-move event. The smoothed swipe speed,
     * squashed to 0..1, drives the intensity; speed, pressure and the pen
     * kind set the gain.
     */
    fun onTouchMove(x: Float, y: Float, pressure: Float, pixelScale: Float, eventTime: Long) {
        if (!trackStarted) return
        val dt = eventTime - lastEventTime
        // dt is clamped to at least 1 ms so the division below never divides by zero. Events under
        // 4 ms apart are dropped without updating lastX/lastY, so their movement is counted in the
        // next accepted event.
        val dtMs = dt.coerceAtLeast(1L)
        if (dtMs < 4L) return // Skip too-tight events; not useful for velocity

        val dx = x - lastX
        val dy = y - lastY
        val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()
        // Smooth via small filter so a single noisy event doesn't spike.
        val instantVelocity = (distance / pixelScale) * 1000f / dtMs
        // Each event moves velocity halfway toward the instant value: from 0, an instant 1500
        // gives 750, and the same instant again gives 1125.
        velocity += (instantVelocity - velocity) * 0.5f
        lastX = x
        lastY = y
        lastEventTime = eventTime
        lastUpdateMillis = SystemClock.uptimeMillis()

        // Normalize velocity to 0..1.
        val v = (velocity / 600f).coerceIn(0f, 1f)
        // Pressure raises the gain.
        val sizeNorm = pressure.coerceIn(0f, 1f) * 0.45f + 0.55f

        easing.setIntensity(v)
        // Gain is volume × pressure factor × sqrt(v) × a per-kind factor. With volume 0.6,
        // pressure 0.5, v 1 and ordinal 0: 0.6 × 0.775 × 1 × 0.5 = 0.2325. Any ordinal other than
        // 0, 1 or 2 throws.
        easing.setGain(
            volume * sizeNorm * sqrt(v) * when (easing.currentKind().ordinal) {
                0 -> 0.5f
                1 -> 0.45f
                2 -> 0.6f
                else -> throw NoWhenBranchMatchedException()
            },
        )
    }
}
