package app.ui2;

public abstract class CacheHolder {
    /**
     * A single static instance, created at class load and shared across the whole process.
     */
    public static final y.d_2 cache = y.e_2.b(12);
}
