package app.ui2;

import app.bible.model.Annotation2;

public final class StateHolder2 {
    public final ScrollOffset scrollOffset;
    public final Annotation2 initialAnnotation;
    public final boolean active;
    public final long timestamp;
    public Annotation2 annotation;

    /**
     * Both fields start from the same argument. Only annotation can be reassigned later, so
     * initialAnnotation keeps the construction value.
     */
    public StateHolder2(ScrollOffset scrollOffset, Annotation2 annotation, boolean active, long timestamp) {
        this.scrollOffset = scrollOffset;
        this.initialAnnotation = annotation;
        this.active = active;
        this.timestamp = timestamp;
        this.annotation = annotation;
    }
}
