package app.callbacks;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.bible.ui.BibleComposables;

import com.tortabex.app.MainActivity;

import f1.J_2;
import f1.K_2;
import f1.L_2;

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
public final class EdgeToEdgeSetup extends SuspendLambda implements Function2 {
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
        BibleComposables controller;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        Window window = mainActivity.getWindow();
        View decorView = mainActivity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            new f1.g_2(decorView).j = decorView;
        }
        // API 35 and above uses L_2, API 30 to 34 uses K_2, and older levels use J_2; for example,
        // SDK 34 gets K_2.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            controller = new L_2(window);
        } else if (sdkInt >= 30) {
            controller = new K_2(window);
        } else {
            controller = new J_2(window);
        }
        // Both settings get the inverse of isDark, so a dark theme passes false to each.
        boolean z = !this.isDark;
        controller.setRefreshing(z);
        controller.setExpanded(z);
        return Unit.INSTANCE;
    }
}
