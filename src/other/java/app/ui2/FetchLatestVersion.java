package app.ui2;

import app.bible.ui.BibleComposables;
import app.bible.ui.HttpClient;
import app.io.HttpResponse;
import app.io.JsonMap;

/**
 * Fetches the update manifest and returns the APK version from it, or null
 * when the request or the parsing fails.
 */
public final class FetchLatestVersion extends p5.j_2 implements y5.p_2 {
    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new FetchLatestVersion(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchLatestVersion) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Object result;
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        try {
            // The no-cache header makes HTTP caches revalidate, so a stale manifest is not
            // returned as the latest version.
            HttpResponse response = HttpClient.request("https://app.example/download/latest.json", null,
                    k5.B_2.V(new j5.k_2("Cache-Control", "no-cache")), null, 0, 58);
            // Any status other than 200 yields null without reading the body.
            if (response.status != 200) {
                obj2 = null;
            } else {
                obj2 = new JsonMap(I5.y_2.j0(response.body)).getObject("apk").getString("version");
            }
            result = obj2;
        } catch (Throwable th) {
            result = BibleComposables.createFailure(th);
        }
        // Any throw from the request or the parsing is wrapped as a failure here and becomes null,
        // so callers never see an exception.
        if (!(result instanceof j5.m_2)) {
            return (String) result;
        }
        return null;
    }

    public FetchLatestVersion(int i, n5.c_2 continuation) {
        super(i, continuation);
    }
}
