/*
 * Wraps a rule service as a no-argument function whose kind picks which of two static service
 * helpers runs on each invoke.
 */
package app.rules;

import com.anthropic.services.blocking.organization.federation.RuleServiceImpl;

import app.functions.Function0;

public final class RuleLookupSupplier implements Function0 {
    public final int kind;
    public final RuleServiceImpl service;

    public RuleLookupSupplier(RuleServiceImpl ruleServiceImpl, int i) {
        this.kind = i;
        this.service = ruleServiceImpl;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls b; every other kind, not just 1, falls through to a.
        switch (this.kind) {
            case 0:
                return RuleServiceImpl.b(this.service);
            default:
                return RuleServiceImpl.a(this.service);
        }
    }
}
