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

/**
 * A coroutine body that never suspends. create gives each run its own instance carrying the same
 * activity and isDark.
 */
public final class EdgeToEdgeSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean isDark;

    public EdgeToEdgeSetup(MainActivity mainActivity, boolean z, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.isDark = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EdgeToEdgeSetup(this.activity, this.isDark, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EdgeToEdgeSetup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        Window window = mainActivity.getWindow();
        View decorView = mainActivity.getWindow().getDecorView();
        // The controller picks its implementation by API level.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Both settings get the inverse of isDark, so a dark theme passes false to each.
        boolean z = !this.isDark;
        controller.setAppearanceLightStatusBars(z);
        controller.setAppearanceLightNavigationBars(z);
        return Unit.INSTANCE;
    }
}
