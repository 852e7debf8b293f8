package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.MotionEvent
import android.view.SurfaceView

/**
 * Translucent surface kept on top of the window and drawn by a front-buffered renderer.
 * Touch events are not handled by the view itself.
 */
class SketchSurfaceView(context: Context) : SurfaceView(context), RenderMarker {
    private var renderer: p1.h_2? = null
    private val touchHelper: F4.i_2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    var freezeCount2 = 0

    /**
     * False while no renderer exists or after it has been marked released.
     */
    val ready: Boolean
        get() = renderer?.k == false

    init {
        // The surface is drawn above the window and translucent, so views below stay visible
        // through it.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        isClickable = false
        isFocusable = false
        // Created once per view and passed to every renderer made on later attaches.
        touchHelper = F4.i_2(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The renderer may fail to start; the view then stays without one.
        try{
            renderer = p1.h_2(this, touchHelper)
        }catch (t:Throwable){
            renderer = null
        }
    }

    override fun onDetachedFromWindow() {
        val current = renderer
        // Teardown runs only for a renderer not yet released; k marks it released.
        if (current != null && !current.k) {
            current.b?.holder?.removeCallback(current.v)
            current.b = null
            current.d(D.s0(current, 9, null))
            current.k = true
        }
        // Cleared before super, so the next attach builds a new renderer.
        renderer = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false, together with isClickable false, leaves touches to other views.
        return false
    }
}
