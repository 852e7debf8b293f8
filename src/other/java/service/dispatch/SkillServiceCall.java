/*
 * Holds a skill service and an index so the call can be invoked later through Function0; invoke
 * runs one of two static helpers on the service.
 */
package service.dispatch;

import com.anthropic.services.async.beta.SkillServiceAsyncImpl;

import function.Function0;

public final class SkillServiceCall implements Function0 {
    public final int index;
    public final SkillServiceAsyncImpl service;

    public SkillServiceCall(SkillServiceAsyncImpl skillServiceAsyncImpl, int i) {
        this.index = i;
        this.service = skillServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SkillServiceAsyncImpl.a(this.service);
            // Any index other than 0, negatives included, runs b.
            default:
                return SkillServiceAsyncImpl.b(this.service);
        }
    }
}
