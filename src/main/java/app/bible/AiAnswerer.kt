package app.bible

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping
import com.anthropic.client.okhttp.AnthropicOkHttpClient
import com.anthropic.errors.AnthropicIoException
import com.anthropic.errors.AnthropicServiceException
import com.anthropic.errors.PermissionDeniedException
import com.anthropic.errors.RateLimitException
import com.anthropic.errors.UnauthorizedException
import com.anthropic.models.messages.StopReason
import androidx.compose.animation.core.Easing

/**
 * Small behaviours selected by [variant]: an identity mapping of floats, sRGB
 * transfer functions, an identity text transformation, and the AI answer to a
 * Bible question.
 */
class AiAnswerer(val variant: Int) : VisualTransformation, (Double) -> Double, Easing {

    /** The Messages API's address, as Settings → AI chat names it. */
    var endpoint: String = "https://api.anthropic.com"

    override fun transform(f: Float): Float = f

    // Variant 4 encodes linear values to sRGB, variant 5 decodes sRGB to linear;
    // any other variant returns the value unchanged.
    override fun invoke(d: Double): Double = when (variant) {
        4 -> {
            var d1 = if (d < 0.0) -d else d
            val d2: Double
            // The divisor 0.9478672985781991 is 1/1.055, so this branch gives 1.055·d^(1/2.4) −
            // 0.055. For example, 0.5 encodes to about 0.735, and small values are scaled by
            // 12.92.
            if (d1 >= 0.0031308049535603718) {
                d1 = Math.pow(d1, 0.4166666666666667) - 0.05213270142180095
                d2 = 0.9478672985781991
            } else {
                d2 = 0.07739938080495357
            }
            Math.copySign(d1 / d2, d)
        }
        5 -> {
            // The sign is taken off and put back with copySign, so negative inputs mirror positive
            // ones. The 0.04045 threshold is the encoded value of 0.0031308.
            val d1 = if (d < 0.0) -d else d
            Math.copySign(
                if (d1 >= 0.04045) Math.pow(0.9478672985781991 * d1 + 0.05213270142180095, 2.4)
                else d1 * 0.07739938080495357,
                d,
            )
        }
        else -> d
    }

    override fun filter(text: AnnotatedString): TransformedText = TransformedText(text, OffsetMapping.Identity)

    /**
     * Asks Claude [question] about [sites] and turns the reply into an [AiResult].
     * When [verseCheck] rejects the answer, one follow-up asks for the key Bible
     * verses from the sources. API errors come back as messages for the user.
     */
    fun ask(
        apiKey: String,
        sites: BookmarkList,
        allowBookReferences: Boolean,
        entries: ArrayList<*>,
        question: String,
        verseCheck: VerseCheck,
        appSources: List<*>,
    ): AiResult {
        // A new client is built on every call with the given key, for the endpoint set, and closed
        // when the call ends.
        val client = AnthropicOkHttpClient.builder().apiKey(apiKey).baseUrl(endpoint).build()
        return try {
            val (params, transcript) =
                AiRequests.send(
                    client,
                    AiRequests.buildRequest(
                        sites,
                        allowBookReferences,
                        entries,
                        question,
                        appSources,
                    ),
                )
            // Only the stop reason of the last message in the transcript is checked.
            if (transcript.last().stopReason().orElse(null) == StopReason.REFUSAL) {
                return AiError("The AI declined to answer this question.")
            }
            // All content blocks of the first transcript form one turn. A follow-up reply is added
            // as a second turn.
            val turns = mutableListOf(transcript.flatMap { it.content() })
            val first = AiRequests.toResult(
                turns,
                sites,
                allowBookReferences,
                appSources.size,
            )
            // The answer names no Bible verse: ask once more for the key verses and
            // build the result from both replies (the follow-up only if not refused).
            val retry = if (first is AiAnswer && !(verseCheck.invoke(first.answer) as Boolean)) {
                // The follow-up reuses the first request's params with one more user message
                // added.
                val noCitations = params.toBuilder()
                    .addUserMessage(
                        "Your answer doesn't name any Bible verses. From your sources " +
                            "(search again if you need to), list the Key verses they give " +
                            "for this, as plain references like John 3:16, each cited.",
                    )
                    .build()
                val (_, noCitationsTranscript) = AiRequests.send(client, noCitations)
                // A refused follow-up is dropped, so the result is rebuilt from the first turn
                // alone.
                if (noCitationsTranscript.last().stopReason().orElse(null) != StopReason.REFUSAL) {
                    turns.add(noCitationsTranscript.flatMap { it.content() })
                }
                AiRequests.toResult(
                    turns,
                    sites,
                    allowBookReferences,
                    appSources.size,
                )
            } else {
                first
            }
            retry
        } catch (cause: UnauthorizedException) {
            // The specific exceptions come before AnthropicServiceException, which they extend, so
            // each keeps its own message. Any other exception propagates.
            AiError("Your API key wasn't accepted. Check it in Settings → AI chat.")
        } catch (cause: PermissionDeniedException) {
            AiError("Your API key isn't allowed to do this. Check your Claude account.")
        } catch (cause: RateLimitException) {
            AiError("Too many questions at once. Wait a minute and try again.")
        } catch (cause: AnthropicServiceException) {
            AiError("The AI service had a problem (${cause.statusCode()}). Try again.")
        } catch (cause: AnthropicIoException) {
            AiError("Couldn't reach the AI. Check your internet connection.")
        } finally {
            client.close()
        }
    }
}
