/*
 * Continuation for the suspend method PageTouchController.animateRegion. It keeps the resume
 * result and a state label, and on resume it calls animateRegion again with itself, so the method
 * continues from the saved label.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageTouchController controller;

    public GetSuspendContinuation(PageTouchController pageTouchController, ContinuationImpl continuationImpl) {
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
        return this.controller.animateRegion(null, this);
    }
}
