/*
 * Writes a value chosen by variant into one shared MutableState each time it is invoked. Most
 * branches ignore the current value, so repeating a call leaves the same result. Only the two
 * negating branches depend on what the state already held. Several branches first copy a static
 * field of another class into a local that is never read, and that access can make the JVM
 * initialize that class on first use. The constructor only stores its two arguments.
 */
package app.ui2;

import androidx.compose.ui.geometry.Rect;
import java.util.Set;

/**
 * Each instance writes one fixed result into holder, picked by variant. Variant 21 and variant 27
 * instead negate the value holder already holds. No other work is done, and kotlin.Unit.INSTANCE is always
 * returned.
 */
public final class FlagSetterAction
implements kotlin.jvm.functions.Function0 {
    /**
     * Receives a Boolean, a Rect or null depending on variant, so code that reads it must expect
     * the type the chosen variant writes.
     */
    public final androidx.compose.runtime.MutableState holder;
    /**
     * Not range-checked by the constructor; values outside 0 to 28 reach the fall-through after
     * the switch.
     */
    public final int variant;

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState holder = this.holder;
        // Variants 0-2, 11, 15, 17, 19, 24 and 26 store TRUE. Variants 3, 4, 8, 16, 22 and 25
        // store FALSE. Variants 21 and 27 flip the stored value, and 23 stores a Rect. Every other
        // variant stores null.
        switch (variant) {
            case 0: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 5: {
                // In variants 5 to 12 the set local is never read. Only the access to
                // BookDetailScreensKt.repositories remains, and it can trigger that class's static
                // initializer the first time.
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 6: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 7: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 8: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 9: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 10: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 11: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 12: {
                Set set = BookDetailScreensKt.repositories;
                holder.setValue(null);
                return unit;
            }
            case 13: {
                holder.setValue(null);
                return unit;
            }
            case 14: {
                // Same pattern with ScreenDefaults.instance; the stored value is still null.
                Object instance = ScreenDefaults.instance;
                holder.setValue(null);
                return unit;
            }
            case 15: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 16: {
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 17: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 18: {
                holder.setValue(null);
                return unit;
            }
            case 19: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 20: {
                // ReaderLocals.localValue is read and dropped the same way in variants 20 and 21.
                androidx.compose.runtime.ProvidableCompositionLocal local = ReaderLocals.localValue;
                holder.setValue(null);
                return unit;
            }
            case 21: {
                androidx.compose.runtime.ProvidableCompositionLocal local = ReaderLocals.localValue;
                // holder must already hold a Boolean. A null fails unboxing with a
                // NullPointerException, and any other type fails the cast. TRUE becomes FALSE and
                // FALSE becomes TRUE, and the boolean result is boxed again for setValue.
                holder.setValue(((Boolean)holder.getValue()) == false);
                return unit;
            }
            case 22: {
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 23: {
                // A new Rect is built on every call, so holder never shares an instance between
                // calls.
                holder.setValue(new Rect(0.0f, 0.0f, 1.0f, 1.0f));
                return unit;
            }
            case 24: {
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 25: {
                holder.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                IntroSection introSection = IntroScreensKt.section;
                holder.setValue(Boolean.TRUE);
                return unit;
            }
            case 27: {
                IntroSection introSection = IntroScreensKt.section;
                // Same negation as variant 21, after reading IntroScreensKt.section into an unused
                // local.
                holder.setValue(((Boolean)holder.getValue()) == false);
                return unit;
            }
            case 28: {
                holder.setValue(null);
                return unit;
            }
        }
        // Any variant not listed, such as -1 or 29, stores null here, the same as the explicit
        // null cases.
        holder.setValue(null);
        return unit;
    }

    public FlagSetterAction(androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.holder = mutableState;
    }
}
