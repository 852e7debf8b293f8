/*
 * Adds an optional frosted-glass look to Compose UI. Composition locals switch the look on, set
 * how translucent containers are, and carry a captured Backdrop or BackdropSource down the tree.
 * GlassBackdropHost records its content into a Backdrop through captureBackdrop, and panes marked
 * with frosted attach a PaneElement that reads it. A second route uses backdropSource and
 * frostedFromSource, which draw a quarter-resolution blur of a recorded layer behind a shape
 * through drawBlurredBackdrop. When glass is off or blur is unavailable, the helpers fall back to
 * plain colours, outline borders, zero elevation and no animation.
 */
package com.tortabex.app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import glass.Backdrop
import glass.BackdropSource
import glass.GlassSupport
import kotlin.math.ceil
import kotlin.math.floor

/** Whether the frosted glass look is switched on. */
val LocalGlassEnabled = compositionLocalOf { false }

/** How translucent frosted containers are; 0 keeps them opaque. */
val LocalGlassTranslucency = compositionLocalOf { 0f }

/** Backdrop captured by the enclosing [GlassBackdropHost]. */
val LocalBackdrop = staticCompositionLocalOf<Backdrop?> { null }

/** Source layer that frosted surfaces may blur from. */
val LocalBackdropSource = staticCompositionLocalOf<BackdropSource?> { null }

/**
 * Created on first access and then shared.
 */
val frostedBlurEffect: RenderEffect by lazy { BlurEffect(14f, 14f) }

/**
 * Wraps AlertDialog. popInAnimation does nothing while glass is off, and frosted does nothing
 * without a backdrop. The same 28.dp radius goes to frosted and to the frosted shape, so the blur
 * and the dialog outline have the same corners.
 */
@Composable
fun GlassAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    properties: DialogProperties = DialogProperties(),
) {
    val frosted = LocalGlassEnabled.current
    val cornerRadius = 28.dp
    val dialogModifier = modifier.popInAnimation().frosted(cornerRadius)
    val shape = RoundedCornerShape(if (!frosted) 8.dp else cornerRadius)
    // copy(alpha = 0.95f) replaces the translucency alpha instead of multiplying it. With
    // translucency 0.4 and blur available, the container would be 0.6 opaque, but the dialog still
    // uses 0.95.
    val containerColor = glassContainerColor(MaterialTheme.colorScheme.surfaceContainerHighest)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = dialogModifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = shape,
        containerColor = if (frosted) containerColor.copy(alpha = 0.95f) else containerColor,
        tonalElevation = 0.dp,
        properties = properties,
    )
}

/**
 * Uses one radius, 16.dp with glass on or 6.dp with it off, for both the frosted blur and the menu
 * shape. Shadow elevation is zero when glass is off and also when a backdrop is present.
 */
@Composable
fun GlassDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    val frosted = LocalGlassEnabled.current
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.frosted(if (frosted) 16.dp else 6.dp).glassHighlight(),
        offset = offset,
        shape = RoundedCornerShape(if (frosted) 16.dp else 6.dp),
        containerColor = glassContainerColor(),
        tonalElevation = 0.dp,
        shadowElevation = glassShadowElevation(14.dp),
        border = glassBorder(),
        content = content,
    )
}

/**
 * With glass off, content appears and disappears at once and is only in the composition while
 * visible. With glass on, content rises from an eighth of its height lower, so a 400px panel
 * starts 50px down.
 */
@Composable
fun GlassAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    if (!LocalGlassEnabled.current) {
        if (visible) {
            Box(modifier) { content() }
        }
        return
    }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(200)) +
            slideInVertically(tween(240, easing = FastOutSlowInEasing)) { fullHeight -> fullHeight / 8 },
        exit = fadeOut(tween(150)) +
            slideOutVertically(tween(180)) { fullHeight -> fullHeight / 8 },
    ) {
        content()
    }
}

/**
 * Keeps one Backdrop per host. LocalBackdropSource is reset to null, so content inside does not
 * blur from an outer source. captureBackdrop comes before background in the chain, so the recorded
 * layer includes the background colour.
 */
