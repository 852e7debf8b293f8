/*
 * Holds two caller-supplied raw lists by reference. It also has a static volatile instance field
 * and a static lock object.
 */
package app.ui2;

import java.util.ArrayList;

public final class ItemRegistry {

    public static volatile ItemRegistry instance;

    public static final Object lock = new Object();

    public final ArrayList items;

    public final ArrayList observers;

    public ItemRegistry(ArrayList items, ArrayList observers) {
        this.items = items;
        this.observers = observers;
    }
}
