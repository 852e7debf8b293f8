/*
 * Orders semantics nodes, or pairs headed by bounds, by their float edges. Kind 0 sorts from left
 * to right, kind 1 from right to left, and any other kind compares the first bounds of two pairs
 * by top, then bottom. Three shared instances cover these kinds.
 */
package app.semantics;

import java.util.Comparator;

import app.geometry.Bounds;
import app.tree.SemanticsNode;
import app.util.Pair;

public final class NodeComparator implements Comparator {
    public static final NodeComparator BOUNDS_ORDER = new NodeComparator(0);
    public static final NodeComparator REVERSE_BOUNDS_ORDER = new NodeComparator(1);
    public static final NodeComparator SIZE_ORDER = new NodeComparator(2);
    public final int kind;

    public NodeComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // left, top, bottom, right
                Bounds bounds = ((SemanticsNode) obj).getBounds();
                Bounds bounds2 = ((SemanticsNode) obj2).getBounds();
                // Float.compare keeps NaN and -0.0 in a consistent order; for example, equal lefts
                // of 10 with tops 5 and 8 return -1 at the second key.
                int compare = Float.compare(bounds.left, bounds2.left);
                if (compare == 0) {
                    compare = Float.compare(bounds.top, bounds2.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds.bottom, bounds2.bottom);
                        if (compare == 0) {
                            compare = Float.compare(bounds.right, bounds2.right);
                        }
                    }
                }
                return compare;
            }
            case 1: {
                // right (descending), top, bottom, left (descending)
                Bounds bounds = ((SemanticsNode) obj).getBounds();
                Bounds bounds2 = ((SemanticsNode) obj2).getBounds();
                // Operands are swapped so that larger right edges come first; rights of 100 and 80
                // give -1 for the first node.
                int compare = Float.compare(bounds2.right, bounds.right);
                if (compare == 0) {
                    compare = Float.compare(bounds.top, bounds2.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds.bottom, bounds2.bottom);
                        if (compare == 0) {
                            compare = Float.compare(bounds2.left, bounds.left);
                        }
                    }
                }
                return compare;
            }
            default: {
                // top, then bottom of the grouped bounds
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // The second elements of the pairs are ignored, so pairs with equal top and bottom
                // compare equal whatever their payload.
                int compare = Float.compare(((Bounds) pair.first).top, ((Bounds) pair2.first).top);
                return compare == 0 ? Float.compare(((Bounds) pair.first).bottom, ((Bounds) pair2.first).bottom) : compare;
            }
        }
    }
}
