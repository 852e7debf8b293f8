/*
 * A two-argument callback that sends each accept call to one of several static handlers, chosen by
 * the kind code given at construction. It passes the stored target along with both arguments.
 * Kinds 0 to 6 forward to fixed helpers and cast target to the type each helper expects. Any other
 * kind treats the first argument as a Class and stores the second in a HashMap held by the target,
 * keyed by a J3.a_2 built from that class.
 */
package app.dispatch;

import app.ui2.CallbackAdapter;

import com.anthropic.client.okhttp.OkHttpClient;
import com.anthropic.core.AutoPagerAsync;
import com.anthropic.core.Utils;
import com.anthropic.core.auth.CachingAccessTokenProvider;

import java.util.HashMap;
import java.util.function.BiConsumer;

public final class ConsumerDispatch implements BiConsumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatch(Object method, int i) {
        this.kind = i;
        this.target = method;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // target is cast separately in each branch. A kind that does not match the object given to
        // the constructor therefore fails with ClassCastException when accept is called, not at
        // construction.
        switch (this.kind) {
            case 0:
                OkHttpClient.b((DispatchLambda) this.target, obj, obj2);
                return;
            case 1:
                AutoPagerAsync.e((DispatchLambda) this.target, obj, obj2);
                return;
            case 2:
                AutoPagerAsync.f((CallbackAdapter) this.target, obj, obj2);
                return;
            case 3:
                Utils.a((CallbackAdapter) this.target, obj, obj2);
                return;
            case 4:
                CachingAccessTokenProvider.e((com.anthropic.core.auth.a_2) this.target, obj, obj2);
                return;
            case 5:
                CachingAccessTokenProvider.a((com.anthropic.core.auth.b_2) this.target, obj, obj2);
                return;
            case 6:
                CachingAccessTokenProvider.f((com.anthropic.core.auth.b_2) this.target, obj, obj2);
                return;
            default:
                // This branch covers every kind other than 0 to 6. HashMap.put replaces any
                // earlier entry with an equal key, so registering the same class twice keeps only
                // the latest value.
                Class cls = (Class) obj;
                G3.b_2 serializer = (G3.b_2) obj2;
                ((HashMap) ((G3.a_2) this.target).j).put(new J3.a_2(cls), serializer);
                return;
        }
    }
}
