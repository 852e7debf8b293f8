/*
 * Renders one of two composable pieces, chosen by the kind that each secondary constructor fixes.
 * Kind 0 lays out a focus-time panel. It shows a status or intro line from the view model, then a
 * notification line that depends on whether a DndController exists and on the silenced flag. It
 * adds an allow button in one case, and a duration prompt with chips while no focus label is set.
 * Kind 1 draws an uppercased group heading, which becomes clickable and tagged when its flag is
 * set.
 */
package app.verse

import common.ClickAction
import focus.DndController
import labels.displayName
import localization.tr
import java.util.Locale

/**
 * Fields are typed loosely so one class can hold either variant's arguments, and their meaning
 * differs per kind. A cast in one branch is only valid for objects built through the matching
 * constructor.
 */
class FocusStatusContent private constructor(
    private val kind: Int,
    private val viewModel: ReaderModel,
    private val value: Any?,
    private val silenced: Boolean,
    private val source: Any?,
    private val state: M.c0_2,
    private val onClick: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The state passed here must stay an M.g0_2, because the kind 0 branch casts it back to that
     * type.
     */
    constructor(
        viewModel: ReaderModel, value: DndController?, silenced: Boolean, source: M.h0_2, state: M.g0_2,
        onClick: () -> Any?,
    ) : this(0, viewModel, value, silenced, source, state, onClick)

    /**
     * Here silenced decides whether the heading is clickable and shown by its displayName result.
     */
    constructor(
        silenced: Boolean, value: String, source: J.X_2, viewModel: ReaderModel, state: M.c0_2, onClick: M.c0_2,
    ) : this(1, viewModel, value, silenced, source, state, onClick)

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as M.p_2
                // When the low two bits of changed equal 2 and composer.B() returns true, only
                // composer.O() runs and nothing is emitted.
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val modifierRoot = Y.n_2.a
                    val measurePolicy = r.w_2.a(r.m_2.g(12f), Y.b_2.t, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val modifier = Y.a_2.d(composer, modifierRoot)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, modifier, v0.j_2.d)
                    val now = (source as M.h0_2).h()
                    val status = viewModel.focusLabel(now)
                    // A label of exactly "on" gets a fixed sentence. Any other label fills the
                    // placeholder, so "25 min" reads "Focus time is on: 25 min.", and null shows
                    // the intro.
                    if (status != null) {
                        // Each composer.U call here is closed by a later composer.p(false) in the
                        // same branch, and that pairing must be kept when branches change.
                        composer.U(526860871)
                        J.R3_2.b(
                            if (status == "on") tr("Focus time is on until you end it.")
                            else tr("Focus time is on: {0}.", status),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070
                        )
                        composer.p(false)
                    } else {
                        composer.U(527009547)
                        val intro = tr("Read without distractions for a while. Everything in the app works without the internet.")
                        J.R3_2.b(
                            intro, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070
                        )
                        composer.p(false)
                    }
                    val controller = value as DndController?
                    val durationState = state as M.g0_2
                    // Exactly one notification line is shown. With no controller it gives device
                    // instructions, and with a controller and silenced set it says notifications
                    // are muted. Otherwise it asks for permission and adds the allow button.
                    if (controller == null) {
                        composer.U(-952824252)
                        J.R3_2.b(
                            tr("To silence notifications, turn on Do Not Disturb or a Focus on your device, and Airplane mode to turn off the internet."),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(J.Y3_2.a) as J.X3_2).k, composer, 0, 0, 65534
                        )
                        composer.p(false)
                    } else if (silenced) {
                        composer.U(-952808304)
                        J.R3_2.b(
                            tr("Notifications are silenced while it's on (Do Not Disturb; calls and alarms you allow still come through), and come back when it ends."),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(J.Y3_2.a) as J.X3_2).k, composer, 0, 0, 65534
                        )
                        composer.p(false)
                    } else {
                        composer.U(528006941)
                        J.R3_2.b(
                            tr("To silence notifications while you read, allow Ink & Word to turn Do Not Disturb on and off."),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(J.Y3_2.a) as J.X3_2).k, composer, 0, 0, 65534
                        )
                        composer.U(-1633490746)
                        // The ClickAction is rebuilt only when composer.h(controller) is true or
                        // the stored value is M.l_2.a; otherwise the stored action is reused.
                        val controllerChanged = composer.h(controller)
                        var allow = composer.K()
                        if (controllerChanged || allow === M.l_2.a) {
                            allow = ClickAction(controller, 15, durationState)
                            composer.e0(allow)
                        }
                        composer.p(false)
                        val buttonModifier = androidx.compose.ui.platform.a_2.a(modifierRoot, "focusAllow")
                        J.V1.k(
                            allow as () -> Unit, buttonModifier, false, null, null, null, null, null, null,
                            FocusLambdas.allowLabel, composer, 805306416, 508
                        )
                        composer.p(false)
                    }
                    composer.U(-952783422)
                    // The prompt and duration chips appear only while focusLabel gives null, yet
                    // the enclosing U and p(false) pair runs either way.
                    if (status == null) {
                        J.R3_2.b(
                            tr("How long?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.k(J.Y3_2.a) as J.X3_2).i, composer, 0, 0, 65534
                        )
                        r.L_2.a(
                            null, r.m_2.g(8f), null, 0, 0, null,
                            U.f_2.b(
                                -841960364,
                                DurationChips(onClick as () -> Any?, viewModel, durationState, 3),
                                composer
                            ),
                            composer, 1572912, 61
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            else -> {
                val composer = composerArg as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val key = value as String
                    // Uppercasing with Locale.ROOT keeps the result independent of the device
                    // language; for example, key "psalms" with silenced false shows PSALMS.
                    val title = (if (silenced) displayName(viewModel, state, key) else key).uppercase(Locale.ROOT)
                    val style = (composer.k(J.Y3_2.a) as J.X3_2).n
                    val colors = source as J.X_2
                    var modifier: Y.q_2 = Y.n_2.a
                    composer.U(598312065)
                    if (silenced) {
                        composer.U(-1633490746)
                        val keyChanged = composer.f(key)
                        var onHeadingClick = composer.K()
                        val empty = M.l_2.a
                        // A changed key, or an empty slot, produces a HeadingActions bound to the
                        // new key. The long-click action is built only when its slot holds
                        // M.l_2.a.
                        if (keyChanged || onHeadingClick === empty) {
                            onHeadingClick = HeadingActions(key, onClick as M.c0_2, 6)
                            composer.e0(onHeadingClick)
                        }
                        var onLongClick = C.p_2.g(1849434622, composer, false)
                        if (onLongClick === empty) {
                            onLongClick = StaticActions(21)
                            composer.e0(onLongClick)
                        }
                        composer.p(false)
                        // The tag uses the displayName result, not the uppercased title.
                        modifier = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.a_2.g(
                                modifier, null, onHeadingClick as () -> Unit, onLongClick as () -> Unit, 47
                            ),
                            "groupHeading:" + displayName(viewModel, state, key)
                        )
                    }
                    composer.p(false)
                    J.R3_2.b(
                        title, androidx.compose.foundation.layout.a_2.o(modifier, 6f, 14f, 0.0f, 2f, 4), colors.s,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528
                    )
                }
            }
        }
        // Both kinds return Unit on every path, including the one that emits nothing.
        return Unit
    }
}
