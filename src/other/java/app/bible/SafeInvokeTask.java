/*
 * When invoked, runs one piece of deferred work for a Passage, then removes key from
 * Passage.inFlight. With flag set, it submits the two indices through the ChatMessage and, on
 * success, asks the shared Passage.listener to launch a request for the passage's target.
 * Otherwise it calls passage.update with the same indices. Any Throwable that escapes is rethrown
 * unchanged through sneakyThrow.
 */
package app.bible;

import app.callbacks.TypedHolder;

public final class SafeInvokeTask implements kotlin.jvm.functions.Function0 {
    public final boolean flag;
    public final Passage owner;
    public final int startIndex;
    public final int endIndex;
    public final String key;
    public final ChatMessage action;

    /**
     * The parameters map in order to flag, owner, startIndex, endIndex, key and action.
     */
    public SafeInvokeTask(boolean z, Passage passage, int i, int i2, String str, ChatMessage chatMessage) {
        this.flag = z;
        this.owner = passage;
        this.startIndex = i;
        this.endIndex = i2;
        this.key = str;
        this.action = chatMessage;
    }

    @Override
    public final Object invoke() {
        try {
            Object result;
            boolean z = this.flag;
            Passage passage = this.owner;
            int i = this.startIndex;
            int i2 = this.endIndex;
            String str = this.key;
            ChatMessage chatMessage = this.action;
            try {
                // A throw from submit is caught and wrapped rather than propagated. The listener
                // is called only when the result is not a Result.Failure.
                if (z) {
                    try {
                        chatMessage.submit(i, i2);
                        // Boolean.TRUE only marks success; nothing reads it beyond the Failure
                        // check.
                        result = Boolean.TRUE;
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    if (!(result instanceof kotlin.Result.Failure)) {
                        TypedHolder typedHolder = Passage.listener;
                        if (typedHolder != null) {
                            // listener is a static field read once here. If it is null, a
                            // successful submit has no follow-up.
                            typedHolder.launchRequest(passage.target, i, i2);
                        }
                    }
                } else {
                    // On this branch nothing is caught: a throw from update leaves after the
                    // finally has removed the key.
                    passage.update(i, i2);
                }
                return kotlin.Unit.INSTANCE;
            } finally {
                // the key is released whether or not the work succeeded
                Passage.inFlight.remove(str);
            }
        } catch (Throwable undeclared) {
            // Every Throwable, checked ones included, is rethrown as it is rather than wrapped.
            // The outer throw is never reached because sneakyThrow always throws.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked because T is erased at run time, so the original object is thrown
     * without any conversion.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
