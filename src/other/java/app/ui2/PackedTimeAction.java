/*
 * Decodes a packed verse reference and either opens that verse or shows it as a one-verse passage,
 * then runs onDone. Each constructor fixes kind, so the constructor used picks the action.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.bible.Passage;

public final class PackedTimeAction implements Function0 {
   // selects which action invoke() performs
   public final int kind;
   public final int first;
   public final BibleViewModel viewModel;
   public final int second;
   public final Function0 onDone;

   /**
    * Sets kind 1: first is the packed reference and second is passed to showPassage.
    */
   public PackedTimeAction(int first, BibleViewModel viewModel, int second, Function0 onDone) {
      super();
      this.kind = 1;
      this.first = first;
      this.viewModel = viewModel;
      this.second = second;
      this.onDone = onDone;
   }

   /**
    * Sets kind 0: second is the packed reference and first is passed to openVerse ahead of the
    * book.
    */
   public PackedTimeAction(BibleViewModel viewModel, int first, int second, Function0 onDone) {
      super();
      this.kind = 0;
      this.viewModel = viewModel;
      this.first = first;
      this.second = second;
      this.onDone = onDone;
   }

   // references are packed as book * 1000000 + chapter * 1000 + verse
   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0: {
            int packed = this.second;
            // For 43003016 this gives book 43, chapter 3 and verse 16; the modulo on chapter keeps
            // it below 1000.
            int book = packed / 1000000;
            int chapter = packed / 1000 % 1000;
            Integer verse = packed % 1000;
            BibleViewModel.openVerse(this.viewModel, this.first, book, chapter, verse, 16);
            this.onDone.invoke();
            return Unit.INSTANCE;
         }
         default: {
            int packed = this.first;
            int book = packed / 1000000;
            int chapter = packed / 1000 % 1000;
            int verse = packed % 1000;
            // Start and end share chapter and verse, so the passage covers a single verse.
            Passage passage = new Passage(book, chapter, verse, chapter, verse);
            this.viewModel.showPassage(passage, this.second, true);
            this.onDone.invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