@Composable
fun GlassBackdropHost(
    backgroundColor: Color,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val backdrop = remember { Backdrop() }
    CompositionLocalProvider(
        LocalBackdrop provides backdrop,
        LocalBackdropSource provides null,
    ) {
        Box(modifier.captureBackdrop(backdrop).background(backgroundColor)) {
            content()
        }
    }
}

/**
 * True only when glass is on, blur is supported and an enclosing backdropSource is provided.
 */
@Composable
fun hasBackdropSource(): Boolean =
    LocalGlassEnabled.current && GlassSupport.isBlurAvailable && LocalBackdropSource.current != null

/** Shadow elevation that drops to zero when a backdrop source already provides real blur. */
@Composable
fun glassSourceShadowElevation(elevation: Dp): Dp =
    if (hasBackdropSource()) 0.dp else glassElevation(elevation)

/**
 * Draws [sourceLayer] blurred into the area of [rect], padded by [blurRadius].
 * The blur runs at a quarter of the resolution and is scaled back up.
 */
fun DrawScope.drawBlurredBackdrop(
    sourceLayer: GraphicsLayer,
    blurLayer: GraphicsLayer,
    rect: Rect,
    sourceOffset: Offset,
    blurRadius: Float,
) {
    // The region grows by blurRadius on each side so the edges of the blur sample pixels from
    // beyond rect. For a 100x40 rect at (10,20) with radius 14, left is -4 and top is 6. The layer
    // is then ceil(128*0.25)=32 by ceil(68*0.25)=17 pixels.
    val left = floor(rect.left - blurRadius)
    val top = floor(rect.top - blurRadius)
    val padding = 2 * blurRadius
    // Clamped to 1 so an empty rect still gives a valid layer size.
    val width = ceil((rect.width + padding) * 0.25f).toInt().coerceAtLeast(1)
    val height = ceil((rect.height + padding) * 0.25f).toInt().coerceAtLeast(1)
    blurLayer.clip = true
    // The radius is scaled by the same quarter as the layer, so after upscaling the blur looks
    // like the full radius.
    val blurRadiusScaled = blurRadius * 0.25f
    blurLayer.renderEffect = BlurEffect(blurRadiusScaled, blurRadiusScaled)
    blurLayer.record(IntSize(width, height)) {
        scale(0.25f, 0.25f, pivot = Offset.Zero) {
            // Shifts the source so the padded region's top-left corner lands at the layer origin.
            // sourceOffset is where the source's origin sits in this scope.
            translate(sourceOffset.x - left, sourceOffset.y - top) {
                drawLayer(sourceLayer)
            }
        }
    }
    // Scaling by 4 undoes the 0.25 scale, so the 32x17 layer covers the 128x68 padded area again.
    translate(left, top) {
        scale(4.0f, 4.0f, pivot = Offset.Zero) {
            drawLayer(blurLayer)
        }
    }
}

/** Records the content into a layer that frosted surfaces can blur from. */
@Composable
fun Modifier.backdropSource(source: BackdropSource): Modifier {
    // Draws the content into a layer, shows that layer on screen, then publishes the layer and its
    // coordinates on source for frostedFromSource to read. With glass off or blur unsupported, the
    // modifier is unchanged.
    if (LocalGlassEnabled.current && GlassSupport.isBlurAvailable) {
        val layer = rememberGraphicsLayer()
        return onGloballyPositioned { coordinates -> source.coordinates = coordinates }
            .drawWithContent {
                layer.record { this@drawWithContent.drawContent() }
                drawLayer(layer)
                source.layer = layer
            }
    }
    return this
}

