/*
 * Holds one shared Compose RoundedCornerShape with 12 percent corners, built once at class load.
 */
package app.ui2;

public abstract class CacheHolder {
    public static final androidx.compose.foundation.shape.RoundedCornerShape cache = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(12);
}
