/*
 * Draws a frosted pane: the blurred backdrop sits behind the pane's own content and is clipped to
 * rounded corners. PaneElement creates a PaneNode and later pushes new values into it. The node
 * records its root offset whenever it is positioned. Each draw then uses that offset to line the
 * backdrop up under the pane.
 */
package com.tortabex.app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.geometry.RoundRect
import glass.Backdrop

/** Draws the host's backdrop blurred behind a frosted pane, clipped to its rounded corners. */
data class PaneElement(val backdrop: Backdrop, val cornerRadiusPx: Float) : ModifierNodeElement<PaneNode>() {
    override fun create() = PaneNode(backdrop, cornerRadiusPx)

    /**
     * Reusing the node keeps its cached position and blur layer across changes of backdrop or
     * radius.
     */
    override fun update(node: PaneNode) {
        node.backdrop = backdrop
        node.cornerRadiusPx = cornerRadiusPx
    }
}

class PaneNode(var backdrop: Backdrop, var cornerRadiusPx: Float) :
    Modifier.Node(), DrawModifierNode, GlobalPositionAwareModifierNode {
    private var position: Offset? = null
    private var blurLayer: GraphicsLayer? = null

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        position = coordinates.rootOffsetOrNull(Offset.Zero)
    }

    override fun ContentDrawScope.draw() {
        val source = backdrop.layer
        val origin = backdrop.origin
        val at = position
        // Created once and cached. newBlurLayer gives null before the host's first draw, so later
        // draws try again.
        val layer = blurLayer ?: backdrop.newBlurLayer()?.also { blurLayer = it }
        if (source != null && origin != null && at != null && layer != null) {
            val clip = Path().apply {
                addRoundRect(RoundRect(size.toRect(), CornerRadius(cornerRadiusPx, cornerRadiusPx)))
            }
            clipPath(clip) {
                // Example: backdrop origin (0, 0) and pane at (40, 100) give an offset of (-40,
                // -100).
                drawBlurredBackdrop(source, layer, size.toRect(), origin - at, backdrop.blurRadius)
            }
        }
        // Content is drawn after the blur, so it sits on top. It is still drawn when any of the
        // blur inputs is missing.
        drawContent()
    }
}
