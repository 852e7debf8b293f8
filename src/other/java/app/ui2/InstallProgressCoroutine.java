package app.ui2;

import app.bible.ui.BibleComposables;

public final class InstallProgressCoroutine extends p5.j_2 implements y5.p_2 {
    public final StateHolder3 bytesDone;
    public final long bytesTotal;
    public final long realContent;

    /**
     * The first long becomes realContent, the value published as progress. The second becomes
     * bytesTotal.
     */
    public InstallProgressCoroutine(StateHolder3 stateHolder3, long j, long j2, n5.c_2 continuation) {
        super(2, continuation);
        this.bytesDone = stateHolder3;
        this.realContent = j;
        this.bytesTotal = j2;
    }

    @Override // p5.j_2
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new InstallProgressCoroutine(this.bytesDone, this.realContent, this.bytesTotal, continuation);
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        InstallProgressCoroutine installProgressCoroutine = (InstallProgressCoroutine) create((M5.v_2) obj, (n5.c_2) obj2);
        j5.B_2 unit = j5.B_2.a;
        // The result of invokeSuspend is dropped, and invoke always returns j5.B_2.a.
        installProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // p5.j_2
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        long j = this.bytesTotal;
        long j2 = this.realContent;
        StateHolder3 stateHolder3 = this.bytesDone;
        stateHolder3.progressFlow.setValue(Long.valueOf(j2));
        // Progress is always published first. The state moves to INSTALLING only once progress
        // reaches the total, for example at 1000 of 1000 but not at 999. A total of 0 switches at
        // once, and nothing here moves the state back.
        if (j2 >= j) {
            stateHolder3.stateFlow.setValue(DownloadStatus.INSTALLING);
        }
        return j5.B_2.a;
    }
}
