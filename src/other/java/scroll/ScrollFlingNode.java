/*
 * Modifier node whose spec is the same static ScrollSpec for every instance. The enabled flag is
 * not read here.
 */
package scroll;

import node.SpecProvider;
import ui.ModifierNode;

public final class ScrollFlingNode extends ModifierNode implements SpecProvider {
    public static final ScrollSpec DEFAULT_SPEC = new ScrollSpec();
    public boolean enabled;

    @Override
    public Object getSpec() {
        return DEFAULT_SPEC;
    }
}
