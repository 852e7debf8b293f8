/*
 * Function0 over the raw-response variant of the memory store service; invoke passes the stored
 * instance to one of two static helpers picked by the index.
 */
package service.dispatch;

import com.anthropic.services.async.beta.MemoryStoreServiceAsyncImpl;

import function.Function0;

public final class MemoryStoreRawResponseCall implements Function0 {
    public final int index;
    public final MemoryStoreServiceAsyncImpl.WithRawResponseImpl service;

    public MemoryStoreRawResponseCall(MemoryStoreServiceAsyncImpl.WithRawResponseImpl withRawResponseImpl, int i) {
        this.index = i;
        this.service = withRawResponseImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // The letters run in reverse order: 0 runs b and all other indexes run a.
            case 0:
                return MemoryStoreServiceAsyncImpl.WithRawResponseImpl.b(this.service);
            default:
                return MemoryStoreServiceAsyncImpl.WithRawResponseImpl.a(this.service);
        }
    }
}
