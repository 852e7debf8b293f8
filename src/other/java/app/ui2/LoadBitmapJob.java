/*
 * Loads an image file as a Compose image bitmap, downsampled by size. It reads the whole file at
 * path through storage.files into an okio Buffer and closes the source. It then decodes twice:
 * once for bounds only, to pick a power-of-two sample size, and once for pixels. Any Throwable
 * from opening, reading, closing or decoding is caught, and the job then returns null instead of
 * throwing. There is no suspension point, so the I/O and decoding run on whatever dispatcher
 * starts the coroutine.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.ResultKt;
import app.io.StorageLocations;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StorageLocations storage;

    public Object scope;

    public final String path;

    public LoadBitmapJob(StorageLocations storage, String path, Continuation continuation) {
        super(2, continuation);
        this.storage = storage;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadBitmapJob loadBitmapJob = new LoadBitmapJob(this.storage, this.path, continuation);
        loadBitmapJob.scope = obj;
        return loadBitmapJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        StorageLocations storage = this.storage;
        String path = this.path;
        Object result;
        try {
            // The buffer holds the entire file in memory before decoding begins.
            okio.Buffer buffer = new okio.Buffer();
            okio.Source source = storage.files.openSource(path);
            Throwable failure;
            // The source is closed on both paths. If the read fails and closing also fails, both
            // go to addSuppressed, and the read failure is the one rethrown.
            copy: {
                try {
                    buffer.writeAll(source);
                } catch (Throwable e1) {
                    try {
                        source.close();
                    } catch (Throwable e2) {
                        kotlin.ExceptionsKt.addSuppressed(e1, e2);
                    }
                    failure = e1;
                    break copy;
                }
                try {
                    source.close();
                    failure = null;
                } catch (Throwable e1) {
                    failure = e1;
                }
            }
            // A read or close failure rethrown here lands in the outer catch and ends as a null
            // result.
            if (failure != null) {
                throw failure;
            }
            // Copies every buffered byte out, leaving the buffer empty.
            byte[] bytes = buffer.readByteArray(buffer.size());
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            int sampleSize = 1;
            // With inJustDecodeBounds set, decodeByteArray only fills outWidth and outHeight
            // without allocating pixels, and its return value is ignored.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, boundsOptions);
            // Largest power-of-two sample size that keeps the longer side at 1100 px or more.
            while (true) {
                // Example: for 5000 by 3000, max is 5000. 5000/2 = 2500 and 5000/4 = 1250 pass,
                // 5000/8 = 625 stops, so the sample size is 4. A longer side under 2200 keeps 1.
                int max = Math.max(boundsOptions.outWidth, boundsOptions.outHeight);
                int doubled = sampleSize * 2;
                if (max / doubled < 1100) {
                    break;
                }
                sampleSize = doubled;
            }
            int length = bytes.length;
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // A fresh Options object leaves inJustDecodeBounds unset, so pixels are decoded at
            // 1/sampleSize of each dimension.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length, decodeOptions);
            // decodeByteArray returns null for data it cannot decode, which yields null here
            // without an exception.
            if (bitmap != null) {
                result = new androidx.compose.ui.graphics.AndroidImageBitmap(bitmap);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            // The Throwable is wrapped as a kotlin.Result failure, which the return below maps to
            // null.
            result = ResultKt.createFailure(e);
        }
        // A kotlin.Result.Failure result becomes null, so the caller sees null on failure and cannot tell it
        // apart from an undecodable image.
        return !(result instanceof kotlin.Result.Failure) ? result : null;
    }
}
