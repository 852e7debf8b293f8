package app.ui2;

import app.bible.Topic;
import app.bible.ui.BibleComposables;

public final class DelegatingAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final Topic item;
    public final BibleViewModel owner;

    public DelegatingAction(int i, Topic topic, BibleViewModel database) {
        this.classId = i;
        this.owner = database;
        this.item = topic;
    }

    /**
     * Both classId branches make the same applySelection call, so any classId has the same effect
     * and returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                BibleComposables.applySelection(this.owner, this.item);
                return kotlin.Unit.INSTANCE;
            default:
                BibleComposables.applySelection(this.owner, this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