/** Captures the content into [backdrop] so that frosted panes above it can blur it. */
@Composable
fun Modifier.captureBackdrop(backdrop: Backdrop): Modifier {
    // The blur layers are handed to backdrop.update to fill. They are released and the list
    // cleared when the modifier leaves the composition or the graphics context changes.
    if (LocalGlassEnabled.current && GlassSupport.isBlurAvailable) {
        val contentLayer = rememberGraphicsLayer()
        val graphicsContext = LocalGraphicsContext.current
        val blurLayers = remember { ArrayList<GraphicsLayer>() }
        DisposableEffect(graphicsContext) {
            onDispose {
                blurLayers.forEach { graphicsContext.releaseGraphicsLayer(it) }
                blurLayers.clear()
            }
        }
        val blurRadiusPx = with(LocalDensity.current) { 14.dp.toPx() }
        val origin = remember { mutableStateOf<Offset?>(null) }
        // origin stays null until the first positioning, and becomes null again whenever the
        // coordinates are detached or cannot be mapped.
        return onGloballyPositioned { coordinates -> origin.value = coordinates.rootOffsetOrNull(Offset.Zero) }
            .drawWithContent {
                contentLayer.record { this@drawWithContent.drawContent() }
                drawLayer(contentLayer)
                // Runs after the content has been drawn, so update always gets this frame's
                // recording together with the latest known origin, which may be null.
                backdrop.update(contentLayer, origin.value, blurLayers, graphicsContext, blurRadiusPx)
            }
    }
    return this
}

@Composable
fun hasBackdrop(): Boolean =
    LocalGlassEnabled.current && GlassSupport.isBlurAvailable && LocalBackdrop.current != null

/** A panel's own background: the surface colour, or frosted glass where glass is on. */
@Composable
fun Modifier.panelBackground(): Modifier =
    if (hasBackdrop()) frosted(0.dp) else background(MaterialTheme.colorScheme.surfaceContainer)

/**
 * Attaches a PaneElement only when a host has provided a backdrop; otherwise the modifier is
 * returned unchanged. panelBackground passes 0.dp, which gives square corners.
 */
@Composable
fun Modifier.frosted(cornerRadius: Dp): Modifier {
    val backdrop = LocalBackdrop.current
    if (hasBackdrop() && backdrop != null) {
        val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }
        return then(PaneElement(backdrop, cornerRadiusPx))
    }
    return this
}

/** Draws the blurred backdrop source behind the content, clipped to [shape]. */
@Composable
fun Modifier.frostedFromSource(shape: RoundedCornerShape): Modifier {
    // position is this node's root position, so subtracting it from the source's root origin
    // places the source in local coordinates. A source at root (0,0) and a node at (40,100) give
    // (-40,-100).
    val source = LocalBackdropSource.current
    if (hasBackdropSource() && source != null) {
        val position = remember { mutableStateOf(Offset.Zero) }
        val blurLayer = rememberGraphicsLayer()
        val blurRadiusPx = with(LocalDensity.current) { 14.dp.toPx() }
        return onGloballyPositioned { coordinates -> position.value = coordinates.positionInRoot() }
            .drawBehind {
                // Draws nothing until the source has recorded a layer and its coordinates map to
                // the root.
                val sourceLayer = source.layer ?: return@drawBehind
                val sourceOrigin = source.coordinates?.rootOffsetOrNull(Offset.Zero) ?: return@drawBehind
                val clip = Path().apply {
                    addOutline(shape.createOutline(size, layoutDirection, this@drawBehind))
                }
                // The clip is needed because drawBlurredBackdrop paints a padded area larger than
                // the node.
                clipPath(clip) {
                    drawBlurredBackdrop(
                        sourceLayer,
                        blurLayer,
                        size.toRect(),
                        sourceOrigin - position.value,
                        blurRadiusPx,
                    )
                }
            }
    }
    return this
}

/**
 * Treats the theme as dark when the surface luminance is below 0.3.
 */
@Composable
fun isDarkGlass(): Boolean =
    MaterialTheme.colorScheme.surface.luminance() < 0.3f

/**
 * With glass on, the border fades from top to bottom; dark themes use much fainter white. With
 * glass off, it is a flat outlineVariant stroke.
 */
@Composable
fun glassBorder(): BorderStroke {
    if (LocalGlassEnabled.current) {
        val colors = if (isDarkGlass()) {
            listOf(
                Color.White.copy(alpha = 0.22f),
                Color.White.copy(alpha = 0.04f),
            )
        } else {
            listOf(
                Color.White.copy(alpha = 0.9f),
                Color.White.copy(alpha = 0.25f),
            )
        }
        return BorderStroke(1.dp, Brush.verticalGradient(colors))
    }
    return BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
}

