/*
 * Defers one static call on the imported computer use, tool reference, tool result, tool search,
 * text editor, tool use, URL source, usage and user location model classes until invoke, applying
 * it to the object captured at construction. It has the same shape as FactorySupplier but covers a
 * different set of classes. Every case casts the held object to the class that owns the called
 * method. The object's class and the selector must therefore match, or invoke throws
 * ClassCastException.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaToolComputerUse20251124;
import com.anthropic.models.beta.messages.BetaToolReferenceBlock;
import com.anthropic.models.beta.messages.BetaToolReferenceBlockParam;
import com.anthropic.models.beta.messages.BetaToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolBm25_20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolRegex20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultBlock;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultError;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultErrorParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolSearchResultBlock;
import com.anthropic.models.beta.messages.BetaToolSearchToolSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolTextEditor20241022;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250124;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250429;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250728;
import com.anthropic.models.beta.messages.BetaToolUseBlock;
import com.anthropic.models.beta.messages.BetaToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaToolUsesKeep;
import com.anthropic.models.beta.messages.BetaToolUsesTrigger;
import com.anthropic.models.beta.messages.BetaUrlImageSource;
import com.anthropic.models.beta.messages.BetaUrlPdfSource;
import com.anthropic.models.beta.messages.BetaUsage;
import com.anthropic.models.beta.messages.BetaUserLocation;

// No-argument function that applies the call chosen by the selector to the held object.
public final class FactoryThunk implements functions.Function0 {
    /**
     * Final and held uncast. The constructor accepts any object, so a wrong type surfaces only
     * when invoke runs, and again on every later call.
     */
    public final Object obj;
    public final int selector;

    /**
     * Object first, selector second, matching FactorySupplier and not FactoryConsumer.
     */
    public FactoryThunk(Object obj, int i) {
        this.selector = i;
        this.obj = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Worked example: a BetaUsage held with selector 28 is cast and returns BetaUsage.d of it.
        // With selector 27, the cast to BetaUrlPdfSource throws before any call.
        switch (this.selector) {
            case 0:
                return BetaToolComputerUse20251124.b((BetaToolComputerUse20251124) this.obj);
            case 1:
                // Owner classes and their nested InputExample have separate selectors, such as 0
                // and 1 for BetaToolComputerUse20251124, and each needs the exact nested or owning
                // class.
                return BetaToolComputerUse20251124.InputExample.a((BetaToolComputerUse20251124.InputExample) this.obj);
            case 2:
                return BetaToolReferenceBlock.a((BetaToolReferenceBlock) this.obj);
            case 3:
                return BetaToolReferenceBlockParam.a((BetaToolReferenceBlockParam) this.obj);
            case 4:
                return BetaToolResultBlockParam.d((BetaToolResultBlockParam) this.obj);
            case 5:
                return BetaToolSearchToolBm25_20251119.b((BetaToolSearchToolBm25_20251119) this.obj);
            case 6:
                return BetaToolSearchToolRegex20251119.a((BetaToolSearchToolRegex20251119) this.obj);
            case 7:
                return BetaToolSearchToolResultBlock.b((BetaToolSearchToolResultBlock) this.obj);
            case 8:
                return BetaToolSearchToolResultBlockParam.b((BetaToolSearchToolResultBlockParam) this.obj);
            case 9:
                return BetaToolSearchToolResultError.b((BetaToolSearchToolResultError) this.obj);
            case 10:
                return BetaToolSearchToolResultErrorParam.a((BetaToolSearchToolResultErrorParam) this.obj);
            case 11:
                return BetaToolSearchToolSearchResultBlock.b((BetaToolSearchToolSearchResultBlock) this.obj);
            case 12:
                return BetaToolSearchToolSearchResultBlockParam.a((BetaToolSearchToolSearchResultBlockParam) this.obj);
            case 13:
                return BetaToolTextEditor20241022.b((BetaToolTextEditor20241022) this.obj);
            case 14:
                return BetaToolTextEditor20241022.InputExample.a((BetaToolTextEditor20241022.InputExample) this.obj);
            case 15:
                // The text editor entries run in such pairs from 13 to 20, one pair per imported
                // text editor class.
                return BetaToolTextEditor20250124.a((BetaToolTextEditor20250124) this.obj);
            case 16:
                return BetaToolTextEditor20250124.InputExample.a((BetaToolTextEditor20250124.InputExample) this.obj);
            case 17:
                return BetaToolTextEditor20250429.d((BetaToolTextEditor20250429) this.obj);
            case 18:
                return BetaToolTextEditor20250429.InputExample.a((BetaToolTextEditor20250429.InputExample) this.obj);
            case 19:
                return BetaToolTextEditor20250728.d((BetaToolTextEditor20250728) this.obj);
            case 20:
                return BetaToolTextEditor20250728.InputExample.a((BetaToolTextEditor20250728.InputExample) this.obj);
            case 21:
                return BetaToolUseBlock.b((BetaToolUseBlock) this.obj);
            case 22:
                return BetaToolUseBlockParam.a((BetaToolUseBlockParam) this.obj);
            case 23:
                // Selector 23 takes the nested Input of the tool use block param, distinct from
                // 22, which takes the param itself.
                return BetaToolUseBlockParam.Input.a((BetaToolUseBlockParam.Input) this.obj);
            case 24:
                return BetaToolUsesKeep.a((BetaToolUsesKeep) this.obj);
            case 25:
                return BetaToolUsesTrigger.a((BetaToolUsesTrigger) this.obj);
            case 26:
                return BetaUrlImageSource.a((BetaUrlImageSource) this.obj);
            case 27:
                return BetaUrlPdfSource.a((BetaUrlPdfSource) this.obj);
            case 28:
                return BetaUsage.d((BetaUsage) this.obj);
            // Reached by 29 and any unmatched selector, including negatives, so an out-of-range
            // value expects a BetaUserLocation instead of failing in the switch.
            default:
                return BetaUserLocation.a((BetaUserLocation) this.obj);
        }
    }
}
