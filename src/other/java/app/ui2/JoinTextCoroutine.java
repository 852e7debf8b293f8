/*
 * Coroutine body that joins the texts for up to four consecutive offsets of a NoteItem into one
 * string separated by spaces. For each offset it builds a text id and looks it up first in the
 * source chosen by key, then in the owner's default textSource. Offsets that have text in neither
 * source are skipped, so the result can be empty.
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

public final class JoinTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final NoteItem range;
  public final BibleViewModel owner;
  public final String key;

  public JoinTextCoroutine(NoteItem range, BibleViewModel db, String key, Continuation continuation) {
    super(2, continuation);
    this.range = range;
    this.owner = db;
    this.key = key;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new JoinTextCoroutine(this.range, this.owner, this.key, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((JoinTextCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    NoteItem note = this.range;
    int start = note.color;
    // Offsets run from color to max(color, style), with at most four taken. For example, color 2
    // and style 9 give 2, 3, 4 and 5, and a style below color gives just color.
    Iterable iterable = kotlin.collections.CollectionsKt.take(new kotlin.ranges.IntRange(start, Math.max(start, note.style)), 4);
    ArrayList texts = new ArrayList<>();
    for (Number number : (Iterable<Number>) iterable) {
      int offset = number.intValue();
      // Packs both indices and the offset into one text id.
      int textId = (note.startIndex * 1000000) + (note.endIndex * 1000) + offset;
      String key = this.key;
      BibleViewModel db = this.owner;
      String text = db.textSourceFor(key).textAt(textId);
      if (text == null) {
        text = db.textSource.textAt(textId);
      }
      if (text != null) {
        texts.add(text);
      }
    }
    // A limit of -1 means no truncation, so the "..." marker is not appended.
    return kotlin.collections.CollectionsKt.joinToString(texts, " ", "", "", -1, "...", null);
  }
}
