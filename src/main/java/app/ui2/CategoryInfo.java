/*
 * Immutable holder of a title, a subtitle and an untyped item list; the constructor takes them as
 * title, items, subtitle.
 */
package app.ui2;

import java.util.List;

public final class CategoryInfo {
    public final String subtitle;
    public final String title;
    public final List items;

    public CategoryInfo(String title, List items, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }
}
