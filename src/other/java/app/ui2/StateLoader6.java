/*
 * A no-argument action whose behaviour is fixed by the constructor used. The ChatState constructor
 * sets mode 0, which reloads one chat entry into the selection and into a text state. The
 * BibleViewModel constructor sets mode 1, which applies a Layer through a ReadingMapper built from
 * the index. Fields are typed Object so that both uses can share them.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.bible.model.Layer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateLoader6 implements Function0 {
   public final Object target;
   public final Object source;
   public final int index;
   public final int mode;

   public StateLoader6(int i, ChatState chatState, MutableState mutableState) {
      this.mode = 0;
      this.source = chatState;
      this.index = i;
      this.target = mutableState;
   }

   public StateLoader6(BibleViewModel bibleViewModel, Layer layer, int i) {
      this.mode = 1;
      this.source = bibleViewModel;
      this.target = layer;
      this.index = i;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch (mode) {
         case 0: {
            ChatState chat = (ChatState) this.source;
            androidx.compose.runtime.snapshots.SnapshotStateList entries = chat.entries;
            int idx = this.index;
            // getOrNull returns null for an index out of range, such as -1 or entries.size(), so
            // such an index does nothing.
            ChatEntry entry = (ChatEntry) kotlin.collections.CollectionsKt.getOrNull(entries, idx);
            String selectedText = null;
            if (entry != null) {
               // Only the user's own entries can be picked up again, and not while busy
               if (!entry.fromUser || chat.isBusy()) {
                  entry = null;
               }
               if (entry != null) {
                  Integer selected = idx;
                  chat.selectedIndex.setValue(selected);
                  androidx.compose.runtime.snapshots.SnapshotStateList passages = chat.selectedPassages;
                  // The list is cleared before the entry's passages are added, so the selection
                  // becomes exactly that entry's passages instead of growing.
                  passages.clear();
                  passages.addAll(entry.passages);
                  selectedText = entry.text;
               }
            }
            // The text state is written only after a successful pick. When the entry is missing,
            // not from the user, or the chat is busy, it keeps its old value.
            if (selectedText != null) {
               ((MutableState) this.target).setValue(selectedText);
            }
            return Unit.INSTANCE;
         }
         default: {
            Layer layer = (Layer) this.target;
            BibleViewModel host = (BibleViewModel) this.source;
            ReadingMapper mapper = new ReadingMapper(this.index, 4);
            host.applyLayer(layer.id, mapper);
            return Unit.INSTANCE;
         }
      }
   }
}
