/*
 * Renders a filtered list of suggestion items into a view tree owned by a SurfaceControlViewHost,
 * then passes the host's SurfacePackage to a caller together with a measured size.
 * getSurfacePackage builds a swipe-dismissable root and adds a ListView whose adapter binds each
 * item through assignText. It then attaches the root to a new host and waits for the first layout
 * pass before reporting width and height. The listener setters store callbacks in fields that the
 * click, dismiss and touch handlers read only when an event fires, so they may be set before or
 * after the package exists. onSurfacePackageReleased and relayout act on the host stored by the
 * latest getSurfacePackage call.
 */
package com.samsung.android.app.sdk.deepsky.suggestion.view

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.samsung.android.app.sdk.deepsky.R
import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionData
import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionItem
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SuggestionViewSpec
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SurfaceViewInfo
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.widget.SwipeDismissFrameLayout

internal class SurfacePackageUpdaterLocalImpl(
    private val context: Context,
    private val viewConfig: SuggestionViewConfig,
) : SurfacePackageUpdater {
    /**
     * Keeps the host and the package it produced together so that both can be released in one
     * place.
     */
    data class HostContainer(
        val host: SurfaceControlViewHost,
        val pkg: SurfaceControlViewHost.SurfacePackage,
    )

    companion object {
        private const val TAG = "SSS:SurfacePackageUpdaterLocalImpl"
    }

    /**
     * These values are read from viewConfig once, at construction, so later changes to the config
     * object do not reach this instance.
     */
    private val item: SuggestionItem = viewConfig.item
    private val viewSpec: SuggestionViewSpec = viewConfig.viewSpec
    private val maxSuggestionCount = viewConfig.maxSuggestionCount
    /**
     * Entries are compared against the hashCode of each item's id, not the id itself; an empty
     * list disables the include filter.
     */
    private val includedIdList: List<Int> = viewConfig.includedDataId
    private val excludedIdList: List<Int> = viewConfig.excludedDataId

    /**
     * Resolves a package name to its visible label. Any failure yields null, such as an unknown
     * package or a label that is a CharSequence but not a String, since the ClassCastException is
     * caught too.
     */
    internal class PackageAppName(private val context: Context) {
        fun getAppNameOrNull(packageName: String): String? {
            val pm = context.applicationContext.packageManager
            return runCatching {
                pm.getApplicationLabel(
                    pm.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                ) as String
            }.getOrNull()
        }
    }

    /**
     * Callbacks are looked up when an event fires, not when views are bound, so replacing one
     * takes effect for views that already exist.
     */
    private var clickConsumer: ((SuggestionData, Int) -> Unit)? = null
    private var disconnectedConsumer: ((Int) -> Unit)? = null
    private var dismissedConsumer: (() -> Unit)? = null
    private var motionEventConsumer: ((Int) -> Unit)? = null
    private var hostContainer: HostContainer? = null

    /**
     * Binds one SuggestionData into an item view. Each target id in viewSpec is optional, and an
     * id that is absent from the view is skipped through the null-safe findViewById.
     */
    private fun assignText(view: View, data: SuggestionData, viewSpec: SuggestionViewSpec) {
        viewSpec.titleId?.let {
            view.findViewById<TextView>(it)?.text = data.title
        }

        viewSpec.descriptionId?.let {
            view.findViewById<TextView>(it)?.text = data.description
        }

        viewSpec.iconId?.let {
            val intId: Int = it.toInt()
            val uri = data.icon
            val uriString: String? = uri?.toString()
            // Only a non-null URI with a non-empty string form is loaded. Any exception from
            // setImageURI is swallowed and leaves the view's current image in place. Every other
            // case shows the default suggestion drawable.
            if (uri != null && uriString != null && uriString.isNotEmpty()) {
                runCatching {
                    view.findViewById<ImageView>(intId)?.setImageURI(uri)
                }
            } else {
                view.findViewById<ImageView>(intId)?.apply {
                    setImageResource(R.drawable.sss_ic_suggestion)
                }
            }
        }

        viewSpec.suggestionFromId?.let {
            // An explicit suggestionFrom wins. Otherwise the "source" extra is treated as a
            // package name, and its label is formatted with sss_suggestion_from. The result is an
            // empty string when the extra is missing or the label lookup fails.
            val text = when {
                data.suggestionFrom.isNotEmpty() -> data.suggestionFrom

                else -> data.extras?.getString("source")?.let { source ->
                    PackageAppName(context).getAppNameOrNull(source)?.let { appName ->
                        context.getString(R.string.sss_suggestion_from, appName)
                    } ?: ""
                } ?: ""
            }
            view.findViewById<TextView>(it)?.text = text
        }

        // Listeners are reattached on every bind, so a recycled row reports its current item. The
        // id passed on is that of the clicked child view.
        viewSpec.clickableIdList?.forEach { viewId ->
            view.findViewById<View>(viewId)?.apply {
                setOnClickListener { view ->
                    clickConsumer?.invoke(data, view.id)
                }
            }
        }
    }

    /**
     * Builds the ListView, attaches it to rootView with match-parent width and wrap-content
     * height, and binds the filtered items to it.
     */
    private fun createView(
        rootView: ViewGroup,
        item: SuggestionItem,
        viewSpec: SuggestionViewSpec,
        suggestionCount: Int,
        includedIds: List<Int>,
        excludedIds: List<Int>,
    ): ListView {
        Log.d(TAG, "createView, item: ${item.id}")

        // A spec view that inflates to something other than a ListView throws; when no spec view
        // is given, a plain ListView with a transparent selector is used.
        val listView = viewSpec.listView?.apply(context, rootView) as? ListView
            ?: run {
                @Suppress("REDUNDANT_ELSE_IN_WHEN")
                when (viewSpec.listView) {
                    null -> {
                        ListView(context).apply {
                            setSelector(R.color.transparent)
                        }
                    }

                    else -> throw IllegalArgumentException("viewSpec.listView is not ListView")
                }
            }
        rootView.addView(
            listView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // Exclusion runs first, then inclusion. Example: for ids hashing to 1, 2 and 3, with
        // excluded [2] and included [1, 2], only the item hashing to 1 remains.
        val data = item.items.filter {
            !excludedIds.contains(it.id.hashCode())
        }.filter {
            if (includedIds.isNotEmpty()) {
                includedIds.contains(it.id.hashCode())
            } else {
                true
            }
        }.toList()
        val listItemView =
            requireNotNull(viewSpec.listItemView) { "Required value was null." }
        val adapter = object : BaseAdapter() {
            // Rows are capped by suggestionCount. Example: 5 filtered items with a count of 3 show
            // 3 rows.
            override fun getCount() = minOf(data.size, suggestionCount)

            override fun getItem(position: Int) = data[position]

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup?,
            ): View {
                // Reuses the view the ListView offers when there is one; otherwise inflates
                // listItemView with no parent.
                val view = convertView ?: listItemView.apply(context, null)

                val suggestionData = data[position]
                assignText(view, suggestionData, viewSpec)

                return view
            }
        }
        listView.adapter = adapter

        return listView
    }

    /**
     * Reports the list's laid-out width and height, lowering the height to first-row height times
     * maxListItemVisibleCount when that product is smaller. Example: for a list 400 tall with a
     * 120-tall first row, a max of 2 gives 240, while a max of 4 gives 480, which is not smaller,
     * so 400 is kept. With no max or no first child, the full size is reported.
     */
    private fun measureView(
        listView: ListView,
        maxListItemVisibleCount: Int?,
        consumer: (Int, Int) -> Unit,
    ) {
        listView.waitForLayout {
            val listMeasuredWidth = listView.width
            val listMeasuredHeight = listView.height
            Log.d(TAG, "listMeasured: $listMeasuredWidth, $listMeasuredHeight")

            maxListItemVisibleCount?.let { maxCount ->
                listView.getChildAt(0)?.let { firstChild ->
                    val itemHeightMeasured = firstChild.height
                    Log.d(TAG, "itemHeightMeasured: $itemHeightMeasured")
                    itemHeightMeasured * maxCount
                }?.let { heightGuess ->
                    when {
                        heightGuess < listMeasuredHeight ->
                            consumer.invoke(listMeasuredWidth, heightGuess)

                        else -> consumer.invoke(listMeasuredWidth, listMeasuredHeight)
                    }
                } ?: consumer.invoke(listMeasuredWidth, listMeasuredHeight)
            } ?: consumer.invoke(listMeasuredWidth, listMeasuredHeight)
        }
    }

    // Runs the block once, after the next layout pass of this view.
    private inline fun View.waitForLayout(
        crossinline runnable: () -> Unit,
    ) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener before running the block makes it fire once, even if the
                // block throws. Failures are logged and not rethrown.
                this@waitForLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                runCatching {
                    runnable.invoke()
                }.onFailure {
                    Log.e(TAG, "runnable", it)
                }
            }
        })
    }

    /**
     * Throws when the item is invalid or any of hostToken, displayId, width or height is null. The
     * consumer is never called during this call; it runs after the list's first layout pass.
     */
    override fun getSurfacePackage(
        info: SurfaceViewInfo,
        consumer: (SurfaceControlViewHost.SurfacePackage, Int, Int) -> Unit,
    ) {
        Log.d(TAG, "getSurfacePackage, info: $info, item: ${item.id}")

        if (!item.valid) {
            throw IllegalStateException("getSurfacePackage, item is not valid")
        }

        val hostToken = requireNotNull(info.hostToken) { "Required value was null." }
        val displayId = requireNotNull(info.displayId) { "Required value was null." }.toInt()
        val viewWidth = requireNotNull(info.width) { "Required value was null." }.toInt()
        val viewHeight = requireNotNull(info.height) { "Required value was null." }.toInt()

        val display = context.getSystemService(DisplayManager::class.java).getDisplay(displayId)
        // Capped against the unfiltered item count; the adapter caps again against the filtered
        // size.
        val suggestionCount = minOf(item.items.size, maxSuggestionCount)

        val rootView = SwipeDismissFrameLayout(context).apply {
            setSwipeable(viewSpec.enableSwipeDismiss ?: false)
            addCallback(object: SwipeDismissFrameLayout.Callback() {
                override fun onDismissed(layout: SwipeDismissFrameLayout) {
                    // The root is hidden on a swipe dismissal before the dismiss callback runs.
                    this@apply.visibility = View.INVISIBLE
                    dismissedConsumer?.invoke()
                }
            })
            // Only down, up, cancel and outside actions are forwarded; moves and other actions are
            // dropped.
            setDispatchTouchEventListener { action ->
                when (action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE -> {
                        motionEventConsumer?.invoke(action)
                    }
                }
            }
        }
        val listView = createView(rootView, item, viewSpec, suggestionCount, includedIdList, excludedIdList)

        val host = SurfaceControlViewHost(context, display, hostToken).apply {
            setView(rootView, viewWidth, viewHeight)
        }
        val pkg = host.surfacePackage
            ?: throw IllegalStateException("Required value was null.")
        // Stored so that onSurfacePackageReleased and relayout can reach this host.
        hostContainer = HostContainer(host, pkg)
        measureView(listView, viewSpec.maxListItemVisibleCount) { width, height ->
            consumer.invoke(pkg, width, height)
        }
    }

    /**
     * Compares the given config with the one this instance was built from, using equals.
     */
    override fun isAlreadyConnected(config: SuggestionViewConfig): Boolean =
        viewConfig == config

    override fun onSurfacePackageReleased(info: SurfaceViewInfo) {
        Log.d(TAG, "onSurfacePackageReleased, info: $info")

        // Releases both the host and its package. Of the stored listeners, only the click consumer
        // is cleared.
        hostContainer?.let {
            it.host.release()
            it.pkg.release()
        }
        clickConsumer = null
    }

    override fun relayout(info: SurfaceViewInfo) {
        Log.d(TAG, "relayout, info: $info")

        // Both sizes must be non-null even when no host exists yet, in which case the call does
        // nothing further.
        val viewWidth = requireNotNull(info.width) { "Required value was null." }.toInt()
        val viewHeight = requireNotNull(info.height) { "Required value was null." }.toInt()

        hostContainer?.let {
            it.host?.let { host ->
                host.relayout(viewWidth, viewHeight)
            }
        }
    }

    override fun setOnClickListener(consumer: ((SuggestionData, Int) -> Unit)?) {
        clickConsumer = consumer
    }

    override fun setOnDisconnectedListener(consumer: ((Int) -> Unit)?) {
        disconnectedConsumer = consumer
    }

    override fun setOnDismissedListener(consumer: (() -> Unit)?) {
        dismissedConsumer = consumer
    }

    override fun setOnLayoutChangedListener(consumer: ((Int, Int) -> Unit)?) {
        // No op
    }

    override fun setOnMotionEventListener(consumer: ((Int) -> Unit)?) {
        motionEventConsumer = consumer
    }
}
