package app.ui2;

/**
 * Holds one W.t_2 list, created with the holder and never replaced because the field is final.
 */
public final class StateHolder {
    public final W.t_2 list = new W.t_2();
}
