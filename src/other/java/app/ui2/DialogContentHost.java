/*
 * Holds the arguments for one dialog card and draws that card each time it is invoked with a
 * composer and an Integer. Only the called FeastScreens method and the cast of $content change
 * between branches. The constructor takes the changed mask before the selector, which is the
 * reverse of the field order, so callers must keep the two trailing ints in that order.
 */
package app.ui2;

import app.bible.Feast;
import app.bible.GodName;
import app.bible.Offering;
import app.bible.Tribe;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The selector picks the card: 0 feast, 1 tribe, 2 name, anything else offering. $content is cast
 * to the matching type, so an object that does not fit the selector throws ClassCastException on
 * invoke. Every branch passes the same enabled flag, the same callbacks and $$changed with its
 * lowest bit set.
 */
public final class DialogContentHost implements Function2 {
    /**
     * Fixed at construction, so one instance always draws the same kind of card.
     */
    public final int $$default;

    public final BibleViewModel $viewModel;

    /**
     * Held as Object because its type depends on the selector; nothing checks it until invoke
     * casts it.
     */
    public final Object $content;

    public final boolean $enabled;

    public final Function0 $onCaptureAsSelfSpeaks;

    public final Function1 $onDismiss;

    public final int $$changed;

    public DialogContentHost(BibleViewModel database, Object obj, boolean z, Function0 function0, Function1 function1, int i, int i2) {
        this.$$default = i2;
        this.$viewModel = database;
        this.$content = obj;
        this.$enabled = z;
        this.$onCaptureAsSelfSpeaks = function0;
        this.$onDismiss = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($$default) {
            case 0: {
                // Each branch casts the composer itself, and the second argument is unboxed and
                // discarded, so a null there throws NullPointerException before any card is drawn.
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i0 = M.d_2.i0(this.$$changed | 1);
                FeastScreens.renderFeastCard(this.$viewModel, (Feast) this.$content, this.$enabled, this.$onCaptureAsSelfSpeaks, this.$onDismiss, composer, i0);
                return Unit.INSTANCE;
            }
            case 1: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i1 = M.d_2.i0(this.$$changed | 1);
                FeastScreens.tribeCard(this.$viewModel, (Tribe) this.$content, this.$enabled, this.$onCaptureAsSelfSpeaks, this.$onDismiss, composer, i1);
                return Unit.INSTANCE;
            }
            case 2: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i2 = M.d_2.i0(this.$$changed | 1);
                FeastScreens.NameCard(this.$viewModel, (GodName) this.$content, this.$enabled, this.$onCaptureAsSelfSpeaks, this.$onDismiss, composer, i2);
                return Unit.INSTANCE;
            }
            // Any selector other than 0, 1 or 2, including a negative one, lands here and needs
            // $content to be an Offering.
            default: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i3 = M.d_2.i0(this.$$changed | 1);
                FeastScreens.offeringCard(this.$viewModel, (Offering) this.$content, this.$enabled, this.$onCaptureAsSelfSpeaks, this.$onDismiss, composer, i3);
                return Unit.INSTANCE;
            }
        }
    }
}
