/*
 * Coroutine body that looks up a dictionary entry. invoke makes a fresh instance with the same
 * index, owner and key on the given continuation and runs it. invokeSuspend rethrows a failed
 * resume result, then fetches dictionaryDb() from the owner and returns lookup(index, key) as the
 * coroutine's result.
 */
package app.ui2;

import app.bible.DictionaryDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class QueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BibleViewModel owner;
  public final String key;
  public final int index;

  /**
   * Parameters come as index, owner, key; create passes them back in that same order, so a copy
   * keeps identical values.
   */
  public QueryCoroutine(int index, BibleViewModel db, String monitor, Continuation continuation) {
    super(2, continuation);
    this.owner = db;
    this.key = monitor;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    String monitor = this.key;
    return new QueryCoroutine(this.index, this.owner, monitor, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((QueryCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    DictionaryDb dictionary = this.owner.dictionaryDb();
    String monitor = this.key;
    return dictionary.lookup(this.index, monitor);
  }
}
