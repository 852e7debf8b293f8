/*
 * Tracks where a Compose layout element sits on screen and mirrors its rectangle into a shared
 * overlay list as a SizedBrush with the node's radius. Each new position replaces the previous
 * entry, and detaching removes it, so onGloballyPositioned and onDetach together keep at most one
 * entry from this node in the list.
 */
package app.ui2;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import androidx.compose.ui.unit.IntOffsetKt;
import com.tortabex.app.ui.FrostedGlassKt;

// keeps one overlay entry in sync with the bounds of the attached element
public final class HighlightController extends Node implements GlobalPositionAwareModifierNode {
   public StateHolder overlays;
   public float radius;
   public SizedBrush currentOverlay;

   @Override
   public final void onDetach() {
      SizedBrush overlay = this.currentOverlay;
      if (overlay != null) {
         this.overlays.list.remove(overlay);
      }

      this.currentOverlay = null;
   }

   @Override
   public final void onGloballyPositioned(LayoutCoordinates coordinates) {
      if (!isAttached()) {
         return;
      }

      // If either corner cannot be resolved, nothing changes and any previous entry stays in the
      // list.
      Offset topLeft = FrostedGlassKt.resolveOffsetOrNull(coordinates, 0L);
      if (topLeft != null) {
         long size = coordinates.getSize-YbymL2g();
         // The packed size holds width in its high 32 bits and height in its low 32, so this point
         // is the far corner.
         Offset bottomRight = FrostedGlassKt.resolveOffsetOrNull(coordinates, IntOffsetKt.IntOffset((int)(size >> 32), (int)(size & 0xffffffffL)));
         if (bottomRight != null) {
            long topLeftPacked = topLeft.packedValue;
            long bottomRightPacked = bottomRight.packedValue;
            Rect bounds = new Rect(Offset.getX-impl(topLeftPacked), Offset.getY-impl(topLeftPacked), Offset.getX-impl(bottomRightPacked), Offset.getY-impl(bottomRightPacked));
            SizedBrush overlay = this.currentOverlay;
            // Unchanged bounds return early, so layout passes at the same spot leave the list
            // alone.
            if (bounds.equals(overlay != null ? overlay.bounds : null)) {
               return;
            }

            overlay = this.currentOverlay;
            if (overlay != null) {
               this.overlays.list.remove(overlay);
            }

            this.currentOverlay = null;
            overlay = new SizedBrush(bounds, this.radius);
            this.overlays.list.add(overlay);
            this.currentOverlay = overlay;
         }
      }
   }
}
