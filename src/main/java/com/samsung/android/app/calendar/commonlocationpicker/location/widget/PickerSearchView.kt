/*
 * Builds the location picker's search bar from an inflated binding: a search field, a map type
 * spinner, and clear and voice buttons. The init block wires the search view, the text field
 * listeners and the buttons once. After a presenter is set, updateForPickerMode applies the picker
 * mode to the IME options, the close button, the spinner and the layout widths. Touch, key, clear
 * and voice events reach the map fragment or activity through searchListener cast to
 * MapTypeChangeListener, so the listener must implement that interface or the cast throws.
 * Configuration changes and mode updates both rebuild the ConstraintSet percentages from the
 * companion weight arrays.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import app.reminder.util.NetworkUtils as ClickUtils
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import com.samsung.android.app.calendar.commonlocationpicker.MapTypeChangeListener
import com.samsung.android.app.calendar.commonlocationpicker.LocationPresenter
import com.samsung.android.app.calendar.commonlocationpicker.LocationSearchBinding
import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.MapTypeSpinnerAdapter
import com.samsung.android.app.calendar.commonlocationpicker.MapCallbackMarker
import com.samsung.android.app.calendar.commonlocationpicker.StringMatcher as MapTypeItemSelectedListener
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity
import com.samsung.android.app.calendar.commonlocationpicker.location.spinner.MapTypeSpinner
import com.samsung.android.app.calendar.commonlocationpicker.utils.SearchUtils
import app.device.RegionUtils
import app.keyguard.ViewVisibility
import semcompat.semRequestAccessibilityFocus
import semcompat.semSetHoverPopupType
import seslcompat.seslGetBackButton
import seslcompat.seslSetSviEnabled

/**
 * PickerSearchView.kt
 * @brief 검색 바(search field + map type spinner)를 구성하는 커스텀 뷰.
 *        SearchView 설정과 spinner adapter 초기화를 담당한다.
 */
class PickerSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val TAG: String = "[LocationPicker] ${PickerSearchView::class.simpleName}"

    /**
     * While null, the map fragment is never reached and handlers fall back to false, except the
     * search key path, which still reports the key as consumed.
     */
    @JvmField
    var searchListener: MapCallbackMarker? = null

    /**
     * Read by every handler and by updateConstraints. While null, pickerMode compares as null, so
     * MAP-only branches are skipped and updateForPickerMode does nothing.
     */
    @JvmField
    var presenter: LocationPresenter? = null

    /**
     * Holds what seslSetSviEnabled returned during setup, not the requested flag; onVoiceClick
     * passes it to SearchUtils.getSearchIntent.
     */
    var sviEnabled: Boolean = false

    /**
     * Property initializers run in declaration order before the init block, so the binding is
     * inflated and attached to this FrameLayout before any setup call uses it.
     */
    @JvmField
    val binding: LocationSearchBinding =
        LocationSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs once per construction while presenter and searchListener are still null, so nothing
     * mode-dependent is applied until updateForPickerMode.
     */
    init {
        setupSearchView()
        setupSearchField()
        setupButtons()
    }

    fun getInnerSearchView(): SearchView = binding.searchFieldView

    fun setListener(listener: MapCallbackMarker) {
        searchListener = listener
    }

    fun setPresenter(presenter: LocationPresenter) {
        this.presenter = presenter
    }

    /**
     * The orientation comes from newConfig, and a null config counts as not landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        val isLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateConstraints(isLandscape)
    }

    private fun setupSearchView() {
        val searchView = binding.searchFieldView
        val searchManager = context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val componentName = ComponentName(context, LocationActivity::class.java)

        Log.i(TAG, "Set SearchableInfo: $componentName")
        sviEnabled = searchView.seslSetSviEnabled(SearchUtils.isSupportSamsungVoice())
        // The SearchableInfo is looked up for LocationActivity's component, so the searchable
        // configuration registered for that activity is the one used.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
    }

    private fun setupSearchField() {
        val searchEditText: AutoCompleteTextView = binding.searchFieldView.searchSrcText
        searchEditText.semSetHoverPopupType(1)
        searchEditText.setOnTouchListener { view, event -> onSearchTouch(view, event) }
        searchEditText.setOnClickListener { onSearchClick(it) }
        // The field itself is passed along so the search key path can read its current text.
        searchEditText.setOnKeyListener { view, keyCode, event ->
            onSearchKey(searchEditText, view, keyCode, event)
        }
    }

    private fun setupButtons() {
        Log.i(TAG, "Init SearchView Buttons")
        val searchView = binding.searchFieldView

        val clearButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Clear and voice clicks go through ClickUtils.setDebouncedClickListener instead of a
        // plain setOnClickListener.
        ClickUtils.setDebouncedClickListener({ onClearClick(it) }, clearButton)

        val voiceButton = searchView.findViewById<ImageView>(R.id.search_voice_btn)
        ClickUtils.setDebouncedClickListener({ onVoiceClick(it) }, voiceButton)
    }

    /**
     * Call after setPresenter. pickerMode and mapType must be non-null, or the !! checks throw
     * NullPointerException. LIST mode turns off state saving on the field; other modes turn it
     * back on with different private IME options.
     */
    fun updateForPickerMode() {
        presenter?.let { presenter ->
            val searchField = binding.searchFieldView.searchSrcText

            when (presenter.pickerMode) {
                Constants.PickerMode.LIST -> {
                    searchField.privateImeOptions = "disableImage=true"
                    searchField.isSaveEnabled = false
                }
                else -> {
                    searchField.privateImeOptions = "flagNoFullscreen|actionSearch"
                    searchField.isSaveEnabled = true
                }
            }
            updateCloseButton(presenter.pickerMode!!)
            updateMapTypeSpinner(presenter.pickerMode!!, presenter.mapType!!)

            // No Configuration is passed here, unlike onConfigurationChanged, so the orientation
            // is read from the current resources.
            val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            updateConstraints(isLandscape)
        }
    }

    private fun updateMapTypeSpinner(pickerMode: Constants.PickerMode, mapType: Constants.MapType) {
        // Outside a Korea network the spinner is left untouched: no visibility, adapter, listener
        // or selection is set.
        if (!RegionUtils.isKoreaNetwork(context)) return

        val isVisible = pickerMode == Constants.PickerMode.MAP
        ViewVisibility.setVisibleOrGone(binding.mapChangeSpinner, isVisible)

        binding.mapChangeSpinner.apply {
            // A new adapter and listener are set on every call, so repeated mode updates replace
            // them rather than stack them.
            setAdapter(MapTypeSpinnerAdapter(this@PickerSearchView.context, this))
            val marginTopPx = this@PickerSearchView.resources.getDimensionPixelSize(R.dimen.search_actionbar_margin_top)
            val sliderHeight = this@PickerSearchView.context.resources.getDimensionPixelSize(R.dimen.search_actionbar_slider_bar_height)
            // Example: a slider height of 20px and a top margin of 8px give an offset of 20 - 16 =
            // 4px; a larger margin makes the offset negative.
            dropDownVerticalOffset = sliderHeight - (marginTopPx * 2)
            onItemSelectedListener = MapTypeItemSelectedListener(this@PickerSearchView)
            // Posted so that adjustSpinnerPadding reads the spinner's measuredWidth after it has
            // been measured.
            post { adjustSpinnerPadding(isVisible, this) }
            setSelection(Constants.MapType.getPositionFromType(mapType).toInt())
        }
    }

    fun updateCloseButton(pickerMode: Constants.PickerMode) {
        Log.i(TAG, "Update SearchView Buttons")
        val searchView = binding.searchFieldView
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)

        if (closeButton != null) {
            Log.i(TAG, "Find Close Button Image View")
            // Deferred to the view's message queue. The mode captured now is the one applied, even
            // if the presenter's mode changes before the runnable runs.
            closeButton.post { updateCloseButtonState(closeButton, pickerMode, searchView) }
        }
    }

    /**
     * Returns true, consuming the touch, only in MAP mode on ACTION_DOWN when the current map
     * fragment reports isMapLoaded. Every other case lets the field handle the event.
     */
    private fun onSearchTouch(view: View, event: MotionEvent) = when {
        presenter?.pickerMode != Constants.PickerMode.MAP -> false
        event.action != android.view.MotionEvent.ACTION_DOWN -> false
        else -> searchListener?.let {
            LocationActivity.getCurrentMapFragment((it as MapTypeChangeListener).activity)
        }?.isMapLoaded ?: false
    }

    internal fun onSearchClick(view: View) {
        if (presenter?.pickerMode != Constants.PickerMode.MAP) return
        searchListener?.let {
            LocationActivity.getCurrentMapFragment((it as MapTypeChangeListener).activity)
        }?.isMapLoaded
    }

    /**
     * In MAP mode, Tab is never consumed and other keys are consumed only while the map is loaded.
     * Outside MAP mode, KEYCODE_SEARCH or Ctrl+F searches with the field's text and returns true
     * even when no fragment is found.
     */
    private fun onSearchKey(
        searchEditText: AutoCompleteTextView,
        view: View,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return when {
            presenter?.pickerMode == Constants.PickerMode.MAP -> {
                when {
                    keyCode == KeyEvent.KEYCODE_TAB -> false
                    else -> searchListener?.let {
                        LocationActivity.getCurrentMapFragment((it as MapTypeChangeListener).activity)
                    }?.isMapLoaded ?: false
                }
            }
            // With a null event only KEYCODE_SEARCH can match, since the Ctrl check needs an
            // event.
            keyCode == KeyEvent.KEYCODE_SEARCH ||
                (event?.isCtrlPressed == true && keyCode == KeyEvent.KEYCODE_F) -> {
                searchListener?.let {
                    LocationActivity.getCurrentMapFragment((it as MapTypeChangeListener).activity)
                }?.search(searchEditText.text.toString())
                true
            }
            else -> false
        }
    }

    /**
     * Clears the query without submitting it, asks the map fragment to refresh, then moves
     * accessibility focus back to the text field.
     */
    private fun onClearClick(view: View) {
        binding.searchFieldView.setQuery("", false)
        searchListener?.let {
            LocationActivity.getCurrentMapFragment((it as MapTypeChangeListener).activity)
        }?.refreshMap()
        binding.searchFieldView.searchSrcText.semRequestAccessibilityFocus()
    }

    private fun onVoiceClick(view: View) {
        // Does nothing without a listener. If the activity's launcher is null, no intent is
        // launched.
        val searchListener = this.searchListener ?: return
        val intent = SearchUtils.getSearchIntent(sviEnabled)
        (searchListener as MapTypeChangeListener).activity.activityResultLauncher?.launch(intent)
    }

    /**
     * When the spinner is shown, the back button is hidden and disabled, and the text gets start
     * padding equal to the spinner width minus its start margin. Example: a 120px spinner with a
     * 16px margin gives 104px padding. When the spinner is hidden, padding is 0 and the back
     * button is visible and enabled.
     */
    private fun adjustSpinnerPadding(isVisible: Boolean, spinner: MapTypeSpinner) {
        val searchField = binding.searchFieldView
        searchField.searchSrcText.let { searchEditText ->
            val visibility = if (isVisible) View.GONE else View.VISIBLE
            // seslGetBackButton is called for each use, and the null check keeps a missing back
            // button from throwing.
            if (searchField.seslGetBackButton() != null) {
                searchField.seslGetBackButton()!!.isEnabled = visibility == View.VISIBLE
                searchField.seslGetBackButton()!!.visibility = visibility
            }
            val spinnerMarginStart = resources.getDimensionPixelSize(R.dimen.location_map_type_spinner_margin_start)
            val paddingStart = if (!isVisible) 0 else spinner.measuredWidth - spinnerMarginStart
            searchEditText.setPaddingRelative(paddingStart, 0, 0, 0)
        }
    }

    private fun updateConstraints(isLandscape: Boolean) {
        val layout = binding.root
        // The ConstraintSet is cloned from the current layout on each call, so only the three
        // percent widths change.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        // In MAP mode the weights depend on orientation. Portrait picks index 1: start and end
        // areas 0.1611 each, container 0.6777. Landscape picks index 0: 0.2875 and 0.425. Any
        // other mode, or no presenter, gives the side areas zero width and the container full
        // width.
        val isPortrait = presenter?.pickerMode == Constants.PickerMode.MAP
        if (isPortrait) {
            val index = if (!isLandscape) 1 else 0
            val startWeight: Float = PortraitStartAreaWeights[index].toFloat()
            val endWeight: Float = PortraitEndAreaWeights[index].toFloat()

            constraintSet.constrainPercentWidth(R.id.search_view_start_area, startWeight)
            constraintSet.constrainPercentWidth(R.id.search_view_end_area, startWeight)
            constraintSet.constrainPercentWidth(R.id.search_container, endWeight)
        } else {
            constraintSet.constrainPercentWidth(R.id.search_view_start_area, 0.0f)
            constraintSet.constrainPercentWidth(R.id.search_view_end_area, 0.0f)
            constraintSet.constrainPercentWidth(R.id.search_container, 1.0f)
        }

        constraintSet.applyTo(layout)
    }

    companion object {
        /**
         * updateConstraints indexes these arrays with 0 for landscape and 1 for portrait, so both
         * arrays must keep at least two entries.
         */
        @JvmField
        val PortraitStartAreaWeights: Array<Float> = arrayOf(0.2875f, 0.1611f)

        @JvmField
        val PortraitEndAreaWeights: Array<Float> = arrayOf(0.425f, 0.6777f)

        @JvmStatic
        fun updateCloseButtonState(view: ImageView, pickerMode: Constants.PickerMode, searchView: SearchView) {
            val isListMode = pickerMode == Constants.PickerMode.LIST
            view.setEnabled(isListMode)
            view.setFocusable(isListMode)
            view.importantForAccessibility =
                if (isListMode) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val shouldBeVisible = isListMode && searchView.searchSrcText.text.isNotEmpty()
            ViewVisibility.setVisibleOrGone(view, shouldBeVisible)
        }
    }
}

/** The search view's text field (appcompat's search_src_text). */
private val SearchView.searchSrcText: AutoCompleteTextView
    get() = findViewById(androidx.appcompat.R.id.search_src_text)
