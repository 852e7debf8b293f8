package app.ui2;

public final class ReaderStateHolder {
    public androidx.compose.ui.graphics.layer.GraphicsLayer target;
    /**
     * The state starts from an Offset built from 0L, and target starts as null.
     */
    public final androidx.compose.runtime.MutableState offsetState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new androidx.compose.ui.geometry.Offset(0L), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
}
