package app.ui2;

import app.ui.util.PageUtils;

public final class BackupExportAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function1 onResult;

    public BackupExportAction(int i, kotlin.jvm.functions.Function1 transform) {
        this.classId = i;
        this.onResult = transform;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.jvm.functions.Function1 transform = this.onResult;
        Object obj = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            // Each classId sends one fixed value to onResult. Cases 0 and 1 both send false, and
            // cases 5 to 7 send null.
            case 0:
                transform.invoke(Boolean.FALSE);
                return obj;
            case 1:
                transform.invoke(Boolean.FALSE);
                return obj;
            case 2:
                // A Throwable from onResult is handed to createFailure and that result is
                // discarded, so invoke still returns normally.
                try {
                    transform.invoke(kotlin.collections.CollectionsKt.listOf("*/*"));
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return obj;
            case 3:
                // The timestamp is read on every call, giving names like
                // ink-and-word-backup-<timestamp>.zip.
                transform.invoke("ink-and-word-backup-" + PageUtils.currentTimestamp() + ".zip");
                return obj;
            case 4:
                transform.invoke("ink-and-word-backup-" + PageUtils.currentTimestamp() + ".zip");
                return obj;
            case 5:
                transform.invoke(null);
                return obj;
            case 6:
                transform.invoke(null);
                return obj;
            case 7:
                transform.invoke(null);
                return obj;
            case 8:
                try {
                    transform.invoke(kotlin.collections.CollectionsKt.listOf("*/*"));
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                return obj;
            default:
                transform.invoke(kotlin.collections.EmptySet.INSTANCE);
                return obj;
        }
    }
}
