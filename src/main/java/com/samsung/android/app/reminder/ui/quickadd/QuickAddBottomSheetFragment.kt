package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.handler.WeakCallbackHandler
import app.misc2.TemplateItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewController
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TemplateCallback
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import app.speech.SpeechRecognitionHelper
import app.log2.Logger2 as AppLog

/**
 * The quick-add panel: a bottom sheet that MainListActivity puts into its quick-add container
 * (so it is laid out as a plain fragment there, not as a dialog). It hosts the quick-add editor
 * (QuickAddBottomSheetFragmentAddViewImpl over an AddPresenterImpl), the option area that takes
 * the keyboard's place (date/time, place, images), the template suggestions and the voice input
 * states. The activity side (the quick-add bar, dim layer, full add screen) is driven through
 * QuickAddButtonDelegate, reached here as buttonDelegate.owner.
 */
class QuickAddBottomSheetFragment : BottomSheetDialogFragment() {

    /** Soft keyboard state as the insets animation callback tracks it. */
    class SoftInputStateWatcher {
        @JvmField var sipShown = false
        @JvmField var animating = false
        @JvmField var imeVisible = false
        @JvmField var inputView: View? = null
    }

    /** Delivers activity results that belong to the quick-add editor to its presenter. */
    inner class ResultHandler {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            AppLog.logInfo(TAG, "onActivityResult $requestCode $resultCode")
            val presenter = viewImpl.presenter as? AddPresenterImpl ?: return
            if (data != null && resultCode == android.app.Activity.RESULT_OK) {
                data.extras?.let { presenter.restoreFromArguments(it) }
                presenter.model.reminder?.let { presenter.updateReminder(it, false) }
            }
        }
    }

    lateinit var viewImpl: QuickAddBottomSheetFragmentAddViewImpl

    // QuickAddButtonDelegate.prepareAddModel hands the view its presenter before the fragment is attached.
    init { viewImpl = QuickAddBottomSheetFragmentAddViewImpl(this, WeakCallbackHandler(Handler.Callback { false }), QuickAddViewBridge(this)) }

    @JvmField var buttonDelegate: QuickAddButtonDelegate2? = null
    @JvmField var transitionAnimator: QuickAddTransitionAnimator? = null
    @JvmField var templateView: View? = null
    @JvmField var scrollHolder: ScrollViewHolder? = null
    @JvmField var inputMethodDialog: Dialog? = null
    @JvmField var pendingBranch: Function0<*>? = null
    @JvmField internal var pendingAnimation: QuickAddGuidePopup? = null
    @JvmField var eventMode: Int? = null
    @JvmField var isImeShowing = false

    /**
     * What the area under the editor shows: 0 the keyboard, other values an option panel in the
     * keyboard's place (1 date/time, 2 place, 3 image picker, 4 category).
     */
    @JvmField val stateData = MutableLiveData(0)
    val maxCount = MutableLiveData(10)

    lateinit var rootView: View
    lateinit var editorAreaContainer: View
    lateinit var editorAreaTextScrollView: CustomNestedScrollView
    lateinit var optionAreaScrollView: CustomNestedScrollView
    lateinit var imagePickerAreaContainer: View
    lateinit var bottomDummyView: View
    lateinit var sipContainer: View
    lateinit var autoSaveProgressBar: ProgressBar
    lateinit var selectedConditionItemRecyclerView: RecyclerView
    lateinit var selectedConditionItemAdapter: ConditionItemAdapter
    var addButton: View? = null
    var templateAdapter: TemplateItemAdapter? = null
    var templateListener: TemplateCallback? = null

    var setupListener: Any? = null
    var fullAddListener: Runnable? = null
    var templateItem: TemplateItem? = null
    var initialReminder: Reminder? = null
    var isFooter = false
    var isRestored = false
    var isDismissed = false
    var useTransition = true
    var showHintText = false
    var bottomVisible = true
    var editorFocusLocked = false
    var sipShown = false
    var showGuideTip = false
    var imeHideHandled = false
    var animationStarted = false
    var autoSaveStartTime = 0L
    var appBarHeight = 0
    var imeHeight = 0
    var frameAnimator: ValueAnimator? = null
    var softInputStateWatcher: SoftInputStateWatcher? = SoftInputStateWatcher()

    private var voiceMode = 0
    var selectedMode = 0
    private val resultHandler = ResultHandler()
    private val autoSaveHandler by lazy { AutoSaveProgressHandler(this, Looper.getMainLooper()) }

    val addListAdapter: AddListAdapter
        get() = viewImpl.adapter!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val delegate = (context as? MainListActivity)?.quickAddDelegate
        if (delegate != null && buttonDelegate == null) {
            buttonDelegate = QuickAddButtonDelegate2(delegate)
        }
        if (!::viewImpl.isInitialized) {
            viewImpl = QuickAddBottomSheetFragmentAddViewImpl(
                this,
                WeakCallbackHandler(Handler.Callback { false }),
                QuickAddViewBridge(this)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quick_add_bottom_sheet, container, false)
        rootView = view
        editorAreaContainer = view.requireViewById(R.id.editor_area_container)
        editorAreaTextScrollView = view.requireViewById(R.id.editor_area_text_scroll_view)
        optionAreaScrollView = view.requireViewById(R.id.option_area_scroll_view)
        imagePickerAreaContainer = view.requireViewById(R.id.image_picker_area_container)
        bottomDummyView = view.requireViewById(R.id.bottom_dummy_view)
        sipContainer = view.requireViewById(R.id.sip_container)
        autoSaveProgressBar = view.requireViewById(R.id.auto_save_progress_bar)
        addButton = view.findViewById(R.id.add_button)
        templateView = view.findViewById(R.id.template_view)
        // The handle: a tap or a drag up lifts the sheet (its bottom margin) and hands what was typed
        // to the full add screen in the list's add container (QuickAddButtonDelegate3).
        val handle = view.requireViewById<QuickAddHandlerView>(R.id.drag_handle)
        handle.stretchView = view
        handle.editorAreaContainer = editorAreaContainer
        handle.templateView = templateView
        handle.fullAddExpandListener = buttonDelegate?.owner?.let { QuickAddButtonDelegate3(this, it) }
        selectedConditionItemRecyclerView = view.requireViewById(R.id.selected_condition_item_recycler_view)
        selectedConditionItemAdapter = ConditionItemAdapter(selectedConditionItemRecyclerView)
        selectedConditionItemRecyclerView.adapter = selectedConditionItemAdapter
        // The editor list and its adapter, as AddFragment builds them (no toolbar: the quick-add variant).
        viewImpl.recyclerView = view.requireViewById(R.id.recycler_view)
        viewImpl.adapter = AddListAdapter(requireActivity(), AddViewController(viewImpl, viewImpl.weakRefHandler, null), lifecycleScope).apply { presenter = viewImpl.presenter as? AddPresenterImpl }
        scrollHolder = ScrollViewHolder(editorAreaTextScrollView)
        addButton?.setOnClickListener(SaveClickListener(this))
        templateListener = BlurRunnable(this)
        view.setWindowInsetsAnimationCallback(BottomSheetInsetsCallback(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDismissed = false
        buttonDelegate?.owner?.sheetShowing = true
        stateData.observe(viewLifecycleOwner) { mode -> updateAccessibilityStates(mode ?: 0) }
        // Attaches the adapter to the list and creates the new reminder, as AddFragment.onViewCreated does.
        viewImpl.notifyChanged()
        (viewImpl.presenter as? AddPresenterImpl)?.start()
        if (useTransition) {
            setupEnterTransition()
        } else {
            buttonDelegate?.setSheetVisible(true, false)
            buttonDelegate?.owner?.sheetShowing = false
        }
    }

    override fun onDestroyView() {
        autoSaveHandler.removeCallbacksAndMessages(null)
        frameAnimator?.cancel()
        frameAnimator = null
        pendingAnimation?.hide()
        pendingAnimation = null
        super.onDestroyView()
    }

    fun getResultHandler(): ResultHandler = resultHandler

    // ---- voice input -------------------------------------------------------------------------

    /** Voice input state: 0 none, 2 listening with partial results, 3 final result shown. */
    fun setMode(mode: Int) {
        AppLog.logInfo(TAG, "setMode $mode")
        voiceMode = mode
        if (mode != 0) updateOptionArea(0, 4, this, false)
        addButton?.isEnabled = mode != 2
        updateAccessibilityStates(selectedMode)
    }

    fun isVoiceMode(): Boolean = voiceMode != 0

    fun stopVoiceRecognition() {
        if (isVoiceMode()) {
            SpeechRecognitionHelper.getInstance().stopRecognize(false)
        }
    }

    // ---- showing and dismissing --------------------------------------------------------------

    fun setQuickAddVisible(visible: Boolean) {
        if (::rootView.isInitialized) {
            rootView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Closes the panel; with animate the sheet slides out first, otherwise it goes at once. */
    fun dismiss(animate: Boolean) {
        AppLog.logInfo(TAG, "dismiss $animate")
        if (isDismissed) return
        isDismissed = true
        stopAutoSaveProgress()
        hideKeyboard()
        if (animate && ::rootView.isInitialized && isAdded) {
            StartRootAnimationAction(this, false).invoke()
        } else {
            buttonDelegate?.setSheetVisible(false, true)
            dismissFragment()
        }
    }

    /** Removes the fragment once it is out of sight. */
    fun dismissFragment() {
        if (!isAdded) return
        fullAddListener?.run()
        val manager = parentFragmentManager
        if (!manager.isStateSaved) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /** End of the hide animation: saves what was typed unless the editor is empty. */
    fun onDismiss() {
        val presenter = viewImpl.presenter as? AddPresenterImpl ?: return
        if (!presenter.isReminderEmpty()) {
            presenter.save()
        }
    }

    /** Ctrl+S or the save button: the reminder was saved, so the panel closes. */
    fun finishAfterSave(animate: Boolean) {
        stopVoiceRecognition()
        dismiss(animate)
    }

    /** Back from the activity or the keyboard: an open option panel closes first. */
    fun handleBack(from: String): Boolean {
        AppLog.logInfo(TAG, "handleBack $from")
        if (!isAdded || isDismissed) return false
        if (consumeBackKey()) return true
        dismiss(true)
        return true
    }

    fun onBackKeyPressed(from: String) {
        handleBack(from)
    }

    /** Returns the keyboard in place of an open option panel; false when none is open. */
    fun consumeBackKey(): Boolean {
        if (isOptionAreaVisible() && isAdded) {
            updateOptionArea(0, 4, this, false)
            return true
        }
        return false
    }

    fun isTemplateLocked(): Boolean = templateItem?.openCondition == 2 && isAdded

    // ---- option area and keyboard ------------------------------------------------------------

    fun isOptionAreaVisible(): Boolean = (stateData.value ?: 0) != 0

    fun isKeyboardHidden(): Boolean {
        if (!::rootView.isInitialized) return true
        val insets = ViewCompat.getRootWindowInsets(rootView) ?: return true
        return !insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    fun isImeVisible(view: View?): Boolean {
        val target = view ?: if (::rootView.isInitialized) rootView else return false
        val insets = ViewCompat.getRootWindowInsets(target) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /** Height the option panel needs to cover the keyboard, from the last keyboard height seen. */
    fun refreshImeHeight(useSaved: Boolean): Int {
        val context = context ?: return imeHeight
        if (::rootView.isInitialized) {
            val insets = ViewCompat.getRootWindowInsets(rootView)
            val current = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            if (current > 0) imeHeight = current
        }
        if (imeHeight <= 0 && useSaved) {
            val rotation = context.display?.rotation ?: 0
            val key = if (rotation == 1 || rotation == 3) {
                "pref_key_inputmethod_height_landscape"
            } else {
                "pref_key_inputmethod_height_portrait"
            }
            val saved = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getInt(key, 0)
            imeHeight = (saved * context.resources.displayMetrics.density).toInt()
        }
        return imeHeight
    }

    fun updateSipContainer(mode: Int, height: Int, animate: Boolean) {
        if (!::sipContainer.isInitialized) return
        val show = mode != 0 || (height > 0 && isOptionAreaVisible())
        sipContainer.layoutParams.height = if (show) height else 0
        sipContainer.visibility = if (show && height > 0) View.VISIBLE else View.GONE
        sipContainer.requestLayout()
    }

    fun requestLayoutAll() {
        if (!::rootView.isInitialized) return
        editorAreaContainer.requestLayout()
        optionAreaScrollView.requestLayout()
        rootView.requestLayout()
    }

    fun shouldShowSip(): Boolean = !isVoiceMode() && !isOptionAreaVisible()

    private fun hideKeyboard() {
        if (!::rootView.isInitialized) return
        val imm = rootView.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    private fun showKeyboard() {
        if (!::rootView.isInitialized) return
        val focused = rootView.findFocus() ?: return
        val imm = rootView.context.getSystemService(InputMethodManager::class.java)
        imm?.showSoftInput(focused, 0)
    }

    // ---- permissions -------------------------------------------------------------------------

    /**
     * Opens the condition type once its permission is there: place conditions wait for the
     * location permission; granted runs onGranted, otherwise onDenied.
     */
    fun checkPermissionsThen(conditionType: Int, onGranted: Function0<*>, onDenied: Function0<*>) {
        val context = context ?: return
        if (conditionType == 2) {
            ThreeActionCallback(this, context, onGranted, onDenied).onPrepared()
            pendingBranch?.invoke()
            pendingBranch = null
        } else {
            onGranted.invoke()
        }
    }

    // ---- editor ------------------------------------------------------------------------------

    fun applyTemplateToEditor(template: TemplateItem, fromPlace: Boolean) {
        templateItem = template
        val presenter = viewImpl.presenter as? AddPresenterImpl ?: return
        presenter.updateReminder(template.reminder, false)
        if (fromPlace) {
            updateOptionArea(2, 4, this, false)
        }
        bindReminderToEditor()
    }

    fun bindReminderToEditor() {
        val presenter = viewImpl.presenter as? AddPresenterImpl ?: return
        presenter.model.reminder?.let { presenter.updateReminder(it, false) }
    }

    fun scrollToSelected() {
        scrollHolder?.scrollView?.post(ScrollToViewRunnable(null, this))
    }

    /** Largest height of the editor text area: what is left above the keyboard or option panel. */
    fun computeMaxHeight(): Int {
        if (!::rootView.isInitialized) return 0
        val below = if (sipContainer.visibility == View.VISIBLE) sipContainer.height else bottomDummyView.height
        val others = optionAreaScrollView.height.takeIf { optionAreaScrollView.visibility == View.VISIBLE } ?: 0
        return (rootView.height - below - others - appBarHeight).coerceAtLeast(0)
    }

    /** Fades the text area edges only when it has more to scroll. */
    fun setEditorScrollFading() {
        if (!::editorAreaTextScrollView.isInitialized) return
        val scrollable = editorAreaTextScrollView.canScrollVertically(1) || editorAreaTextScrollView.canScrollVertically(-1)
        editorAreaTextScrollView.isVerticalFadingEdgeEnabled = scrollable
    }

    fun updateImageColumns() {
        if (!::imagePickerAreaContainer.isInitialized) return
        val grid = imagePickerAreaContainer as? RecyclerView ?: return
        val manager = grid.layoutManager as? androidx.recyclerview.widget.GridLayoutManager ?: return
        val itemWidth = resources.getDimensionPixelSize(R.dimen.quick_add_bottom_choice_item_margin) * 8
        manager.spanCount = (grid.width / itemWidth.coerceAtLeast(1)).coerceAtLeast(1)
    }

    fun updateAccessibilityStates(mode: Int) {
        if (!::rootView.isInitialized) return
        val editorMode = mode == 0 && !isVoiceMode()
        editorAreaContainer.importantForAccessibility =
            if (editorMode) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        optionAreaScrollView.importantForAccessibility =
            if (mode != 0) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    // ---- auto save progress -------------------------------------------------------------------

    fun startAutoSaveProgress(durationMillis: Int) {
        autoSaveStartTime = System.currentTimeMillis()
        autoSaveProgressBar.max = durationMillis
        autoSaveProgressBar.progress = 0
        autoSaveProgressBar.visibility = View.VISIBLE
        autoSaveHandler.sendEmptyMessage(0)
    }

    fun stopAutoSaveProgress() {
        autoSaveHandler.removeCallbacksAndMessages(null)
        if (::autoSaveProgressBar.isInitialized) {
            autoSaveProgressBar.visibility = View.GONE
        }
    }

    // ---- transitions and background ----------------------------------------------------------

    fun setupEnterTransition() {
        if (!::rootView.isInitialized) return
        rootView.post {
            if (isAdded) rootView.startAnimation(createTransitionAnimation(true))
        }
    }

    /** The sheet slides up from below its own height when showing and back down when hiding. */
    fun createTransitionAnimation(show: Boolean): Animation {
        val height = rootView.height.toFloat().takeIf { it > 0 } ?: rootView.resources.displayMetrics.heightPixels.toFloat()
        val animation = if (show) {
            TranslateAnimation(0f, 0f, height, 0f)
        } else {
            TranslateAnimation(0f, 0f, 0f, height)
        }
        animation.duration = if (show) 400L else 350L
        animation.interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(a: Animation) {
                if (show) buttonDelegate?.setSheetVisible(true, false)
            }

            override fun onAnimationEnd(a: Animation) {
                buttonDelegate?.owner?.sheetShowing = false
                if (!show) {
                    buttonDelegate?.setSheetVisible(false, true)
                    dismissFragment()
                }
            }

            override fun onAnimationRepeat(a: Animation) {}
        })
        return animation
    }

    fun applyViewsWithTransition(animate: Boolean, onEnd: Function0<*>) {
        if (::rootView.isInitialized) {
            requestLayoutAll()
        }
        if (animate) rootView.post { onEnd.invoke() } else onEnd.invoke()
    }

    /** Dims the list behind the sheet; the dim follows the keyboard while it moves. */
    fun applyBlurBackground() {
        buttonDelegate?.owner?.dimView?.let { dim ->
            dim.visibility = View.VISIBLE
            dim.alpha = 1.0f
        }
    }

    fun updateBlurBackground() {
        val dim = buttonDelegate?.owner?.dimView ?: return
        if (isDismissed) return
        if (dim.visibility != View.VISIBLE) dim.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "QuickAddBottomSheetFragment"

        /**
         * Puts option panel mode in place of the keyboard (mode 0 brings the keyboard back).
         * Returns true when the fragment was already in that mode, so nothing changed.
         */
        @JvmStatic
        fun updateOptionArea(mode: Int, flags: Int, fragment: QuickAddBottomSheetFragment, animate: Boolean): Boolean {
            val current = fragment.stateData.value ?: 0
            AppLog.logInfo(TAG, "updateOptionArea $current -> $mode ($flags)")
            if (current == mode) return true
            fragment.stateData.value = mode
            fragment.selectedMode = mode
            if (!fragment::rootView.isInitialized) return false
            if (mode == 0) {
                fragment.updateSipContainer(0, 0, animate)
                fragment.optionAreaScrollView.visibility = View.GONE
                fragment.imagePickerAreaContainer.visibility = View.GONE
                // Not when the call reports that the keyboard has just hidden (flags 6, from the
                // insets callback's onEnd).
                if (!fragment.isVoiceMode() && flags != 6) fragment.showKeyboard()
            } else {
                val height = fragment.refreshImeHeight(true)
                fragment.hideKeyboard()
                fragment.updateSipContainer(mode, height, animate)
                fragment.optionAreaScrollView.visibility = if (mode == 3) View.GONE else View.VISIBLE
                fragment.imagePickerAreaContainer.visibility = if (mode == 3) View.VISIBLE else View.GONE
            }
            fragment.requestLayoutAll()
            return false
        }

        /** The item view of the editor list at a position; -1 means its last item. */
        @JvmStatic
        fun findViewForPosition(position: Int, fragment: QuickAddBottomSheetFragment): View? {
            val recycler = fragment.viewImpl.recyclerView ?: return null
            val count = recycler.adapter?.itemCount ?: 0
            if (count == 0) return null
            val index = if (position < 0 || position >= count) count - 1 else position
            return recycler.layoutManager?.findViewByPosition(index)
        }
    }
}
