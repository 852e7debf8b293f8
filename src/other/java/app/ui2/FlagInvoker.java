/*
 * Callback that opens the stored topic on the view model and returns Unit; variant 0 and every
 * other variant run the same call.
 */
package app.ui2;

import app.bible.BibleTopic;

public final class FlagInvoker implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BibleViewModel database;
    public final BibleTopic topic;

    public FlagInvoker(final BibleViewModel database, final BibleTopic topic, final int variant) {
        this.variant = variant;
        this.database = database;
        this.topic = topic;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                this.database.openTopic(this.topic);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                this.database.openTopic(this.topic);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
