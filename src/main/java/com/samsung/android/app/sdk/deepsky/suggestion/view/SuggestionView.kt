/*
 * Hosts a SurfaceView that shows a SurfacePackage supplied by a SurfacePackageUpdater, either the
 * local or the remote implementation, chosen per config. setViewConfig adds the surface, then
 * posts a request carrying the host token, display and size. The updater's callback attaches the
 * package, stores the updater keyed by its SurfaceViewInfo and installs a layout hook that sends
 * later size changes back through relayout. Click, motion, dismiss and disconnect events from the
 * updater are forwarded to the listeners set here. Detaching releases the updaters, and
 * reattaching replays latestConfig.
 */
package com.samsung.android.app.sdk.deepsky.suggestion.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.SurfaceControlViewHost.SurfacePackage
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionData
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SurfaceViewInfo

class SuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnDismissedListener {
        fun onDismissed()
    }

    interface OnExpiredListener {
        fun onExpired(cause: String)
    }

    interface OnMotionEventListener {
        fun onMotionEvent(actionId: Int)
    }

    interface OnSuggestionClickListener {
        fun onClick(data: SuggestionData, viewId: Int)
    }

    private var clickConsumer: OnSuggestionClickListener? = null
    private var dismissedConsumer: OnDismissedListener? = null
    private var expiredConsumer: OnExpiredListener? = null
    private var motionEventConsumer: OnMotionEventListener? = null
    private var latestConfig: SuggestionViewConfig? = null
    /**
     * Built with the same attributes and style as this container. It stays out of the hierarchy
     * until the first setViewConfig adds it.
     */
    private val surfaceView: SurfaceView = SurfaceView(context, attrs, defStyleAttr, defStyleRes)
    /**
     * After a package arrives, this holds at most one entry, because the callback clears the map
     * before putting the new updater. releaseUpdaters empties it.
     */
    private val updaterHash: MutableMap<SurfaceViewInfo, SurfacePackageUpdater> = mutableMapOf()
    /**
     * Installed only once a package has been received. onLayout calls it only when the bounds
     * changed.
     */
    private var onLayoutConsumer: ((width: Int, height: Int) -> Unit)? = null
    /**
     * The last changed layout height. If a received package reports a different height, the
     * request is laid out again at this height.
     */
    private var latestLayoutHeight: Int? = null
    /**
     * Set to listMinHeight by setViewConfig and cleared by releaseViewConfig. onMeasure uses it as
     * the height cap.
     */
    private var latestMeasuredHeight: Int? = null
    /**
     * Released in releaseUpdaters, so the previous package is released before a new one is
     * attached.
     */
    private var latestSurfacePkg: SurfacePackage? = null

    init {
        // The surface stays invisible until a package arrives. Its transparent format and on-top
        // z-order let the remote content draw over the window, and its buffer follows the layout
        // size.
        surfaceView.run {
            visibility = INVISIBLE
            setZOrderOnTop(true)
            holder.setFormat(PixelFormat.TRANSPARENT)
            holder.setSizeFromLayout()
        }
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching released every updater, so containsConfig now returns false and the stored
        // config is requested again.
        latestConfig?.let {
            Log.d(TAG, "onAttachedToWindow, setViewConfig")
            setViewConfig(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow")
        releaseUpdaters()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val layoutHeight = bottom - top
        Log.d(TAG, "onLayout, changed: $changed, height: $layoutHeight")
        // The height is recorded and the layout hook is notified only when the bounds actually
        // changed.
        if (changed) {
            latestLayoutHeight = layoutHeight
            onLayoutConsumer?.invoke(right - left, layoutHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        Log.d(TAG, "onMeasure, width: $width, height: $measuredHeight")
        // An exact height from the parent is used as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // The height is capped at latestMeasuredHeight, then listMinHeight, then 0, and the
        // smaller of the cap and the spec size wins. For example, AT_MOST 800 with listMinHeight
        // 300 gives exactly 300.
        val longestHeight = latestMeasuredHeight ?: (latestConfig?.listMinHeight ?: 0)
        val height = if (measuredHeight < longestHeight) measuredHeight else longestHeight
        Log.d(TAG, "onMeasure, measuredHeight: $longestHeight, retHeight: $height")
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                height, MeasureSpec.EXACTLY
            )
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility changes are handled here, not those of its ancestors.
        if (changedView == this) {
            Log.i(TAG, "onVisibilityChanged, $changedView, $visibility")
            // The surface stays on top only while this view is visible, so a hidden view's surface
            // does not draw above the window.
            if (visibility == VISIBLE) {
                surfaceView.setZOrderOnTop(true)
            } else {
                surfaceView.setZOrderOnTop(false)
            }
        }
    }

    /**
     * To release resources, this method should be called if the view is no longer needed.
     */
    fun releaseViewConfig() {
        releaseUpdaters()
        latestConfig = null
        latestMeasuredHeight = null
    }

    /**
     * Sets a listener for SuggestionView click event.
     */
    fun setOnClickListener(listener: OnSuggestionClickListener?) {
        clickConsumer = listener
    }

    /**
     * Sets a listener for SuggestionView dismiss event.
     */
    fun setOnDismissedListener(listener: OnDismissedListener) {
        dismissedConsumer = listener
    }

    /**
     * Sets a listener for SuggestionView disconnect event.
     */
    fun setOnExpiredListener(listener: OnExpiredListener?) {
        expiredConsumer = listener
    }

    /**
     * Sets a listener for SuggestionView motion event.
     */
    fun setOnMotionEventListener(listener: OnMotionEventListener) {
        motionEventConsumer = listener
    }

    /**
     * Sets the View config to show a result of its suggestion item.
     */
    fun setViewConfig(config: SuggestionViewConfig) {
        Log.i(TAG, "setViewConfig, itemId: ${config.item.id}")
        // The config is skipped when the stored updater reports it is already connected to it.
        if (containsConfig(config)) return

        // The surface is added only on the first call, centred horizontally.
        if (childCount == 0) {
            addView(surfaceView, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        latestMeasuredHeight = measureHeight(config)
        val updater = createSurfacePackageUpdater(config)
        // The request is posted so the surface has been laid out and has a host token before its
        // size is read.
        post {
            // A surface height of 0 or below the minimum becomes listMinHeight. For example, 0
            // with a minimum of 300 gives 300, and 500 gives 500.
            val height = resolveDrawingHeight(surfaceView.height, config.listMinHeight)
            Log.i(
                TAG,
                "setViewConfig ${surfaceView.width}, " + "${surfaceView.height}, height: $height"
            )
            val hostToken = surfaceView.hostToken
            // Without a host token the request is dropped before latestConfig is updated.
            if (hostToken == null) {
                Log.w(TAG, "setViewConfig, hostToken is null.")
                return@post
            }
            val displayId = surfaceView.display.displayId
            val width = surfaceView.width
            val longestHeight = config.listMinHeight
            // The id comes from the surface's hash, so every request from this view carries the
            // same id.
            val id = Integer.toHexString(surfaceView.hashCode())
            // Set before the request is issued, so a synchronous failure can clear it and
            // onAttachedToWindow replays only configs whose request did not fail.
            latestConfig = config
            requestSurfacePackage(
                SurfaceViewInfo(
                    id = id,
                    hostToken = hostToken,
                    displayId = displayId,
                    width = width,
                    height = height,
                    minHeight = longestHeight,
                ), updater
            )
        }
    }

    private fun containsConfig(config: SuggestionViewConfig): Boolean {
        // Only the first stored updater is checked, which matches the map holding at most one
        // entry.
        if (updaterHash.values.firstOrNull()?.isAlreadyConnected(config) == true) {
            Log.i(TAG, "containsConfig, already connected.")
            return true
        }

        return false
    }

    private fun createSurfacePackageUpdater(
        config: SuggestionViewConfig
    ): SurfacePackageUpdater {
        // enableLocalOnly forces the local updater. The extras key selects the remote one, and
        // anything else falls back to local.
        return when {
            config.enableLocalOnly -> SurfacePackageUpdaterLocalImpl(context, config)
            config.item.extras?.containsKey("suggestion_view_service_version_v3") == true -> SurfacePackageUpdaterRemoteImpl(
                context, config
            )

            else -> SurfacePackageUpdaterLocalImpl(context, config)
        }
    }

    /**
     * Returns listMinHeight unchanged.
     */
    private fun measureHeight(config: SuggestionViewConfig): Int {
        val minHeight = config.listMinHeight
        Log.d(TAG, "measureHeight, minHeight: $minHeight")
        return minHeight
    }

    private fun putUpdater(
        info: SurfaceViewInfo, updater: SurfacePackageUpdater, surfacePkg: SurfacePackage
    ) {
        Log.d(TAG, "putUpdater, ${info.hashCode()}")
        updaterHash[info] = updater
        latestSurfacePkg = surfacePkg
    }

    private fun releaseUpdaters() {
        // Each updater is told its info is released before the map is cleared and the last package
        // is released.
        updaterHash.forEach { (info, updater) ->
            Log.d(TAG, "releaseUpdaters, ${info.hashCode()}")
            updater.onSurfacePackageReleased(info)
        }
        updaterHash.clear()
        latestSurfacePkg?.release()
    }

    private fun requestSurfacePackage(info: SurfaceViewInfo, updater: SurfacePackageUpdater) {
        Log.d(TAG, "requestSurfacePackage, info: ${info.hashCode()}")
        // Exceptions thrown while issuing the request or registering the listeners are caught
        // below. Exceptions thrown later, inside the callbacks, are not caught here.
        runCatching {
            updater.getSurfacePackage(info) { surfacePackage, width, height ->
                Log.d(TAG, "received, SurfacePackage, $width, $height")
                // The order matters. The surface is sized first, then the previous updaters and
                // package are released before the new package is attached and stored.
                setSurfaceViewLayoutParam(width, height)
                releaseUpdaters()
                surfaceView.setChildSurfacePackage(surfacePackage)
                surfaceView.visibility = VISIBLE
                putUpdater(info, updater, surfacePackage)
                setOnLayoutConsumer(info)
                // A known layout height that differs from the package height triggers a relayout
                // at the layout height. For example, a package of 400 in a layout of 300 is relaid
                // out at 300.
                if (latestLayoutHeight != null && height != latestLayoutHeight) {
                    Log.i(TAG, "received, different layoutHeight: $latestLayoutHeight")
                    info.height = latestLayoutHeight!!
                    updater.relayout(info)
                }
            }
            updater.setOnClickListener { data, viewId ->
                Log.i(TAG, "clicked, data: ${data.id}, viewId: $viewId")
                clickConsumer?.onClick(data, viewId)
            }
            updater.setOnMotionEventListener { actionId ->
                Log.d(TAG, "motionEvent, actionId: $actionId")
                motionEventConsumer?.onMotionEvent(actionId)
            }
            // A disconnect releases everything and clears latestConfig, so reattaching will not
            // replay the config.
            updater.setOnDisconnectedListener { cause ->
                Log.i(TAG, "disconnected, cause: $cause")
                releaseUpdaters()
                expiredConsumer?.onExpired(cause)
                surfaceView.visibility = INVISIBLE
                latestConfig = null
            }
            // A dismissal hides the surface and clears the config but keeps the updaters until the
            // next release.
            updater.setOnDismissedListener {
                Log.i(TAG, "dismissed")
                dismissedConsumer?.onDismissed()
                surfaceView.visibility = INVISIBLE
                latestConfig = null
            }
            // Only the height follows the remote change, and the current width is kept.
            updater.setOnLayoutChangedListener { _, newHeight ->
                Log.i(TAG, "layoutChanged, height: $newHeight")
                setSurfaceViewLayoutParam(null, newHeight)
            }
        }.onFailure {
            Log.e(TAG, "requestSurfacePackage, ${it.localizedMessage}")
            surfaceView.visibility = INVISIBLE
            latestConfig = null
        }
    }

    /**
     * A height of 0, or any height below minHeight, is raised to minHeight. Otherwise the measured
     * height is kept.
     */
    private fun resolveDrawingHeight(measuredHeight: Int, minHeight: Int): Int =
        if (measuredHeight == 0 || measuredHeight < minHeight) {
            minHeight
        } else {
            measuredHeight
        }

    /**
     * The width comes from measuredWidth, not the width passed in. When info.minHeight is null,
     * the height falls back to itself and stays unchanged. Every stored info is updated in place
     * and then relaid out.
     */
    private fun setOnLayoutConsumer(info: SurfaceViewInfo) {
        onLayoutConsumer = { width, height ->
            Log.d(TAG, "onLayout, view, $width, $height")
            val newWidth = measuredWidth
            val newHeight = resolveDrawingHeight(height, info.minHeight
                ?: height)
            setSurfaceViewLayoutParam(newWidth, newHeight)
            updaterHash.forEach { (info, updater) ->
                Log.i(TAG, "onLayout, request wh: $newWidth, $newHeight")
                info.width = newWidth
                info.height = newHeight
                updater.relayout(info)
            }
        }
    }

    /**
     * A null width keeps the surface's current layout width.
     */
    private fun setSurfaceViewLayoutParam(width: Int?, height: Int) {
        Log.d(TAG, "setSurfaceViewLayoutParam, width: $width, height: $height")
        surfaceView.layoutParams = LayoutParams(
            width ?: surfaceView.layoutParams.width, height
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    companion object {
        private const val TAG = "SSS:SuggestionView"
    }
}
