/*
 * Wraps an activity result launcher as a no-argument Kotlin function, so a caller can start a
 * launch by invoking it; the captured variant picks the input sent on each call.
 */
package app.ui2;

/**
 * Variant 0 launches with a null input. Every other variant launches with a new PickVisualMediaRequest
 * whose media type is set to ImageOnly.
 */
public final class CallbackInvoker implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;

    public CallbackInvoker(final androidx.activity.compose.ManagedActivityResultLauncher launcher, final int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0, negative ones included, takes the default branch.
        switch (this.variant) {
            default: {
                final androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly option = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                // A new request is built on every invoke, so no request object is shared between
                // launches.
                final androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest();
                request.setMediaType$activity_release(option);
                this.launcher.launch(request);
                // Unit is returned because Function0 must yield an Object.
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                this.launcher.launch(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
