/*
 * Holds a scroll offset, an active flag and a timestamp fixed at construction, plus an annotation
 * that starts equal to initialAnnotation.
 */
package app.ui2;

import app.bible.model.LayerMark;

public final class StateHolder2 {
    public final ScrollOffset scrollOffset;
    public final LayerMark initialAnnotation;
    public final boolean active;
    public final long timestamp;
    /**
     * The only mutable field; initialAnnotation keeps the starting value after this one is
     * reassigned.
     */
    public LayerMark annotation;

    public StateHolder2(ScrollOffset scrollOffset, LayerMark annotation, boolean active, long timestamp) {
        this.scrollOffset = scrollOffset;
        this.initialAnnotation = annotation;
        this.active = active;
        this.timestamp = timestamp;
        this.annotation = annotation;
    }
}
