package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.bible.PackManager;
import app.bible.ui.BibleComposables;
import app.io.StorageLocations;
import app.support2.AppUtils;

/**
 * Reads an image file into memory and decodes it, halving the resolution
 * until its larger side is below the size limit. Returns null on any failure.
 */
public final class DecodeBitmap extends p5.j_2 implements y5.p_2 {
    public Object L$0;
    public final int $widthBudgetPx;
    public final Database this$0;
    public final String $path;

    /**
     * The first argument is the size limit for the decoded image's larger side, compared against
     * the downsampled size below.
     */
    public DecodeBitmap(int i, Database host, String str, n5.c_2 continuation) {
        super(2, continuation);
        this.$widthBudgetPx = i;
        this.this$0 = host;
        this.$path = str;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        DecodeBitmap decodeBitmap = new DecodeBitmap(this.$widthBudgetPx, this.this$0, this.$path, continuation);
        decodeBitmap.L$0 = obj;
        return decodeBitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmap) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        M5.v_2 coroutineScope = (M5.v_2) this.L$0;
        Database host = this.this$0;
        String str = this.$path;
        try {
            w6.g_2 buffer = new w6.g_2();
            I5.p_2 regex = PackManager.languageTagRegex;
            boolean available = PackManager.isFileAvailable(host.storage, str);
            StorageLocations storage = host.storage;
            // Pack files are read when available; otherwise the path is opened from plain storage.
            if (available) {
                w6.I_2 file = PackManager.openPackFile(storage, str);
                Throwable th = null;
                // If the read fails, the stream is closed at once and any close error is attached
                // to the read error as suppressed. If the read succeeds, a close error is thrown
                // on its own.
                try {
                    buffer.g(file);
                } catch (Throwable th2) {
                    try {
                        ((w6.d_2) file).close();
                    } catch (Throwable th3) {
                        AppUtils.addSuppressed(th2, th3);
                    }
                    th = th2;
                }
                // Closing here happens only when the read succeeded; the failure path has already
                // closed the stream.
                if (th == null) {
                    try {
                        ((w6.d_2) file).close();
                    } catch (Throwable th2) {
                        th = th2;
                    }
                }
                if (th != null) {
                    throw th;
                }
            } else {
                w6.d_2 source = storage.files.open(str);
                Throwable th4 = null;
                try {
                    buffer.g(source);
                } catch (Throwable th5) {
                    try {
                        source.close();
                    } catch (Throwable th6) {
                        AppUtils.addSuppressed(th5, th6);
                    }
                    th4 = th5;
                }
                if (th4 == null) {
                    try {
                        source.close();
                    } catch (Throwable th5) {
                        th4 = th5;
                    }
                }
                if (th4 != null) {
                    throw th4;
                }
            }
            byte[] bytes = buffer.v(buffer.i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // With inJustDecodeBounds set, only the dimensions are decoded and no pixels are
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // Double the sample size while the downsampled larger side still reaches the limit.
            while (true) {
                int max = Math.max(options.outWidth, options.outHeight);
                int next = sampleSize * 2;
                // Example: a 4000 px side with a limit of 1000 gives 2000 ≥ 1000, then 1000 ≥
                // 1000, then 500 < 1000, so the sample size is 4 and the result is 1000 px. The
                // result can equal the limit.
                if (max / next >= this.$widthBudgetPx) {
                    sampleSize = next;
                    continue;
                }
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                // A null decode result gives null, not a failure.
                result = bitmap != null ? new f0.e_2(bitmap) : null;
                break;
            }
        } catch (Throwable th) {
            result = BibleComposables.createFailure(th);
        }
        // Every throw during reading or decoding gives null.
        return !(result instanceof j5.m_2) ? result : null;
    }
}
