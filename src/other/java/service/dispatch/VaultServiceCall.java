/*
 * Captures a vault service and an index; each invoke passes the service to the static helper the
 * index selects and returns its result.
 */
package service.dispatch;

import com.anthropic.services.async.beta.VaultServiceAsyncImpl;

import function.Function0;

public final class VaultServiceCall implements Function0 {
    public final int index;
    public final VaultServiceAsyncImpl service;

    public VaultServiceCall(VaultServiceAsyncImpl vaultServiceAsyncImpl, int i) {
        this.index = i;
        this.service = vaultServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // The letters run in reverse: 0 runs b, and every other index runs a.
            case 0:
                return VaultServiceAsyncImpl.b(this.service);
            default:
                return VaultServiceAsyncImpl.a(this.service);
        }
    }
}
