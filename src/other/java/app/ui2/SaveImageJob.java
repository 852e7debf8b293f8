/*
 * Coroutine body that copies a picked file into the image store as a page picture. It reads all
 * bytes from fileAccess.openSource and lets BibleComposables.prepareImage convert them. It writes
 * the converted bytes under a name built from pageId and returns a Pair of that name and the float
 * from prepareImage. Any Exception along the way yields null instead of a Pair; other throwables
 * leave through the outer rethrow.
 */
package app.ui2;

import app.io.PickedFile;
import app.bible.ui.BibleComposables;
import java.io.IOException;
import java.util.Set;

public final class SaveImageJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final PickedFile request;
    public final long pageId;

    public SaveImageJob(BibleViewModel bibleViewModel, PickedFile pickedFile, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        viewModel = bibleViewModel;
        request = pickedFile;
        pageId = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PickedFile pickedFile = request;
        long j = pageId;
        return new SaveImageJob(viewModel, pickedFile, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            PickedFile request2 = request;
            long j = pageId;
            Set keys = BibleViewModel.KEYS;
            BibleViewModel vm = viewModel;
            kotlin.Pair saved = null;
            try {
                okio.BufferedSource source = okio.Okio.buffer(vm.fileAccess.openSource(request2));
                byte[] bytes;
                Throwable failure;
                // Read all bytes and close the source, keeping a close failure as suppressed
                readBytes: {
                    try {
                        bytes = source.readByteArray();
                    } catch (Throwable e1) {
                        try {
                            source.close();
                        } catch (Throwable e2) {
                            kotlin.ExceptionsKt.addSuppressed(e1, e2);
                        }
                        failure = e1;
                        bytes = null;
                        break readBytes;
                    }
                    try {
                        source.close();
                        failure = null;
                    } catch (Throwable e1) {
                        failure = e1;
                    }
                }
                // A close failure after a good read also lands here, so the bytes are dropped and
                // the failure is thrown.
                if (failure != null) {
                    throw failure;
                }
                kotlin.Triple image = BibleComposables.prepareImage(bytes);
                if (image == null) {
                    // This IOException is caught below like any other Exception, so a file that is
                    // not a picture also ends as null.
                    throw new IOException(BibleComposables.getLocalizedString("Not a picture"));
                }
                byte[] data = (byte[]) image.getFirst();
                boolean isPng = (Boolean) image.getSecond();
                float floatValue = ((Number) image.getThird()).floatValue();
                // pageId 42 gives "img_42.png" when isPng is true and "img_42.jpg" otherwise, so a
                // later save for the same page reuses the name.
                String name = "img_" + j + "." + (isPng ? "png" : "jpg");
                app.support.AppUtils.writeBytes(vm.imageStore.fileFor(name), data);
                // saved is set only after writeBytes returns, so a failed write still yields null.
                saved = new kotlin.Pair(name, Float.valueOf(floatValue));
            } catch (Exception e) {
            }
            return saved;
        } catch (Throwable thrown) {
            // Only throwables that escape the inner Exception catch, such as Errors, reach here
            // and are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type lets the caller write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
