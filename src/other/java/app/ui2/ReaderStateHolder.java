package app.ui2;

public final class ReaderStateHolder {
    public i0.b_2 target;
    /**
     * The state starts from an e0.c_2 built from 0L, and target starts as null.
     */
    public final M.k0_2 offsetState = M.d_2.R(new e0.c_2(0L), M.W_2.m);
}
