package app.ui2;

import app.bible.FilterRule;

/**
 * Holds one filter's title, count and rule. Its state starts at DownloadStatus.NEXT and its
 * progress at 0L.
 */
public final class StateHolder3 {
    public final M.k0_2 stateFlow;
    public final M.k0_2 progressFlow;
    public boolean dirty;
    public final String title;
    public final int count;
    public final FilterRule source;

    public StateHolder3(String title, int count, FilterRule source) {
        this.title = title;
        this.count = count;
        this.source = source;
        DownloadStatus next = DownloadStatus.NEXT;
        M.W_2 policy = M.W_2.m;
        this.stateFlow = M.d_2.R(next, policy);
        this.progressFlow = M.d_2.R(0L, policy);
    }

    /**
     * Casts whatever stateFlow holds, so only DownloadStatus values may be stored there.
     */
    public final DownloadStatus currentState() {
        return (DownloadStatus) this.stateFlow.getValue();
    }
}
