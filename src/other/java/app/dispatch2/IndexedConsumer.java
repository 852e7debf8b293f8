/*
 * Feeds each consumed item, together with a function fixed at construction, to one of thirty
 * static helpers chosen by an index. Nothing is returned, so any effect comes from the helper.
 * Indexes 0 to 18 cast the stored function to ConfigFunction and call helpers on
 * ComputerToolsetConfigs, Container or ContainerParams. Index 19 and every other index cast it to
 * DeserializerFunction and call helpers on the upload, diagnostics, document, image and
 * memory-tool classes. The constructor accepts any ObjectFunction, so the index and the concrete
 * function class have to be chosen together.
 */
package app.dispatch2;

import com.anthropic.models.messages.ComputerToolsetConfigs;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerParams;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.MemoryTool20250818;
import function.ObjectFunction;

import java.util.function.Consumer;

// Consumer that hands each item and the stored function to the model helper selected by index.
public final class IndexedConsumer implements Consumer {
   /**
    * Values above 28 and negative values take the default branch, which expects a
    * DeserializerFunction.
    */
   public final int index;
   /**
    * Typed as the ObjectFunction interface but cast to a concrete class in each case. A function
    * of the other class therefore throws a ClassCastException on the first accept, not at
    * construction.
    */
   public final ObjectFunction function;

   /**
    * Unlike the two invoker classes, this constructor takes the index first.
    */
   public IndexedConsumer(int index, ObjectFunction function) {
      this.index = index;
      this.function = function;
   }

   /**
    * The item is passed on uncast as Object, so only the function's type is checked here and the
    * item's type is left to the helper.
    */
   @Override
   public final void accept(Object item) {
      int index = this.index;
      ObjectFunction function = this.function;
      // Example: new IndexedConsumer(17, f).accept(x) calls Container.c((ConfigFunction) f, x).
      // Index 17 paired with a DeserializerFunction fails at the cast, before Container.c runs.
      switch (index) {
         case 0:
            ComputerToolsetConfigs.l((ConfigFunction)function, item);
            // Each case ends with break so that exactly one helper runs per item. Without it,
            // control would fall into the next case and call that helper too, possibly with a cast
            // to the wrong function class.
            break;
         case 1:
            ComputerToolsetConfigs.h((ConfigFunction)function, item);
            break;
         case 2:
            ComputerToolsetConfigs.t((ConfigFunction)function, item);
            break;
         case 3:
            ComputerToolsetConfigs.c((ConfigFunction)function, item);
            break;
         case 4:
            ComputerToolsetConfigs.n((ConfigFunction)function, item);
            break;
         case 5:
            ComputerToolsetConfigs.G((ConfigFunction)function, item);
            break;
         case 6:
            ComputerToolsetConfigs.k((ConfigFunction)function, item);
            break;
         case 7:
            ComputerToolsetConfigs.y((ConfigFunction)function, item);
            break;
         case 8:
            ComputerToolsetConfigs.q((ConfigFunction)function, item);
            break;
         case 9:
            ComputerToolsetConfigs.v((ConfigFunction)function, item);
            break;
         case 10:
            ComputerToolsetConfigs.C((ConfigFunction)function, item);
            break;
         case 11:
            ComputerToolsetConfigs.f((ConfigFunction)function, item);
            break;
         case 12:
            ComputerToolsetConfigs.o((ConfigFunction)function, item);
            break;
         case 13:
            ComputerToolsetConfigs.d((ConfigFunction)function, item);
            break;
         case 14:
            ComputerToolsetConfigs.g((ConfigFunction)function, item);
            break;
         case 15:
            ComputerToolsetConfigs.w((ConfigFunction)function, item);
            break;
         case 16:
            ComputerToolsetConfigs.x((ConfigFunction)function, item);
            break;
         case 17:
            Container.c((ConfigFunction)function, item);
            break;
         case 18:
            ContainerParams.b((ConfigFunction)function, item);
            break;
         case 19:
            ContainerUploadBlockParam.c((DeserializerFunction)function, item);
            break;
         case 20:
            Diagnostics.c((DeserializerFunction)function, item);
            break;
         case 21:
            DocumentBlock.b((DeserializerFunction)function, item);
            break;
         case 22:
            DocumentBlockParam.d((DeserializerFunction)function, item);
            break;
         case 23:
            DocumentBlockParam.a((DeserializerFunction)function, item);
            break;
         case 24:
            ImageBlockParam.e((DeserializerFunction)function, item);
            break;
         case 25:
            ImageBlockParam.d((DeserializerFunction)function, item);
            break;
         case 26:
            ImageTransformationsParam.a((DeserializerFunction)function, item);
            break;
         case 27:
            MemoryTool20250818.e((DeserializerFunction)function, item);
            break;
         case 28:
            MemoryTool20250818.a((DeserializerFunction)function, item);
            break;
         // The last case needs no break. Every index not listed above ends up here with a
         // DeserializerFunction cast.
         default:
            MemoryTool20250818.b((DeserializerFunction)function, item);
      }

   }
}
