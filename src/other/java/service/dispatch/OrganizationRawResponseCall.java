/*
 * Single Function0 type covering fifteen deferred operations on the raw-response variant of the
 * organization service. The constructor stores the service and an index; invoke switches on that
 * index and passes the stored service to the matching static helper, returning its result
 * directly.
 */
package service.dispatch;

import com.anthropic.services.async.beta.OrganizationServiceAsyncImpl;

import function.Function0;

public final class OrganizationRawResponseCall implements Function0 {
    public final int index;
    public final OrganizationServiceAsyncImpl.WithRawResponseImpl service;

    public OrganizationRawResponseCall(OrganizationServiceAsyncImpl.WithRawResponseImpl withRawResponseImpl, int i) {
        this.index = i;
        this.service = withRawResponseImpl;
    }

    @Override
    public final Object invoke() {
        // The mapping differs from OrganizationServiceCall: here index 0 runs n, 7 runs b and 11
        // runs a, while index 1 runs l, so the same index selects different letters in the two
        // classes.
        switch (this.index) {
            case 0:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.n(this.service);
            case 1:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.l(this.service);
            case 2:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.m(this.service);
            case 3:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.i(this.service);
            case 4:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.k(this.service);
            case 5:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.f(this.service);
            case 6:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.c(this.service);
            case 7:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.b(this.service);
            case 8:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.j(this.service);
            case 9:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.o(this.service);
            case 10:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.d(this.service);
            case 11:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.a(this.service);
            case 12:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.g(this.service);
            case 13:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.h(this.service);
            // Index 14 and any other unmatched value, negatives included, run e; the switch itself
            // rejects no index.
            default:
                return OrganizationServiceAsyncImpl.WithRawResponseImpl.e(this.service);
        }
    }
}
