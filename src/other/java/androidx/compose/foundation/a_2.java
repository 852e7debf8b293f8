/*
 * Builds modifier chains for click, combined click, selection, toggle, background and hover
 * behaviour, either by appending an element with then or by creating one through ModifierFactory
 * under SemanticsRoot.key. Methods taking an int n read its bits as flags that swap particular
 * arguments for defaults before building. The click builders choose among four constructions by
 * the indication's type and the presence of an interaction source.
 */
package androidx.compose.foundation;

import app.graphics.Brush;
import app.graphics.RectangleShape;
import app.graphics.Shape;
import app.graphics.ShapeOutline;
import app.interaction.IndicationNodeFactory;
import app.interaction.IndicationSource;
import app.interaction.SelectableFactory;
import app.interaction.ToggleableFactory;
import app.modifier.ModifierEmpty;
import app.modifier.ModifierFactory;
import app.modifier.Modifier2;
import app.node.SemanticsRoot;
import app.semantics.Role;
import app.source.InteractionSource;
import app.util.Function0;

public abstract class a_2 {
    /**
     * Bit 0x10 of n drops the role, so n = 0x10 forwards a null role and n = 0 keeps it; the label
     * handed to c is always null.
     */
    public static Modifier2 d(Modifier2 modifier2, InteractionSource interactionSource, IndicationSource indicationSource, boolean bl, Role role, Function0 function0, int n) {
        if ((n & 0x10) != 0) {
            role = null;
        }
        return a_2.c(modifier2, interactionSource, indicationSource, bl, null, role, function0);
    }

    public static Modifier2 e(Modifier2 modifier2, boolean bl, String string2, Role role, Function0 function0, int n) {
        // Bit 1 forces bl to true, bit 2 clears the string and bit 4 clears the role. For example,
        // n = 6 keeps bl but passes a null string and role; function0 is never replaced.
        boolean bl2 = (n & 1) != 0 ? true : bl;
        String string3 = (n & 2) != 0 ? null : string2;
        Role role2 = (n & 4) != 0 ? null : role;
        return ModifierFactory.create(modifier2, SemanticsRoot.key, new SelectableFactory(bl2, string3, role2, function0));
    }

    public static Modifier2 g(Modifier2 modifier2, Role role, Function0 function0, Function0 function02, int n) {
        // Bit 4 of n drops the role; the toggle factory always gets true as its first flag.
        if ((n & 4) != 0) {
            role = null;
        }
        return ModifierFactory.create(modifier2, SemanticsRoot.key, new ToggleableFactory(true, null, role, null, function0, null, function02));
    }

    public static Modifier2 a(Modifier2 modifier2, Brush brush) {
        Shape shape = RectangleShape.instance;
        // Brush background: color slot 0L, alpha 1.0f, rectangle shape, final argument 1 where b
        // passes 2.
        return modifier2.then(new BackgroundElement(0L, brush, 1.0f, shape, 1));
    }

    public static final Modifier2 b(Modifier2 modifier2, long l, ShapeOutline shapeOutline) {
        // Solid color l with no brush, in the given outline.
        return modifier2.then(new BackgroundElement(l, null, 1.0f, shapeOutline, 2));
    }

    public static final Modifier2 c(Modifier2 modifier2, InteractionSource interactionSource, IndicationSource indicationSource, boolean bl, String string2, Role role, Function0 function0) {
        // The instanceof test comes first because a factory is also non-null. A null indication
        // gets a plain ClickableElement; otherwise, with an interaction source, e_2.a places the
        // indication ahead of a ClickableElement given null; with no interaction source the
        // element is built through ModifierFactory.
        Modifier2 element = indicationSource instanceof IndicationNodeFactory ? new ClickableElement(interactionSource, (IndicationNodeFactory)indicationSource, bl, string2, role, function0) : (indicationSource == null ? new ClickableElement(interactionSource, null, bl, string2, role, function0) : (interactionSource != null ? e_2.a(ModifierEmpty.instance, interactionSource, indicationSource).then(new ClickableElement(interactionSource, null, bl, string2, role, function0)) : ModifierFactory.create(ModifierEmpty.instance, SemanticsRoot.key, new b_2(indicationSource, bl, string2, role, function0))));
        return modifier2.then(element);
    }

    public static final Modifier2 f(Modifier2 modifier2, InteractionSource interactionSource, IndicationSource indicationSource, boolean bl, String string2, Role role, String string3, Function0 function0, Function0 function02, Function0 function03) {
        // Same four-way choice as c, but function03 precedes string3, function0 and function02 in
        // each constructor, so the element's order differs from this method's.
        Modifier2 element = indicationSource instanceof IndicationNodeFactory ? new CombinedClickableElement(interactionSource, (IndicationNodeFactory)indicationSource, bl, string2, role, function03, string3, function0, function02) : (indicationSource == null ? new CombinedClickableElement(interactionSource, null, bl, string2, role, function03, string3, function0, function02) : (interactionSource != null ? e_2.a(ModifierEmpty.instance, interactionSource, indicationSource).then(new CombinedClickableElement(interactionSource, null, bl, string2, role, function03, string3, function0, function02)) : ModifierFactory.create(ModifierEmpty.instance, SemanticsRoot.key, new c_2(indicationSource, bl, string2, role, function03, string3, function0, function02))));
        return modifier2.then(element);
    }

    public static Modifier2 h(Modifier2 modifier2, InteractionSource interactionSource) {
        return modifier2.then(new HoverableElement(interactionSource));
    }
}
