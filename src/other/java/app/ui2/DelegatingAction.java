package app.ui2;

import app.bible.Topic;
import app.bible.ui.BibleComposables;

public final class DelegatingAction implements y5.a_2 {
    public final int classId;
    public final Topic item;
    public final Database owner;

    public DelegatingAction(int i, Topic topic, Database database) {
        this.classId = i;
        this.owner = database;
        this.item = topic;
    }

    /**
     * Both classId branches make the same applySelection call, so any classId has the same effect
     * and returns j5.B_2.a.
     */
    @Override // y5.a_2
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                BibleComposables.applySelection(this.owner, this.item);
                return j5.B_2.a;
            default:
                BibleComposables.applySelection(this.owner, this.item);
                return j5.B_2.a;
        }
    }
}
