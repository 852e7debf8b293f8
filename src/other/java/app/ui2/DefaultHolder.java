package app.ui2;

public abstract class DefaultHolder {

    /**
     * Created once when the class is initialized, with factory kind 18, so every reader shares
     * this one instance.
     */
    public static final M.Z0_2 compositionLocal = new M.Z0_2(new ScreenContentFactory(18));
}
