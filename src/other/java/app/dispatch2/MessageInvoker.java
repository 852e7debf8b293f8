/*
 * Holds a value and an index, and on invoke passes the value to one of thirty static helpers on
 * the computer-tool, container, content-source, document, image, JSON-format, memory-tool and
 * message model classes, returning that helper's result. It works like ConfigInvoker but covers a
 * different set of classes, so the same index means a different helper in each. As in
 * ConfigInvoker, the value is cast to the class that owns the helper, including nested classes
 * such as JsonOutputFormat.Schema and MessageCreateParams.Body.
 */
package app.dispatch2;

import com.anthropic.models.messages.ComputerScrollConfig;
import com.anthropic.models.messages.ComputerToolset20260801;
import com.anthropic.models.messages.ComputerToolsetConfigs;
import com.anthropic.models.messages.ComputerTripleClickConfig;
import com.anthropic.models.messages.ComputerTypeConfig;
import com.anthropic.models.messages.ComputerWaitConfig;
import com.anthropic.models.messages.ComputerZoomConfig;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerParams;
import com.anthropic.models.messages.ContainerSkill;
import com.anthropic.models.messages.ContainerUploadBlock;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.ContentBlockSource;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DirectCaller;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlock;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlockParam;
import com.anthropic.models.messages.FileDocumentSource;
import com.anthropic.models.messages.FileImageSource;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.InputJsonDelta;
import com.anthropic.models.messages.JsonOutputFormat;
import com.anthropic.models.messages.MemoryTool20250818;
import com.anthropic.models.messages.Message;
import com.anthropic.models.messages.MessageCreateParams;
import function.ValueSupplier;

// Supplier that forwards the stored value to the model helper selected by index.
public final class MessageInvoker implements ValueSupplier {
   /**
    * Fixed at construction. Values 0 to 28 select their own case, and any other value selects
    * MessageCreateParams.Body in the default branch.
    */
   public final int index;
   /**
    * Stored uncast. Its type is checked only when invoke casts it for the selected case.
    */
   public final Object value;

   /**
    * Takes value first and index second, matching ConfigInvoker and the reverse of
    * IndexedConsumer.
    */
   public MessageInvoker(Object value, int index) {
      this.index = index;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      Object value = this.value;
      // Example: new MessageInvoker(msg, 28).invoke() casts msg to Message and returns
      // Message.d(msg). A value that is not a Message throws a ClassCastException, while null
      // passes the cast and reaches the helper.
      switch (index) {
         case 0:
            return ComputerScrollConfig.a((ComputerScrollConfig)value);
         case 1:
            // Most owners use a helper named a, but some do not: ComputerToolsetConfigs.A at 2,
            // ContainerParams.c at 8, ContainerUploadBlockParam.b at 11, DocumentBlock.c at 15,
            // DocumentBlockParam.b at 16, ImageTransformationsParam.c at 22 and
            // MemoryTool20250818.d at 26. Renumbering a case means carrying its helper name with
            // it.
            return ComputerToolset20260801.a((ComputerToolset20260801)value);
         case 2:
            return ComputerToolsetConfigs.A((ComputerToolsetConfigs)value);
         case 3:
            return ComputerTripleClickConfig.a((ComputerTripleClickConfig)value);
         case 4:
            return ComputerTypeConfig.a((ComputerTypeConfig)value);
         case 5:
            return ComputerWaitConfig.a((ComputerWaitConfig)value);
         case 6:
            return ComputerZoomConfig.a((ComputerZoomConfig)value);
         case 7:
            return Container.a((Container)value);
         case 8:
            return ContainerParams.c((ContainerParams)value);
         case 9:
            return ContainerSkill.a((ContainerSkill)value);
         case 10:
            return ContainerUploadBlock.a((ContainerUploadBlock)value);
         case 11:
            return ContainerUploadBlockParam.b((ContainerUploadBlockParam)value);
         case 12:
            return ContentBlockSource.a((ContentBlockSource)value);
         case 13:
            return Diagnostics.a((Diagnostics)value);
         case 14:
            return DirectCaller.a((DirectCaller)value);
         case 15:
            return DocumentBlock.c((DocumentBlock)value);
         case 16:
            return DocumentBlockParam.b((DocumentBlockParam)value);
         case 17:
            return EncryptedCodeExecutionResultBlock.a((EncryptedCodeExecutionResultBlock)value);
         case 18:
            return EncryptedCodeExecutionResultBlockParam.a((EncryptedCodeExecutionResultBlockParam)value);
         case 19:
            return FileDocumentSource.a((FileDocumentSource)value);
         case 20:
            return FileImageSource.a((FileImageSource)value);
         case 21:
            return ImageBlockParam.a((ImageBlockParam)value);
         case 22:
            return ImageTransformationsParam.c((ImageTransformationsParam)value);
         case 23:
            return InputJsonDelta.a((InputJsonDelta)value);
         case 24:
            return JsonOutputFormat.a((JsonOutputFormat)value);
         case 25:
            // Cases 25 and 27 use nested classes, so the stored value must be the nested type and
            // not the outer JsonOutputFormat or MemoryTool20250818.
            return JsonOutputFormat.Schema.a((JsonOutputFormat.Schema)value);
         case 26:
            return MemoryTool20250818.d((MemoryTool20250818)value);
         case 27:
            return MemoryTool20250818.InputExample.a((MemoryTool20250818.InputExample)value);
         case 28:
            return Message.d((Message)value);
         // Indexes 29 and above, and negative indexes, all reach this branch.
         default:
            return MessageCreateParams.Body.a((MessageCreateParams.Body)value);
      }
   }
}
