/*
 * Holds one object and an integer selector. When a Function0 caller calls invoke(), it casts the
 * object to the selected type and returns the result of that type's static method on it. Both
 * fields are final and set once by the constructor, which checks neither, so a selector that does
 * not match the object's runtime type is only discovered at call time as a ClassCastException. The
 * result is not stored, and every invoke() repeats the cast and the call. The thirty arms span
 * browser state and browser tool configuration types, cache control and cache-miss types, and
 * citation location types.
 */
package app.delegates2;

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
import com.anthropic.models.messages.CitationWebSearchResultLocationParam;

import functions.Function0;

/// Runs the accessor selected by `kind` on the held value.
public final class CacheCitationSupplier implements Function0 {
    
    /**
     * Values 0 to 28 each select a specific type. Any other number, including negatives, reaches
     * the CitationWebSearchResultLocationParam branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the selector names. Otherwise the cast in invoke() throws
     * before the static method runs.
     */
    public final Object value;

    /**
     * Arguments arrive as object first, then selector. They are stored without checks, so a bad
     * pairing stays hidden until invoke().
     */
    public CacheCitationSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // For example, kind 15 with a CacheCreation calls CacheCreation.a on it and returns that
        // value. Kind 15 with a CacheMissUnavailable fails on the cast instead.
        return switch (this.kind) {
            case 0 -> BrowserScrollToConfig.a((BrowserScrollToConfig)this.value);
            // Unlike most arms, this one and the arms for kinds 8, 9 and 14 call a method other
            // than a. The method name must be checked per type when an arm is edited.
            case 1 -> BrowserStateBlockParam.d((BrowserStateBlockParam)this.value);
            case 2 -> BrowserStateChangeDownloadCompleted.a((BrowserStateChangeDownloadCompleted)this.value);
            case 3 -> BrowserStateChangeDownloadFailed.a((BrowserStateChangeDownloadFailed)this.value);
            case 4 -> BrowserStateChangeDownloadStarted.a((BrowserStateChangeDownloadStarted)this.value);
            case 5 -> BrowserStateChangeTabOpened.a((BrowserStateChangeTabOpened)this.value);
            case 6 -> BrowserStateTabEntry.a((BrowserStateTabEntry)this.value);
            case 7 -> BrowserSwitchTabConfig.a((BrowserSwitchTabConfig)this.value);
            case 8 -> BrowserToolset20260801.c((BrowserToolset20260801)this.value);
            case 9 -> BrowserToolsetConfigs.e((BrowserToolsetConfigs)this.value);
            case 10 -> BrowserTripleClickConfig.a((BrowserTripleClickConfig)this.value);
            case 11 -> BrowserTypeConfig.a((BrowserTypeConfig)this.value);
            case 12 -> BrowserWaitConfig.a((BrowserWaitConfig)this.value);
            case 13 -> BrowserZoomConfig.a((BrowserZoomConfig)this.value);
            case 14 -> CacheControlEphemeral.b((CacheControlEphemeral)this.value);
            case 15 -> CacheCreation.a((CacheCreation)this.value);
            case 16 -> CacheMissMessagesChanged.a((CacheMissMessagesChanged)this.value);
            case 17 -> CacheMissModelChanged.a((CacheMissModelChanged)this.value);
            case 18 -> CacheMissPreviousMessageNotFound.a((CacheMissPreviousMessageNotFound)this.value);
            case 19 -> CacheMissSystemChanged.a((CacheMissSystemChanged)this.value);
            case 20 -> CacheMissToolsChanged.a((CacheMissToolsChanged)this.value);
            case 21 -> CacheMissUnavailable.a((CacheMissUnavailable)this.value);
            case 22 -> CitationCharLocation.a((CitationCharLocation)this.value);
            case 23 -> CitationCharLocationParam.a((CitationCharLocationParam)this.value);
            case 24 -> CitationContentBlockLocation.a((CitationContentBlockLocation)this.value);
            case 25 -> CitationContentBlockLocationParam.a((CitationContentBlockLocationParam)this.value);
            case 26 -> CitationPageLocation.a((CitationPageLocation)this.value);
            case 27 -> CitationPageLocationParam.a((CitationPageLocationParam)this.value);
            case 28 -> CitationSearchResultLocationParam.a((CitationSearchResultLocationParam)this.value);
            // Kind 29 is meant to land here, but 30, -5 and any other unlisted number arrive too.
            // They throw ClassCastException unless the object is a
            // CitationWebSearchResultLocationParam.
            default -> CitationWebSearchResultLocationParam.a((CitationWebSearchResultLocationParam)this.value);
        };
    }
}
