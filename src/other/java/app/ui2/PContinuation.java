/*
 * Continuation for the suspend method PageTouchController.animateToPosition. It keeps the resume
 * result and a state label, and on resume it calls animateToPosition again with itself, so the
 * method continues from the saved label.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageTouchController controller;

    public PContinuation(PageTouchController pageTouchController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = pageTouchController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // null goes in the first argument; this continuation carries the state for the resumed
        // call.
        return this.controller.animateToPosition(null, this);
    }
}
