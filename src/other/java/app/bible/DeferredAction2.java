/*
 * Wraps a Function0 task with a kind code, and invoke chooses what to do with the task from that
 * code. Kind 0 turns the task's result into a new list, running each string through
 * normalizeBookCode; other kinds run the task, or skip it, and return Unit. Kinds 5 and 0 absorb
 * anything the task throws; kinds 2 to 4 let it propagate.
 */
package app.bible;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeferredAction2 implements Function0 {
    public final int kind;

    public final Function0 task;

    public DeferredAction2(int i, Function0 function0) {
        this.kind = i;
        this.task = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object action;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.task;
        switch (this.kind) {
            case 0:
                try {
                    action = function0.invoke();
                } catch (Throwable th) {
                    action = kotlin.ResultKt.createFailure(th);
                }
                // A failed lookup yields an empty list
                kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                // action is either the task's own result or a Failure wrapping what it threw; a
                // successful result must be an Iterable of strings, or the casts fail.
                Iterable iterable = (Iterable) (action instanceof kotlin.Result.Failure ? emptyList : action);
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // Null entries stay null, so the output lines up index for index with the
                    // task's list.
                    arrayList.add(str != null ? DbHelpersKt.normalizeBookCode(str) : null);
                }
                return arrayList;
            case 1:
                // Kind 1 returns Unit without running the task at all.
                break;
            case 2:
                function0.invoke();
                break;
            case 3:
                function0.invoke();
                return unit;
            case 4:
                function0.invoke();
                return unit;
            case 5:
                // Any Throwable from the task is caught and discarded; Unit is returned either
                // way.
                try {
                    function0.invoke();
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                return unit;
            default:
                // A null task is skipped here, while kinds 2 to 4 would throw NullPointerException
                // when invoking it.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
        }
        return unit;
    }
}
