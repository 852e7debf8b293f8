/*
 * Defers a call to a static helper on a beta message model class until invoke, applying it to an
 * argument captured at construction. The selector chooses among thirty arms, and each casts the
 * captured object to the class that owns its helper, or to a nested type of it, then returns the
 * helper's result. Nothing is cached, so each invoke calls the helper again with the same
 * argument.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaToolComputerUse20250124;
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

import functions.ObjectSupplier;

/**
 * Implements ObjectSupplier, so a caller can hold it as a no-argument source and decide when, or
 * whether, the helper runs.
 */
public final class ToolSupplier implements ObjectSupplier {

    /**
     * Position in 0–28 naming an arm; out-of-range values, including negatives, select the default
     * arm without error.
     */
    public final int selector;
    /**
     * Held as Object, so its type is not checked at construction; a mismatch with the selector
     * shows only when invoke casts it and throws ClassCastException.
     */
    public final Object argument;

    /**
     * Argument comes first and selector second, the reverse of the field order; ValueSupplier uses
     * the same order, while the mapper constructors take only a selector.
     */
    public ToolSupplier(Object p, int selector) {
        this.selector = selector;
        this.argument = p;
    }

    @Override
    public Object invoke() {
        // For example, selector 3 casts argument to BetaToolReferenceBlock and returns
        // BetaToolReferenceBlock.a of it; a null argument passes the cast and reaches the helper
        // as null.
        return switch (selector) {
            // Arms 0, 2, 15, 17, 19 and 21 expect a nested InputExample, and arm 24 a nested
            // Input, rather than the outer class named before them.
            case 0 -> BetaToolComputerUse20250124.InputExample.a((BetaToolComputerUse20250124.InputExample) argument);
            case 1 -> BetaToolComputerUse20251124.b((BetaToolComputerUse20251124) argument);
            case 2 -> BetaToolComputerUse20251124.InputExample.a((BetaToolComputerUse20251124.InputExample) argument);
            case 3 -> BetaToolReferenceBlock.a((BetaToolReferenceBlock) argument);
            case 4 -> BetaToolReferenceBlockParam.a((BetaToolReferenceBlockParam) argument);
            case 5 -> BetaToolResultBlockParam.d((BetaToolResultBlockParam) argument);
            case 6 -> BetaToolSearchToolBm25_20251119.b((BetaToolSearchToolBm25_20251119) argument);
            case 7 -> BetaToolSearchToolRegex20251119.a((BetaToolSearchToolRegex20251119) argument);
            case 8 -> BetaToolSearchToolResultBlock.b((BetaToolSearchToolResultBlock) argument);
            case 9 -> BetaToolSearchToolResultBlockParam.b((BetaToolSearchToolResultBlockParam) argument);
            case 10 -> BetaToolSearchToolResultError.b((BetaToolSearchToolResultError) argument);
            case 11 -> BetaToolSearchToolResultErrorParam.a((BetaToolSearchToolResultErrorParam) argument);
            case 12 -> BetaToolSearchToolSearchResultBlock.b((BetaToolSearchToolSearchResultBlock) argument);
            case 13 -> BetaToolSearchToolSearchResultBlockParam.a((BetaToolSearchToolSearchResultBlockParam) argument);
            case 14 -> BetaToolTextEditor20241022.b((BetaToolTextEditor20241022) argument);
            case 15 -> BetaToolTextEditor20241022.InputExample.a((BetaToolTextEditor20241022.InputExample) argument);
            case 16 -> BetaToolTextEditor20250124.a((BetaToolTextEditor20250124) argument);
            case 17 -> BetaToolTextEditor20250124.InputExample.a((BetaToolTextEditor20250124.InputExample) argument);
            case 18 -> BetaToolTextEditor20250429.d((BetaToolTextEditor20250429) argument);
            case 19 -> BetaToolTextEditor20250429.InputExample.a((BetaToolTextEditor20250429.InputExample) argument);
            case 20 -> BetaToolTextEditor20250728.d((BetaToolTextEditor20250728) argument);
            case 21 -> BetaToolTextEditor20250728.InputExample.a((BetaToolTextEditor20250728.InputExample) argument);
            case 22 -> BetaToolUseBlock.b((BetaToolUseBlock) argument);
            case 23 -> BetaToolUseBlockParam.a((BetaToolUseBlockParam) argument);
            case 24 -> BetaToolUseBlockParam.Input.a((BetaToolUseBlockParam.Input) argument);
            case 25 -> BetaToolUsesKeep.a((BetaToolUsesKeep) argument);
            case 26 -> BetaToolUsesTrigger.a((BetaToolUsesTrigger) argument);
            case 27 -> BetaUrlImageSource.a((BetaUrlImageSource) argument);
            case 28 -> BetaUrlPdfSource.a((BetaUrlPdfSource) argument);
            // Runs for 29 and any value outside 0–28, so a bad selector ends here and fails only
            // if the argument is neither null nor a BetaUsage.
            default -> BetaUsage.d((BetaUsage) argument);
        };
    }
}
