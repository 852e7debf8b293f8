/*
 * Function0 that captures a memory store service and a case index, then on each invoke forwards to
 * one of three static helpers and returns what that helper returns.
 */
package service.dispatch;

import com.anthropic.services.async.beta.MemoryStoreServiceAsyncImpl;

import function.Function0;

public final class MemoryStoreServiceCall implements Function0 {
    public final int index;
    public final MemoryStoreServiceAsyncImpl service;

    public MemoryStoreServiceCall(MemoryStoreServiceAsyncImpl memoryStoreServiceAsyncImpl, int i) {
        this.index = i;
        this.service = memoryStoreServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MemoryStoreServiceAsyncImpl.a(this.service);
            case 1:
                return MemoryStoreServiceAsyncImpl.c(this.service);
            // Only 0 and 1 are matched; 2 and every other index fall through to b.
            default:
                return MemoryStoreServiceAsyncImpl.b(this.service);
        }
    }
}
