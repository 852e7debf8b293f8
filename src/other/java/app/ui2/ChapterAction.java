/*
 * Opens a book entry from one of several sources and then runs a completion callback. A non-null
 * Topic wins and is opened by its key. Otherwise target decides: a CachedEntry is opened by id,
 * and a BibleTopic is opened by its azReference or, when that is null, as a topic. Mode 0 and
 * every other mode run the same steps.
 */
package app.ui2;

import app.bible.BibleTopic;
import app.bible.CachedEntry;
import app.bible.Topic;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChapterAction implements Function0 {
    public final int mode;
    public final Topic book;
    public final BibleViewModel viewModel;
    public final Object target;
    public final Function0 onDone;

    /**
     * i is stored as mode and picks the branch in invoke; database is stored as viewModel.
     */
    public ChapterAction(Topic topic, BibleViewModel database, Object obj, Function0 function0, int i) {
        this.mode = i;
        this.book = topic;
        this.viewModel = database;
        this.target = obj;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BibleViewModel database = this.viewModel;
        Topic topic = this.book;
        switch (this.mode) {
            case 0:
                // A null Topic falls through to target. A target that is neither a CachedEntry nor
                // a BibleTopic, including null, opens nothing.
                if (topic != null) {
                    database.openByKey(topic.key);
                } else {
                    Object obj = this.target;
                    if (obj instanceof CachedEntry) {
                        database.openEntry(((CachedEntry) obj).id);
                    } else if (obj instanceof BibleTopic) {
                        BibleTopic bibleTopic = (BibleTopic) obj;
                        String azReference = bibleTopic.azReference();
                        if (azReference != null) {
                            database.openByKey(azReference);
                        } else {
                            database.openTopic(bibleTopic);
                        }
                    }
                }
                // Runs on every path, even when nothing was opened.
                this.onDone.invoke();
                return unit;
            default:
                if (topic != null) {
                    database.openByKey(topic.key);
                } else {
                    Object obj2 = this.target;
                    if (obj2 instanceof CachedEntry) {
                        database.openEntry(((CachedEntry) obj2).id);
                    } else if (obj2 instanceof BibleTopic) {
                        BibleTopic bibleTopic2 = (BibleTopic) obj2;
                        String azReference2 = bibleTopic2.azReference();
                        if (azReference2 != null) {
                            database.openByKey(azReference2);
                        } else {
                            database.openTopic(bibleTopic2);
                        }
                    }
                }
                this.onDone.invoke();
                return unit;
        }
    }
}
