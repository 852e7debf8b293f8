package app.io

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks text through Android's TextToSpeech, one utterance at a time. A request made before the
 * engine is ready waits in [pending]; each utterance's callback hears whether it was spoken to the end.
 */
class TtsSpeaker(context: Context) {
    /** Set once the engine has started. */
    @JvmField var ready = false

    /** Set when the engine could not start; requests are then answered with false. */
    @JvmField var failed = false

    /** The language to speak, as a tag such as "en"; applied when the engine is ready. */
    @JvmField var language = "en"

    /** The request made before the engine was ready: text, rate and callback. */
    @JvmField var pending: Triple<String, Float, (Boolean) -> Unit>? = null

    private var utterance = 0
    private var callback: ((Boolean) -> Unit)? = null
    private val engine = TextToSpeech(context, TtsInitListener(this))

    init {
        engine.setOnUtteranceProgressListener(TtsProgressListener(this))
    }

    /** Speaks in the language tagged [tag] from now on. */
    fun setLanguage(tag: String) {
        language = tag
        engine.setLanguage(Locale.forLanguageTag(tag))
    }

    /** Speaks [text] at [rate] (1 is normal) in place of what is being said; [done] hears true when it was spoken to the end. */
    fun speak(text: String, rate: Float, done: (Boolean) -> Unit) {
        val id = synchronized(this) {
            when {
                failed -> null
                !ready -> {
                    pending = Triple(text, rate, done)
                    return
                }
                else -> {
                    callback = done
                    (++utterance).toString()
                }
            }
        } ?: return done(false)
        engine.setSpeechRate(rate)
        if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) finishUtterance(this, id, false)
    }

    fun stop() {
        engine.stop()
    }

    /** Releases the engine; the speaker is not to be used afterwards. */
    fun shutdown() {
        engine.shutdown()
    }

    companion object {
        /** Hands the outcome of utterance [id] to its callback, once; an utterance replaced since is ignored. */
        @JvmStatic
        fun finishUtterance(speaker: TtsSpeaker, id: String?, success: Boolean) {
            val done = synchronized(speaker) {
                if (id != speaker.utterance.toString()) return
                speaker.callback.also { speaker.callback = null }
            }
            done?.invoke(success)
        }
    }
}
