/*
 * Supplies the text content for a person entry, chosen by kind. Kind 0 shows the PersonSummary
 * title together with its lifespan description, and every other kind shows the name. Each kind
 * passes its string to J.S3_2.b along with the composer.
 */
package app.ui2;

import app.bible.PersonSummary;

public final class TitledTextComposable implements y5.p_2 {
    public final int kind;
    public final PersonSummary value;

    public TitledTextComposable(PersonSummary info, int kind) {
        this.kind = kind;
        this.value = info;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                // The O() branch is taken only when the low two bits of obj2 equal 2 and B()
                // returns true; otherwise the text is built and passed on.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    PersonSummary personSummary = this.value;
                    // The inputs are the title, a spaced em-dash separator and describeLifespan();
                    // value must be non-null here.
                    String str = M.i0_2.j(personSummary.title, " \u2014 ", personSummary.describeLifespan());
                    J.S3_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.O();
                }
                return j5.B_2.a;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    J.S3_2.b(this.value.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.O();
                }
                return j5.B_2.a;
            default:
                M.p_2 composer3 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.B()) {
                    J.S3_2.b(this.value.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                } else {
                    composer3.O();
                }
                return j5.B_2.a;
        }
    }
}
