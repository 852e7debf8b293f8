/*
 * Maps one argument to one of thirty static helpers on the upload, document, image, memory-tool
 * and message model classes, chosen by an index fixed at construction. The argument is cast to the
 * parameter type the chosen helper declares, which is often not the class that owns the helper;
 * for example, case 16 passes a Diagnostics to Message.g. IndexedConsumer casts its stored
 * function to this class for index 19 and above, including its default branch.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CacheMissReason;
import com.anthropic.models.messages.CitationsConfig;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.ContentBlockSource;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlock;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlockParam;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.MemoryTool20250818;
import com.anthropic.models.messages.Message;
import com.anthropic.models.messages.MessageCountTokensParams$System;
import com.anthropic.models.messages.MessageCountTokensTool;
import com.anthropic.models.messages.MessageCreateParams;
import com.anthropic.models.messages.MessageCreateParamsContainer;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.StopReason;
import function.ObjectFunction;

import java.util.List;

// Function that passes its argument to the model helper selected by index.
public final class DeserializerFunction implements ObjectFunction {
   /**
    * Fixed at construction. Values 0 to 28 pick their own case, and every other value picks the
    * MessageCreateParamsContainer deserializer helper in the default branch.
    */
   public final int index;

   public DeserializerFunction(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object argument) {
      // Several indexes reach the same owner with different argument types. DocumentBlockParam
      // takes a CacheControlEphemeral at 4 and a CitationsConfigParam at 5, and MemoryTool20250818
      // takes a List at 12 and 14 but a CacheControlEphemeral at 13. Swapping two such indexes
      // changes which argument type is required.
      switch(this.index) {
         case 0:
            return ContainerUploadBlockParam.a((CacheControlEphemeral)argument);
         case 1:
            return ContentBlockSource.Content.Deserializer.c((ContentBlockSource.Content)argument);
         case 2:
            return Diagnostics.b((CacheMissReason)argument);
         case 3:
            return DocumentBlock.a((CitationsConfig)argument);
         case 4:
            return DocumentBlockParam.c((CacheControlEphemeral)argument);
         case 5:
            return DocumentBlockParam.e((CitationsConfigParam)argument);
         case 6:
            // Raw List casts, used at 6 to 8, 12, 14, 19 and 22 to 27, check only the container
            // type. Element types are never checked here, and a null argument passes through to
            // the helper.
            return EncryptedCodeExecutionResultBlock.b((List)argument);
         case 7:
            // Cases 7, 8 and 22 to 27 call helpers on nested Builder classes, which are told apart
            // only by the index, since every one of them takes a List.
            return EncryptedCodeExecutionResultBlockParam.Builder.a((List)argument);
         case 8:
            return EncryptedCodeExecutionResultBlockParam.Builder.b((List)argument);
         case 9:
            return ImageBlockParam.b((CacheControlEphemeral)argument);
         case 10:
            return ImageBlockParam.c((ImageTransformationsParam)argument);
         case 11:
            return ImageTransformationsParam.b((ImageTransformationsParam.OversizedImage)argument);
         case 12:
            return MemoryTool20250818.f((List)argument);
         case 13:
            return MemoryTool20250818.g((CacheControlEphemeral)argument);
         case 14:
            return MemoryTool20250818.c((List)argument);
         case 15:
            return Message.i((Container)argument);
         case 16:
            return Message.g((Diagnostics)argument);
         case 17:
            return Message.c((RefusalStopDetails)argument);
         case 18:
            return Message.j((StopReason)argument);
         case 19:
            return Message.h((List)argument);
         case 20:
            // Cases 1, 20, 21, 28 and the default call a nested Deserializer helper named c, each
            // with an instance of its outer class.
            return MessageCountTokensParams$System.Deserializer.c((MessageCountTokensParams$System)argument);
         case 21:
            return MessageCountTokensTool.Deserializer.c((MessageCountTokensTool)argument);
         case 22:
            return MessageCreateParams.Body.Builder.a((List)argument);
         case 23:
            return MessageCreateParams.Body.Builder.b((List)argument);
         case 24:
            return MessageCreateParams.Body.Builder.f((List)argument);
         case 25:
            return MessageCreateParams.Body.Builder.e((List)argument);
         case 26:
            return MessageCreateParams.Body.Builder.d((List)argument);
         case 27:
            return MessageCreateParams.Body.Builder.c((List)argument);
         case 28:
            return MessageCreateParams.System.Deserializer.c((MessageCreateParams.System)argument);
         // Reached by any index outside 0 to 28, including negative values.
         default:
            return MessageCreateParamsContainer.Deserializer.c((MessageCreateParamsContainer)argument);
      }
   }
}
