/*
 * Wraps a target and an integer selector so that a later no-argument call passes the target to one
 * of thirty static methods on browser, cache and citation model classes and returns the result
 * unchanged. The selector and target are fixed at construction and checked against each other only
 * when invoke runs, through the cast in the chosen branch. It has the same shape as
 * BrowserToolSupplier, but the numbering is separate, so a given selector value names a different
 * class in each supplier.
 */
package app.dispatch2;

import com.anthropic.models.messages.BrowserScrollConfig;
import com.anthropic.models.messages.BrowserScrollToConfig;
import com.anthropic.models.messages.BrowserStateBlockParam;
import com.anthropic.models.messages.BrowserStateChangeDownloadCompleted;
import com.anthropic.models.messages.BrowserStateChangeDownloadFailed;
import com.anthropic.models.messages.BrowserStateChangeDownloadStarted;
import com.anthropic.models.messages.BrowserStateChangeTabOpened;
import com.anthropic.models.messages.BrowserStateTabEntry;
import com.anthropic.models.messages.BrowserSwitchTabConfig;
import com.anthropic.models.messages.BrowserToolset20260801;
import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.BrowserTripleClickConfig;
import com.anthropic.models.messages.BrowserTypeConfig;
import com.anthropic.models.messages.BrowserWaitConfig;
import com.anthropic.models.messages.BrowserZoomConfig;
import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CacheCreation;
import com.anthropic.models.messages.CacheMissMessagesChanged;
import com.anthropic.models.messages.CacheMissModelChanged;
import com.anthropic.models.messages.CacheMissPreviousMessageNotFound;
import com.anthropic.models.messages.CacheMissSystemChanged;
import com.anthropic.models.messages.CacheMissToolsChanged;
import com.anthropic.models.messages.CacheMissUnavailable;
import com.anthropic.models.messages.CitationCharLocation;
import com.anthropic.models.messages.CitationCharLocationParam;
import com.anthropic.models.messages.CitationContentBlockLocation;
import com.anthropic.models.messages.CitationContentBlockLocationParam;
import com.anthropic.models.messages.CitationPageLocation;
import com.anthropic.models.messages.CitationPageLocationParam;
import com.anthropic.models.messages.CitationSearchResultLocationParam;

import functions.ValueSupplier;

public final class CacheCitationSupplier implements ValueSupplier {

    /**
     * Argument for the selected static method, stored as Object; invoke casts it to the class of
     * the chosen branch.
     */
    public final Object target;
    /**
     * Values 0 to 28 map to explicit cases. Any other int, including negatives and 29 or more,
     * takes the default branch, so no selector value is rejected outright.
     */
    public final int kind;

    /**
     * Stores both values as given with no check that the target's class matches the kind.
     */
    public CacheCitationSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the static method result as Object, so callers must know from the kind what type to
     * expect back. A wrong target class throws ClassCastException, and a null target reaches the
     * static method uncast.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
           case 0:
               return BrowserScrollConfig.a((BrowserScrollConfig) target);
           case 1:
               return BrowserScrollToConfig.a((BrowserScrollToConfig) target);
           case 2:
               // Not every class is called through a method named a: this case uses d, and cases
               // 9, 10 and 15 use c, e and b, so renumbering must carry the method name along with
               // the class.
               return BrowserStateBlockParam.d((BrowserStateBlockParam) target);
           case 3:
               return BrowserStateChangeDownloadCompleted.a((BrowserStateChangeDownloadCompleted) target);
           case 4:
               return BrowserStateChangeDownloadFailed.a((BrowserStateChangeDownloadFailed) target);
           case 5:
               return BrowserStateChangeDownloadStarted.a((BrowserStateChangeDownloadStarted) target);
           case 6:
               return BrowserStateChangeTabOpened.a((BrowserStateChangeTabOpened) target);
           case 7:
               return BrowserStateTabEntry.a((BrowserStateTabEntry) target);
           case 8:
               return BrowserSwitchTabConfig.a((BrowserSwitchTabConfig) target);
           case 9:
               // For example, kind 9 requires a BrowserToolset20260801 target; giving the same
               // object with kind 10 fails, because that branch casts to BrowserToolsetConfigs.
               return BrowserToolset20260801.c((BrowserToolset20260801) target);
           case 10:
               return BrowserToolsetConfigs.e((BrowserToolsetConfigs) target);
           case 11:
               return BrowserTripleClickConfig.a((BrowserTripleClickConfig) target);
           case 12:
               return BrowserTypeConfig.a((BrowserTypeConfig) target);
           case 13:
               return BrowserWaitConfig.a((BrowserWaitConfig) target);
           case 14:
               return BrowserZoomConfig.a((BrowserZoomConfig) target);
           case 15:
               // From this case on, the calls move from browser configuration types to
               // cache-control and cache-miss types, then citation locations, but they still go
               // through the same single selector.
               return CacheControlEphemeral.b((CacheControlEphemeral) target);
           case 16:
               return CacheCreation.a((CacheCreation) target);
           case 17:
               return CacheMissMessagesChanged.a((CacheMissMessagesChanged) target);
           case 18:
               return CacheMissModelChanged.a((CacheMissModelChanged) target);
           case 19:
               return CacheMissPreviousMessageNotFound.a((CacheMissPreviousMessageNotFound) target);
           case 20:
               return CacheMissSystemChanged.a((CacheMissSystemChanged) target);
           case 21:
               return CacheMissToolsChanged.a((CacheMissToolsChanged) target);
           case 22:
               return CacheMissUnavailable.a((CacheMissUnavailable) target);
           case 23:
               return CitationCharLocation.a((CitationCharLocation) target);
           case 24:
               return CitationCharLocationParam.a((CitationCharLocationParam) target);
           case 25:
               return CitationContentBlockLocation.a((CitationContentBlockLocation) target);
           case 26:
               return CitationContentBlockLocationParam.a((CitationContentBlockLocationParam) target);
           case 27:
               return CitationPageLocation.a((CitationPageLocation) target);
           case 28:
               return CitationPageLocationParam.a((CitationPageLocationParam) target);
           // Default branch: kind 29 or any out-of-range value, e.g. 30 or -5, requires the target
           // to be a CitationSearchResultLocationParam.
           default:
               return CitationSearchResultLocationParam.a((CitationSearchResultLocationParam) target);
        }
    }
}
