package app.ui2;

import app.ui.util.PageUtils;

public final class BackupExportAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the value sent to onResult; values outside 0 to 8, including negatives, fall to the
     * empty-set branch.
     */
    public final int classId;
    public final kotlin.jvm.functions.Function1 onResult;

    public BackupExportAction(int classId, kotlin.jvm.functions.Function1 onResult) {
        this.classId = classId;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.jvm.functions.Function1 onResult = this.onResult;
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                onResult.invoke(Boolean.FALSE);
                return unit;
            case 1:
                onResult.invoke(Boolean.FALSE);
                return unit;
            case 2:
                // A Throwable raised while building the list or running the callback is caught
                // here, so invoke still returns Unit.INSTANCE normally.
                try {
                    onResult.invoke(kotlin.collections.CollectionsKt.listOf("*/*"));
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                return unit;
            case 3:
                // The name is built as "ink-and-word-backup-" followed by whatever
                // PageUtils.currentTimestamp returns, then ".zip".
                onResult.invoke("ink-and-word-backup-" + PageUtils.currentTimestamp() + ".zip");
                return unit;
            case 4:
                onResult.invoke("ink-and-word-backup-" + PageUtils.currentTimestamp() + ".zip");
                return unit;
            case 5:
                onResult.invoke(null);
                return unit;
            case 6:
                onResult.invoke(null);
                return unit;
            case 7:
                onResult.invoke(null);
                return unit;
            case 8:
                try {
                    onResult.invoke(kotlin.collections.CollectionsKt.listOf("*/*"));
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                return unit;
            default:
                onResult.invoke(kotlin.collections.EmptySet.INSTANCE);
                return unit;
        }
    }
}
