/*
 * The kind and target fixed at construction decide the role, and the scroll overrides act only
 * while active is true. In the kind-4 form active starts false and only onChanged sets it, so
 * scroll deltas go unconsumed until then.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

/**
 * Shared holder: with kind 4 it delivers the sign-in result to the activity,
 * otherwise it forwards post-scroll and post-fling deltas to the scrolling logic.
 * */
class ProxyHolder(
    private val kind: Int,
    private val target: Any,
    private var active: Boolean): NestedScrollConnection, Observer<Void?> {
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // While inactive it reports zero velocity consumed; when active, available (0, 1000) and a
        // returned (0, 300) give (0, 700) consumed.
        var r = Velocity.Zero
        if (active) {
            val left = (target as scroll.N0_2).b(available)
            r = available - left
        }
        return r
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val r = Offset.Zero
        if (active) {
            val scroller = (target as scroll.N0_2)
            // A true result here falls through to Offset.Zero, the same as when inactive.
            if (!scroller.a.c()) {
                val t = scroller.f(available)
                return scroller.g(scroller.c(scroller.a.e(scroller.c(t))))
            }
        }
        return r
    }

    /**
     * The delivered value is ignored; the activity's stored result code and data are set before it
     * finishes.
     */
    override fun onChanged(value: Void?) { active = true
        with(target as F4.i_2){
            val activity = c as SignInHubActivity
            activity.setResult(activity.H, activity.I)
            activity.finish()
        }
    }

    override fun toString(): String = when(kind){
        4 -> (target as F4.i_2).toString()
        else -> super.toString()
    }

    constructor(loader: F4.d_2, callbacks: F4.i_2):this(4, callbacks, false){}

}
