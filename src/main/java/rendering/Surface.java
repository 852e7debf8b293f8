/*
 * Surface contract with acquire and release calls and a width, defaulting to opaque and a no-op
 * reset.
 */
package rendering;

public interface Surface {

    default boolean isOpaque() {
        return true;
    }

    void acquire();

    void release();

    int getWidth();

    default void reset() {}
}
