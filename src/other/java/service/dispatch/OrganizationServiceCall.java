/*
 * Packs sixteen deferred operations on one organization service into a single Function0 type. Each
 * instance keeps the service and a case index, and invoke hands the service to the static helper
 * that index selects. The index never changes after construction, so an instance always runs the
 * same helper.
 */
package service.dispatch;

import com.anthropic.services.async.beta.OrganizationServiceAsyncImpl;

import function.Function0;

public final class OrganizationServiceCall implements Function0 {
    public final int index;
    public final OrganizationServiceAsyncImpl service;

    public OrganizationServiceCall(OrganizationServiceAsyncImpl organizationServiceAsyncImpl, int i) {
        this.index = i;
        this.service = organizationServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        // Helpers are not in letter order: for example index 11 runs a, 14 runs b and 0 runs n, so
        // look up the case rather than infer it from the letter.
        switch (this.index) {
            case 0:
                return OrganizationServiceAsyncImpl.n(this.service);
            case 1:
                return OrganizationServiceAsyncImpl.i(this.service);
            case 2:
                return OrganizationServiceAsyncImpl.j(this.service);
            case 3:
                return OrganizationServiceAsyncImpl.l(this.service);
            case 4:
                return OrganizationServiceAsyncImpl.h(this.service);
            case 5:
                return OrganizationServiceAsyncImpl.f(this.service);
            case 6:
                return OrganizationServiceAsyncImpl.k(this.service);
            case 7:
                return OrganizationServiceAsyncImpl.m(this.service);
            case 8:
                return OrganizationServiceAsyncImpl.p(this.service);
            case 9:
                return OrganizationServiceAsyncImpl.g(this.service);
            case 10:
                return OrganizationServiceAsyncImpl.e(this.service);
            case 11:
                return OrganizationServiceAsyncImpl.a(this.service);
            case 12:
                return OrganizationServiceAsyncImpl.d(this.service);
            case 13:
                return OrganizationServiceAsyncImpl.o(this.service);
            case 14:
                return OrganizationServiceAsyncImpl.b(this.service);
            // Index 15 and every unmatched value, including negatives, run c.
            default:
                return OrganizationServiceAsyncImpl.c(this.service);
        }
    }
}
