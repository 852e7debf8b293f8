package app.ui2;

import app.io.PickedFile;
import app.bible.ui.BibleComposables;
import java.io.IOException;
import java.util.Set;

/**
 * Copies a picked file into the image store as img_<pageId>.png or .jpg. Returns the name with
 * prepareImage's float, or null when any Exception occurs along the way.
 */
public final class SaveImageJob extends p5.j_2 implements y5.p_2 {
    public final BibleViewModel viewModel;
    public final PickedFile request;
    public final long pageId;

    public SaveImageJob(BibleViewModel bibleViewModel, PickedFile pickedFile, long j, n5.c_2 continuation) {
        super(2, continuation);
        viewModel = bibleViewModel;
        request = pickedFile;
        pageId = j;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        PickedFile pickedFile = request;
        long j = pageId;
        return new SaveImageJob(viewModel, pickedFile, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            o5.a_2 coroutineSuspended = o5.a_2.COROUTINE_SUSPENDED;
            BibleComposables.throwOnFailure(obj);
            PickedFile request2 = request;
            long j = pageId;
            Set keys = BibleViewModel.KEYS;
            BibleViewModel vm = viewModel;
            j5.k_2 saved = null;
            try {
                w6.C_2 source = w6.w_2.b(vm.fileAccess.openSource(request2));
                byte[] bytes;
                Throwable failure;
                // Read all bytes and close the source, keeping a close failure as suppressed
                readBytes: {
                    try {
                        bytes = source.p();
                    } catch (Throwable e1) {
                        try {
                            source.close();
                        } catch (Throwable e2) {
                            n0.c_2.p(e1, e2);
                        }
                        failure = e1;
                        bytes = null;
                        break readBytes;
                    }
                    try {
                        // A close failure after a successful read still aborts the save.
                        source.close();
                        failure = null;
                    } catch (Throwable e1) {
                        failure = e1;
                    }
                }
                if (failure != null) {
                    throw failure;
                }
                j5.q_2 image = BibleComposables.prepareImage(bytes);
                // A null from prepareImage becomes an IOException, which the catch below turns
                // into a null result.
                if (image == null) {
                    throw new IOException(BibleComposables.getLocalizedString("Not a picture"));
                }
                byte[] data = (byte[]) image.c;
                boolean isPng = (Boolean) image.i;
                float floatValue = ((Number) image.j).floatValue();
                // e.g. pageId 42 with the PNG flag gives "img_42.png". The same pageId and format
                // always map to the same name.
                String name = "img_" + j + "." + (isPng ? "png" : "jpg");
                a.a_2.P(vm.imageStore.fileFor(name), data);
                saved = new j5.k_2(name, Float.valueOf(floatValue));
            } catch (Exception e) {
            }
            return saved;
        } catch (Throwable thrown) {
            // Throwables that are not Exceptions, such as Errors from reading, pass the inner
            // catch and are rethrown unchanged here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
