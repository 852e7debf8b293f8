/*
 * Loads an image from app storage into a byte array, measures it, picks a power-of-two sample size
 * from a pixel limit and decodes it into a Compose image bitmap. create copies the captured limit,
 * host and path into a fresh instance and stores the scope, and invoke runs invokeSuspend on that
 * copy. The body never suspends. Every exception, whether from I/O or decoding, is caught, so the
 * caller receives an image or null.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.bible.PackManager;
import app.io.StorageLocations;

/**
 * Reads an image file into memory and decodes it, halving the resolution
 * until its larger side is below the size limit. Returns null on any failure.
 */
public final class DecodeBitmap extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Scope passed to create, set before invokeSuspend runs.
     */
    public Object L$0;
    /**
     * Pixel limit that the larger decoded side is compared against in the sampling loop.
     */
    public final int $widthBudgetPx;
    public final BibleViewModel this$0;
    public final String $path;

    public DecodeBitmap(int i, BibleViewModel host, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$widthBudgetPx = i;
        this.this$0 = host;
        this.$path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DecodeBitmap decodeBitmap = new DecodeBitmap(this.$widthBudgetPx, this.this$0, this.$path, continuation);
        decodeBitmap.L$0 = obj;
        return decodeBitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmap) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        BibleViewModel host = this.this$0;
        String str = this.$path;
        try {
            okio.Buffer buffer = new okio.Buffer();
            kotlin.text.Regex regex = PackManager.languageTagRegex;
            // Pack files go through PackManager.openPackFile; other paths are opened directly
            // through storage.files.
            boolean available = PackManager.isFileAvailable(host.storage, str);
            StorageLocations storage = host.storage;
            if (available) {
                okio.Source file = PackManager.openPackFile(storage, str);
                Throwable th = null;
                try {
                    // If copying fails, the source is still closed, and a close failure is
                    // attached as suppressed so that the copy error is the one thrown.
                    buffer.writeAll(file);
                } catch (Throwable th2) {
                    try {
                        ((okio.Source) file).close();
                    } catch (Throwable th3) {
                        kotlin.ExceptionsKt.addSuppressed(th2, th3);
                    }
                    th = th2;
                }
                // After a successful copy, a failure to close is itself thrown and ends as a null
                // result.
                if (th == null) {
                    try {
                        ((okio.Source) file).close();
                    } catch (Throwable th2) {
                        th = th2;
                    }
                }
                if (th != null) {
                    throw th;
                }
            } else {
                okio.Source source = storage.files.open(str);
                Throwable th4 = null;
                try {
                    buffer.writeAll(source);
                } catch (Throwable th5) {
                    try {
                        source.close();
                    } catch (Throwable th6) {
                        kotlin.ExceptionsKt.addSuppressed(th5, th6);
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
            // The whole file is held in memory so it can be decoded twice: once for bounds and
            // once for pixels.
            byte[] bytes = buffer.readByteArray(buffer.size());
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // With inJustDecodeBounds set, decodeByteArray only fills outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // Double the sample size while the downsampled larger side still reaches the limit.
            while (true) {
                // Example: a 4000x3000 image with a limit of 1000 gives 4000/2 = 2000 and 4000/4 =
                // 1000, both reaching 1000. Then 4000/8 = 500 stops the loop, so sampleSize is 4
                // and the bitmap comes out at about 1000x750.
                int max = Math.max(options.outWidth, options.outHeight);
                int next = sampleSize * 2;
                if (max / next >= this.$widthBudgetPx) {
                    sampleSize = next;
                    continue;
                }
                // A fresh Options object is needed because the first one still has
                // inJustDecodeBounds set.
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                // decodeByteArray returns null for data it cannot decode, which becomes a null
                // result rather than an exception.
                result = bitmap != null ? new androidx.compose.ui.graphics.AndroidImageBitmap(bitmap) : null;
                break;
            }
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        return !(result instanceof kotlin.Result.Failure) ? result : null;
    }
}
