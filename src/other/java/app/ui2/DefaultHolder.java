package app.ui2;

public abstract class DefaultHolder {

    /**
     * Created once when the class is initialized, with factory kind 18, so every reader shares
     * this one instance.
     */
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal compositionLocal = new androidx.compose.runtime.StaticProvidableCompositionLocal(new ScreenContentFactory(18));
}
