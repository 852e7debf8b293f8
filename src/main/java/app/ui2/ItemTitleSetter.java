/*
 * Builds a no-argument callback that opens a Bible map in the view model, using the id read from
 * the captured map at the moment the callback runs.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.bible.BibleMap;

public final class ItemTitleSetter implements Function0 {
   // selects which action invoke() performs
   public final int kind;
   public final BibleViewModel viewModel;
   public final BibleMap map;

   public ItemTitleSetter(BibleViewModel viewModel, BibleMap map, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
      this.map = map;
   }

   @Override
   public final Object invoke() {
      // Every kind, including values other than 0 and 1, takes the same call, so kind never
      // changes the outcome.
      switch(this.kind) {
         case 0: {
            String id = this.map.id;
            this.viewModel.openMap(id);
            return Unit.INSTANCE;
         }
         case 1: {
            String id = this.map.id;
            this.viewModel.openMap(id);
            return Unit.INSTANCE;
         }
         default: {
            String id = this.map.id;
            this.viewModel.openMap(id);
            return Unit.INSTANCE;
         }
      }
   }
}
