/*
 * Holds a deferred action as a Kotlin Function0 whose variant selects what invoke does with its
 * two stored objects. Depending on the variant it selects or opens items on a BibleViewModel,
 * passes a topic to a callback, opens a help section, stores a passage, or runs a read loop over a
 * q6.r_2 reader. The roles of target and value differ per variant, so each branch casts them to
 * the types its variant was built with.
 */
package app.ui2;

import app.bible.AzName;
import app.bible.EntryRef;
import app.bible.Passage;
import app.bible.BibleTopic;
import app.bible.model.Bookmark;
import app.bible.model.CrossRef;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction3 implements Function0 {
    public final int variant;
    public final Object target;
    public final Object value;

    public DeferredAction3(Object target, int variant, Object value) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    /**
     * This constructor fixes variant 7, which falls to the default branch. It stores the
     * connection in value and the reader in target, the reverse of its argument order.
     */
    public DeferredAction3(q6.n_2 connection, q6.r_2 reader) {
        variant = 7;
        this.value = connection;
        this.target = reader;
    }

    @java.lang.Override()
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Variants 0 and 1 both end with an id. Variant 0 hands it to selectById,
                    // while variant 1 writes it straight into selectedItemId.
                    Long id = ((AzName) this.value).id;
                    ((BibleViewModel) this.target).selectById(id);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Long id = ((EntryRef) this.value).getId();
                    ((BibleViewModel) this.target).selectedItemId.setValue(id);
                    return Unit.INSTANCE;
                }
            case 2:
                ((BibleViewModel) this.target).openTopic((BibleTopic) this.value);
                return Unit.INSTANCE;
            case 3:
                {
                    ((Function1) this.target).invoke((BibleTopic) this.value);
                    return Unit.INSTANCE;
                }
            case 4:
                ((BibleViewModel) this.target).openBookmark((Bookmark) this.value);
                return Unit.INSTANCE;
            case 5:
                // Here value holds the M.c0_2 and target holds the HelpSection, unlike variants 0
                // to 4, where target is the receiver.
                HelpNavigation.openSection((M.c0_2) this.value, (HelpSection) this.target);
                return Unit.INSTANCE;
            case 6:
                {
                    // Turns the CrossRef held in target into a Passage and stores it in the M.c0_2
                    // held in value.
                    Passage passage = StudyScreens.toPassage((CrossRef) this.target);
                    ((M.c0_2) this.value).setValue(passage);
                    return Unit.INSTANCE;
                }
            default:
                {
                    q6.n_2 connection = (q6.n_2) this.value;
                    q6.r_2 reader = (q6.r_2) this.target;
                    try {
                        // The first read is called with true and must return true. A false result
                        // throws the IOException below, which the same catch as read errors
                        // handles.
                        if (!reader.b(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        // Read frames until the stream ends
                        while (reader.b(false, this)) {}
                    } catch (IOException e) {
                        // Each exit calls connection.b with its own pair of codes and then closes
                        // the reader via k6.b_2.c. The three exits are an I/O failure, any other
                        // throwable, and the normal end of the loop. Only the non-I/O path
                        // rethrows.
                        connection.b(2, 2, e);
                        k6.b_2.c(reader);
                        return Unit.INSTANCE;
                    } catch (Throwable e) {
                        connection.b(3, 3, null);
                        k6.b_2.c(reader);
                        throw e;
                    }
                    connection.b(1, 9, null);
                    k6.b_2.c(reader);
                    return Unit.INSTANCE;
                }
        }
    }
}
