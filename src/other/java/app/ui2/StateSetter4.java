/*
 * Writes a stored long into one of two state holders of a BibleViewModel, boxed as Long: branch 0
 * sets stateOne, and any other branch sets stateTwo.
 */
package app.ui2;

public final class StateSetter4 implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final BibleViewModel owner;
    public final long value;

    public StateSetter4(BibleViewModel owner, long value, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                this.owner.stateOne.setValue(Long.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.owner.stateTwo.setValue(Long.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
