/*
 * Runs one of twelve cleanup steps through the single method a(), chosen by kind. Each step casts
 * receiver and argument to the types that kind expects, so a mismatched pair throws
 * ClassCastException. The steps are mostly removals, which undo an earlier registration or
 * addition.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class CleanupAction implements M.H {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CleanupAction(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // M.H
    public final void a() {
        // Kinds 0 to 10 each have their own case; any other value, including negatives, falls to
        // the last one.
        switch (this.kind) {
            case 0:
                ((BookmarkEditor) this.receiver).pushChanges((BibleViewModel) this.argument);
                return;
            case 1:
                // Kind 1 hands each list element to the consumer in order, then clears the list,
                // so a second run hands over nothing.
                List<i0.b_2> list = (List) this.receiver;
                Object consumer = this.argument;
                Iterator<i0.b_2> it = list.iterator();
                while (it.hasNext()) {
                    ((f0.z_2) consumer).a(it.next());
                }
                list.clear();
                return;
            case 2:
                ((l.K_2) this.receiver).a.m((l.H) this.argument);
                return;
            case 3:
                ((l.k0_2) this.receiver).j.remove((l.k0_2) this.argument);
                return;
            case 4:
                l.k0_2 owner = (l.k0_2) this.receiver;
                // Kind 4 removes only when the held value is non-null; it removes by that entry's
                // c field, not by the entry itself.
                l.e0_2 entry = (l.e0_2) ((l.f0_2) this.argument).b.getValue();
                if (entry != null) {
                    owner.i.remove(entry.c);
                    return;
                }
                return;
            case 5:
                ((l.k0_2) this.receiver).i.remove((l.h0_2) this.argument);
                return;
            case 6:
                r.x0_2 attachTracker = (r.x0_2) this.receiver;
                Object target = this.argument;
                // Kind 6 decrements a shared counter s and tears down only when it reaches exactly
                // zero. For example, 2 becomes 1 and nothing happens; 1 becomes 0 and the view's
                // two tags are cleared and listener t is removed. A counter already at 0 goes to
                // -1 and never triggers.
                int count = attachTracker.s - 1;
                attachTracker.s = count;
                if (count == 0) {
                    int tagKey = f1.n_2.a;
                    View view = (View) target;
                    f1.j_2.b(view, null);
                    f1.n_2.b(view, null);
                    view.removeOnAttachStateChangeListener(attachTracker.t);
                    return;
                }
                return;
            case 7:
                ((u.U_2) this.receiver).c.add(this.argument);
                return;
            case 8:
                ((Context) this.receiver).getApplicationContext().unregisterComponentCallbacks((app.semantics.M_2) this.argument);
                return;
            case 9:
                ((Context) this.receiver).getApplicationContext().unregisterComponentCallbacks((app.semantics.N_2) this.argument);
                return;
            case 10:
                // Kind 10 works only if the state holds a token. It wraps the token, passes it to
                // the listener when one is present, and always resets the state to null, so
                // running it again does nothing.
                M.c0_2 mutableState = (M.c0_2) this.receiver;
                q.m_2 token = (q.m_2) mutableState.getValue();
                if (token != null) {
                    q.l_2 tokenWrapper = new q.l_2(token);
                    q.k_2 tokenListener = (q.k_2) this.argument;
                    if (tokenListener != null) {
                        tokenListener.c(tokenWrapper);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            default:
                ((z.C0_2) this.receiver).d.remove((y5.l_2) this.argument);
                return;
        }
    }
}
