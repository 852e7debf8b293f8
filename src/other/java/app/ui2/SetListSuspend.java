/*
 * Coroutine body that publishes a captured ArrayList as the new value of the view model's
 * itemsState. create passes each new coroutine the very list it was built with, not a copy. invoke
 * returns Unit whatever the body returns.
 */
package app.ui2;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $checkedChange;
    public final BibleViewModel database;

    /**
     * The list reference is kept as given; nothing here copies or checks it.
     */
    public SetListSuspend(BibleViewModel database, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$checkedChange = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList arrayList = this.$checkedChange;
        return new SetListSuspend(this.database, arrayList, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetListSuspend setListSuspend = (SetListSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setListSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state changes.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = this.$checkedChange;
        // The value is set in a single step, with no suspension point.
        this.database.itemsState.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