/**
 * Tints the colour 6% toward primary, then sets alpha to 1 minus the translucency, halved without
 * blur. Translucency 0.4 gives 0.6 with blur and 0.8 without.
 */
@Composable
fun glassContainerColor(color: Color = MaterialTheme.colorScheme.surfaceContainerHigh): Color {
    if (!LocalGlassEnabled.current) return color
    val tinted = lerp(color, MaterialTheme.colorScheme.primary, 0.06f)
    return tinted.copy(
        alpha = 1.0f - LocalGlassTranslucency.current * (if (GlassSupport.isBlurAvailable) 1.0f else 0.5f),
    )
}

/** Returns [elevation] only while the glass look is on. */
@Composable
fun glassElevation(elevation: Dp): Dp =
    if (!LocalGlassEnabled.current) 0.dp else elevation

/**
 * Behind the content, fills a faint white sheen and then draws a 1dp highlight line along the top
 * edge.
 */
@Composable
fun Modifier.glassHighlight(): Modifier {
    if (!LocalGlassEnabled.current) return this
    val highlight = Color.White.copy(alpha = if (isDarkGlass()) 0.1f else 0.5f)
    val sheenAlpha = if (isDarkGlass()) 0.07f else 0.1f
    return drawBehind {
        drawRect(Color.White.copy(alpha = sheenAlpha))
        drawLine(
            color = highlight,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 1.dp.toPx(),
        )
    }
}

/** Maps [local] to root coordinates, or null when detached or the mapping fails. */
fun LayoutCoordinates.rootOffsetOrNull(local: Offset): Offset? {
    // runCatching turns any exception from localToRoot into null.
    if (!isAttached) return null
    return runCatching { localToRoot(local) }.getOrNull()
}

/** Draws a soft, slightly lowered shadow around [rect], outside of [clip]. */
fun DrawScope.drawSoftShadow(rect: Rect, cornerRadius: Float, clip: Path) {
    // Stacks ten rounded rects, for i from 1 to 10, each 1.5dp wider and at 0.035 alpha, so the
    // shade is darkest near the edge and fades out 15dp away. Every rect is moved 4dp down.
    // ClipOp.Difference keeps the shadow out of the clip area.
    val step = 1.5.dp.toPx()
    val dropY = 4.dp.toPx()
    clipPath(clip, ClipOp.Difference) {
        for (i in 1 until 11) {
            val spread = i * step
            drawRoundRect(
                color = Color.Black.copy(alpha = 0.035f),
                topLeft = Offset(rect.left - spread, rect.top - spread + dropY),
                size = Size(rect.width + 2 * spread, rect.height + 2 * spread),
                cornerRadius = CornerRadius(cornerRadius + spread, cornerRadius + spread),
            )
        }
    }
}

/** Shadow elevation that drops to zero when a captured backdrop already provides real blur. */
@Composable
fun glassShadowElevation(elevation: Dp): Dp =
    if (hasBackdrop()) 0.dp else glassElevation(elevation)

/**
 * Fades in from 0 while scaling from 0.92 to 1, using the default animation spec. The effect keyed
 * on Unit starts once, when the modifier enters the composition. progress is read inside the layer
 * block, so each frame only updates the layer.
 */
@Composable
fun Modifier.popInAnimation(): Modifier {
    if (!LocalGlassEnabled.current) return this
    val progress = remember { Animatable(0.0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f)
    }
    return graphicsLayer {
        val value = progress.value
        alpha = value
        scaleX = 0.92f + 0.08f * value
        scaleY = 0.92f + 0.08f * value
    }
}

/**
 * Fades in while moving up from 16dp below its place to its final position.
 */
@Composable
fun Modifier.slideInAnimation(): Modifier {
    if (!LocalGlassEnabled.current) return this
    val progress = remember { Animatable(0.0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f)
    }
    return graphicsLayer {
        val value = progress.value
        alpha = value
        translationY = (1f - value) * 16.dp.toPx()
    }
}
