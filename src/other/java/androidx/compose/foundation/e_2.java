/*
 * Holds a composition local whose default is DefaultIndication.instance and attaches an indication
 * to a modifier.
 */
package androidx.compose.foundation;

import app.compose.CompositionLocal;
import app.interaction.DefaultIndication;
import app.interaction.IndicationNodeFactory;
import app.interaction.IndicationSource;
import app.modifier.ModifierFactory;
import app.modifier.Modifier2;
import app.node.SemanticsRoot;
import app.source.IndicationInstance;
import focus.IndicationLambda;

public abstract class e_2 {
    public static final CompositionLocal a;

    static {
        DefaultIndication instance = DefaultIndication.instance;
        a = new CompositionLocal(instance);
    }

    /**
     * A null indication returns the modifier unchanged, an IndicationNodeFactory becomes an
     * IndicationModifierElement, and any other indication is wrapped in an IndicationLambda, with
     * 3 as its second argument, under SemanticsRoot.key.
     */
    public static final Modifier2 a(Modifier2 modifier2, IndicationInstance indicationInstance, IndicationSource indicationSource) {
        if (indicationSource == null) {
            return modifier2;
        }
        if (indicationSource instanceof IndicationNodeFactory) {
            return modifier2.then(new IndicationModifierElement(indicationInstance, (IndicationNodeFactory)indicationSource));
        }
        return ModifierFactory.create(modifier2, SemanticsRoot.key, new IndicationLambda(indicationSource, 3, indicationInstance));
    }
}
