/*
 * Produces a value on demand by calling a static function, chosen by selector, on an object
 * captured at construction. This lets a functions.Producer stand in for a deferred call on one
 * model object. The same held value is used on every invoke, so repeated calls pass the identical
 * object to the same function. Each case casts value to the very class whose static method it
 * calls. A selector and value that do not agree therefore fail with ClassCastException at call
 * time, not at construction.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaWebFetchBlock;
import com.anthropic.models.beta.messages.BetaWebFetchBlockParam;
import com.anthropic.models.beta.messages.BetaWebFetchTool20250910;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260209;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260309;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260318;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultErrorBlock;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultErrorBlockParam;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceAll;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceExcept;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceNone;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceOnly;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceToolReference;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSources;
import com.anthropic.models.beta.messages.BetaWebSearchResultBlock;
import com.anthropic.models.beta.messages.BetaWebSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebSearchTool20250305;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260209;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260318;
import com.anthropic.models.beta.messages.BetaWebSearchToolRequestError;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultError;
import com.anthropic.models.beta.messages.batches.BetaMessageBatchCanceledResult;
import com.anthropic.models.beta.messages.batches.BetaMessageBatchErroredResult;
import com.anthropic.models.beta.messages.batches.BetaMessageBatchExpiredResult;
import com.anthropic.models.beta.messages.batches.BetaMessageBatchSucceededResult;
import com.anthropic.services.async.organization.federation.rules.WorkspaceServiceAsyncImpl;

/**
 * Returns the result of the static function chosen by selector, applied to the held value.
 */
public final class ValueSupplier implements functions.Producer {
    /**
     * 0 through 28 each select a distinct case. Anything else, including negatives, goes to the
     * default case for BetaMessageBatchSucceededResult.
     */
    public final int selector;
    /**
     * Captured once and never replaced, since the field is final. The selected method receives
     * this reference on each invoke.
     */
    public final Object value;

    /**
     * The parameters come in the order value then selector, the reverse of the field order.
     * Callers must follow this signature, and nothing checks that value's class matches the
     * selector.
     */
    public ValueSupplier(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    /**
     * No argument is taken. The result is whatever the selected static method returns, as Object.
     * A null value passes the cast and reaches that method as null.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            // Cases 0–15 cover the web fetch classes: the block, tool versions, result blocks,
            // error blocks and URL source variants.
            case 0:
                return BetaWebFetchBlock.a((BetaWebFetchBlock) value);
            case 1:
                return BetaWebFetchBlockParam.a((BetaWebFetchBlockParam) value);
            case 2:
                return BetaWebFetchTool20250910.e((BetaWebFetchTool20250910) value);
            case 3:
                return BetaWebFetchTool20260209.f((BetaWebFetchTool20260209) value);
            case 4:
                return BetaWebFetchTool20260309.h((BetaWebFetchTool20260309) value);
            case 5:
                return BetaWebFetchTool20260318.i((BetaWebFetchTool20260318) value);
            case 6:
                return BetaWebFetchToolResultBlock.c((BetaWebFetchToolResultBlock) value);
            case 7:
                return BetaWebFetchToolResultBlockParam.b((BetaWebFetchToolResultBlockParam) value);
            case 8:
                return BetaWebFetchToolResultErrorBlock.a((BetaWebFetchToolResultErrorBlock) value);
            case 9:
                return BetaWebFetchToolResultErrorBlockParam.a((BetaWebFetchToolResultErrorBlockParam) value);
            case 10:
                return BetaWebFetchUrlSourceAll.a((BetaWebFetchUrlSourceAll) value);
            case 11:
                return BetaWebFetchUrlSourceExcept.a((BetaWebFetchUrlSourceExcept) value);
            case 12:
                return BetaWebFetchUrlSourceNone.a((BetaWebFetchUrlSourceNone) value);
            case 13:
                return BetaWebFetchUrlSourceOnly.a((BetaWebFetchUrlSourceOnly) value);
            case 14:
                return BetaWebFetchUrlSourceToolReference.a((BetaWebFetchUrlSourceToolReference) value);
            case 15:
                return BetaWebFetchUrlSources.e((BetaWebFetchUrlSources) value);
            // Cases 16–24 cover the web search classes, in the same class-per-case pattern.
            case 16:
                return BetaWebSearchResultBlock.a((BetaWebSearchResultBlock) value);
            case 17:
                return BetaWebSearchResultBlockParam.a((BetaWebSearchResultBlockParam) value);
            case 18:
                return BetaWebSearchTool20250305.d((BetaWebSearchTool20250305) value);
            case 19:
                return BetaWebSearchTool20260209.g((BetaWebSearchTool20260209) value);
            case 20:
                return BetaWebSearchTool20260318.a((BetaWebSearchTool20260318) value);
            case 21:
                return BetaWebSearchToolRequestError.a((BetaWebSearchToolRequestError) value);
            case 22:
                return BetaWebSearchToolResultBlock.c((BetaWebSearchToolResultBlock) value);
            case 23:
                return BetaWebSearchToolResultBlockParam.c((BetaWebSearchToolResultBlockParam) value);
            case 24:
                return BetaWebSearchToolResultError.a((BetaWebSearchToolResultError) value);
            // The one case outside the message models. It casts value to WorkspaceServiceAsyncImpl
            // and calls that class's static a.
            case 25:
                return WorkspaceServiceAsyncImpl.a((WorkspaceServiceAsyncImpl) value);
            // Cases 26–28 and the default each cover one batch result type.
            case 26:
                return BetaMessageBatchCanceledResult.a((BetaMessageBatchCanceledResult) value);
            case 27:
                return BetaMessageBatchErroredResult.a((BetaMessageBatchErroredResult) value);
            case 28:
                return BetaMessageBatchExpiredResult.a((BetaMessageBatchExpiredResult) value);
            // Catches every selector outside 0–28. For example, selector 30 casts value to
            // BetaMessageBatchSucceededResult, so any other object type throws ClassCastException
            // here.
            default:
                return BetaMessageBatchSucceededResult.a((BetaMessageBatchSucceededResult) value);
        }
    }
}
