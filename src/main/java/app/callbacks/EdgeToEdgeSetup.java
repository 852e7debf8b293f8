/*
 * Coroutine body that sets the colour of the system bar icons to match the theme. create builds a
 * fresh copy bound to a new continuation, and invoke runs that copy's invokeSuspend at once. The
 * body finishes in one pass without suspending, so it always returns Unit. The icon appearance
 * comes from the isDark flag: a dark theme asks for light icons, and a light theme for dark ones.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.tortabex.app.MainActivity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class EdgeToEdgeSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean isDark;

    public EdgeToEdgeSetup(MainActivity mainActivity, boolean isDark, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.isDark = isDark;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EdgeToEdgeSetup(this.activity, this.isDark, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Going through create rather than reusing this object means a continuation from an
        // earlier run is not shared.
        return ((EdgeToEdgeSetup) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the stored exception is rethrown here
        // before any window is touched.
        kotlin.ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        Window window = mainActivity.getWindow();
        View decorView = mainActivity.getWindow().getDecorView();
        // The controller picks its implementation by API level.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // With isDark true, lightBars is false, so both bars are told their background is not
        // light and their icons are drawn light.
        boolean lightBars = !this.isDark;
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);
        return Unit.INSTANCE;
    }
}
