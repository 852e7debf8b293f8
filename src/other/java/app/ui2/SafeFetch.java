/*
 * Runs ContentLoader.instance.load() inside a coroutine body and returns the outcome packaged as a
 * kotlin.Result. The caller receives either the loaded value or the caught failure instead of an
 * exception.
 */
package app.ui2;

import app.bible.ContentLoader;

public final class SafeFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public SafeFetch(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation completion) {
        SafeFetch fetch = new SafeFetch(2, completion);
        // The scope is stored so that invokeSuspend can read it, so create must run before
        // invokeSuspend for the field to be set.
        fetch.scope = coroutineScope;
        return fetch;
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {
        // Each invoke builds a new instance, so separate calls do not share the scope field.
        return ((SafeFetch) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) arg2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Object obj;
        try {
            // Any Throwable, errors included, is caught and handed to createFailure. Both outcomes are
            // wrapped in kotlin.Result, so nothing from load escapes.
            obj = ContentLoader.instance.load();
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        // obj is either the loaded value or the failure object from createFailure, and Result
        // wraps whichever one it is.
        return new kotlin.Result(obj);
    }
}
