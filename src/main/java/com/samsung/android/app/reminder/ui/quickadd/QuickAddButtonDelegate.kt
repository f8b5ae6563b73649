/*
 * Drives the quick-add bar on the main list screen: it resolves the bar's views, opens the
 * quick-add bottom sheet and moves from it to the full add screen, and restores either screen
 * after recreation. openQuickAddSheet and restoreState call prepareAddModel, which builds or
 * reuses an AddPresenterImpl bound to the sheet's view, and setupFullAddListener, which shows the
 * full-add container. updateQuickAddLayout shows or hides the bar and runs after launches,
 * dismisses, resets and restores. Typed text and repeat parameters travel through
 * QuickAddSubjects.updateFlag: release emits them and every live delegate's subscription stores
 * them with setSavedParams. The presenter, the sheet fragment and the saved reminder bundle are
 * shared fields that release and finishDismiss clear.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.accessibility.RoleAccessibilityDelegate
import app.analytics.SamsungAnalyticsHelper
import android.animation.AnimatorSet
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.click.ClickGuard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.Reminder
import app.log2.ActivityUtils2
import com.samsung.android.app.reminder.ui.common.utils.CoroutineUtils
import com.samsung.android.app.reminder.ui.detail.add.AddDelegate
import com.samsung.android.app.reminder.ui.detail.add.AddFragment
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.utils.ScannedImage
import com.samsung.android.app.reminder.ui.list.LayoutFadeInConsumer
import com.samsung.android.app.reminder.ui.list.LayoutFadeOutConsumer
import com.samsung.android.app.reminder.ui.list.ViewFadeInConsumer
import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import app.ui.view.ViewActionRunnable
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.device.DeviceInfo
import ui.list.util.BaseListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import android.view.ViewGroup.MarginLayoutParams as MarginParams
import listener.ListenerHelper
import app.reminder.calllog.LogUtils
import app.state.ScreenState
import app.speech.SpeechRecognitionHelper
import app.misc2.TemplateItem
import app.log2.ActivityUtils2 as ActivityUtils
import com.samsung.android.app.reminder.ui.common.utils.FragmentUtils
import app.log2.ResourceUtils
import app.log2.Logger2 as ToastHelper
import java.util.Locale
import java.util.Optional
import java.util.TimeZone

/**
 * Every view field below uses requireViewById, which throws when the id is missing, so the
 * delegate can only be built after the activity's content view holds all these ids.
 */
class QuickAddButtonDelegate(
    @JvmField val activity: MainListActivity,
    @JvmField val listActivity: MainListActivity,
) {
    @JvmField val layoutContainer: CustomAlphaConstraintLayout = activity.requireViewById(R.id.main_list_coordinator)
    @JvmField val quickAddLayout: View = activity.requireViewById(R.id.quick_add_layout)
    @JvmField val contentView: View = activity.requireViewById(R.id.apb_main_content)
    val cardBackground: View = activity.requireViewById(R.id.card_background)
    @JvmField val fullAddContainer: View = activity.requireViewById(R.id.apb_main_add)
    @JvmField val dimView: View = activity.requireViewById(R.id.overlay)
    val extraView: View = activity.requireViewById(R.id.bottom_sheet)
    @JvmField val addViewContainer: View = activity.requireViewById(R.id.add_container)

    /**
     * Bound to the main looper, so OpenListRunnable, the delayed layout refresh and the delayed
     * clearSavedReminder all run on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the setFlag and updateFlag subscriptions made in init; release clears it before
     * emitting on updateFlag.
     */
    val disposables = CompositeDisposable()
    /**
     * Only cancelAnimator touches this here, cancelling any running set and dropping the
     * reference.
     */
    @JvmField var animator: AnimatorSet? = null

    /**
     * Set by openQuickAddSheet and restoreState, cleared by finishDismiss and release;
     * prepareAddModel does nothing while it is null, and isQuickAddVisible reads it.
     */
    @JvmField var quickAddFragment: QuickAddBottomSheetFragment? = null
    /**
     * Built lazily by ensureAddController; release drops it unless addViewContainer is still
     * VISIBLE, so an open full-add screen keeps its controller.
     */
    @JvmField var addController: AddDelegate? = null
    /**
     * Created or reused in prepareAddModel and released and nulled in release; the methods here
     * all reach it through safe calls.
     */
    @JvmField var presenter: AddPresenterImpl? = null
    @JvmField val defaultTitle: String = activity.getString(R.string.reminder)
    @JvmField var groupType = 0
    /**
     * Its "mReminder" sub-bundle supplies the hint title in getTitleHint; restoreState fills it
     * and clearSavedReminder empties it.
     */
    @JvmField var savedReminderBundle: Bundle? = null
    var isInitialized = false
    /**
     * When true, shouldUpdate in updateQuickAddLayout holds even without the list fragment; every
     * call of that method resets it to false.
     */
    @JvmField var pendingUpdate = false
    /**
     * Written by openQuickAddSheet and sent as the "list_space_id" extra when restoreState reopens
     * full add.
     */
    @JvmField var listSpaceId: String = ""
    var pendingVisibility = 0
    var captionText: String? = null
    /**
     * setSavedParams always writes this together with repeatParams; validateRepeat checks it and
     * release emits the current edit text alongside repeatParams.
     */
    @JvmField var pendingText: String? = null
    @JvmField var repeatParams: RepeatReminderParams? = null

    /**
     * Registered non-recursively in init, so it only sees fragments of the activity's own fragment
     * manager; when an AddFragment detaches, the full-add container is hidden unless the
     * controller still reports showing.
     */
    val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            if (f is AddFragment) {
                hideFullAddIfNeeded()
            }
        }
    }

    /**
     * Property initializers run top to bottom, so savedReminderBundle is still null here and
     * getTitleHint returns the plain reminder string as the first hint.
     */
    @JvmField val editText: QuickAddEditText? = quickAddLayout.findViewById<QuickAddEditText>(R.id.quick_add_edit_text)?.apply {
        hint = getTitleHint()
        setOnTouchListener(OutsideTouchListener(this@QuickAddButtonDelegate))
        isEnabled = true
        TooltipCompat.setTooltipText(this, defaultTitle)
    }

    /**
     * View.findViewById also matches the view it is called on, so asking quickAddLayout for its
     * own id returns quickAddLayout itself.
     */
    val quickAddButton: View? = quickAddLayout.findViewById(R.id.quick_add_layout)

    /**
     * Init blocks run in order with the property initializers, so editText is already assigned
     * here and setAccessibility installs the delegate, while clearButton and speechButton are
     * still null.
     */
    init {
        quickAddButton?.apply {
            setOnClickListener(CloseClickListener(this@QuickAddButtonDelegate))
            TooltipCompat.setTooltipText(this, defaultTitle)
            setAccessibility(defaultTitle)
        }
    }

    val clearButton: View? = quickAddLayout.findViewById<View>(R.id.btn_clear)?.apply {
        setOnClickListener(ClearClickListener(this@QuickAddButtonDelegate))
        TooltipCompat.setTooltipText(this, defaultTitle)
    }

    /**
     * Hands QuickAddButtonDelegateVoiceRecognizerFunction to CoroutineUtils with an SviIconUpdater
     * on this ImageView as the consumer; the cast to Consumer<Any?> is unchecked.
     */
    val speechButton: ImageView? = quickAddLayout.findViewById<ImageView>(R.id.btn_speech)?.apply {
        @Suppress("UNCHECKED_CAST")
        CoroutineUtils.executeAndReturnCallable(QuickAddButtonDelegateVoiceRecognizerFunction(this@QuickAddButtonDelegate), SviIconUpdater(this) as java.util.function.Consumer<Any?>, TimeAlarmScheduler())
        setOnClickListener(QuickAddClickListener(this@QuickAddButtonDelegate, 0))
        // In multi-window the label goes into contentDescription; otherwise it is shown as a
        // tooltip.
        if (ActivityUtils2.isInMultiWindow(activity)) {
            contentDescription = quickAddLayout.context.resources.getString(R.string.initiate_voice_recognition)
        } else {
            TooltipCompat.setTooltipText(this, quickAddLayout.context.resources.getString(R.string.initiate_voice_recognition))
        }
    }

    init {
        cardBackground.apply {
            // With clipToOutline set, drawing is clipped to the outline from
            // RoundedOutlineProvider.
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider()
        }

        activity.findViewById<BottomNavigationView>(R.id.bottom_navi)?.setPadding(0, 0, 0, 0)

        // Posted rather than run directly, so TouchDelegateRunnable runs on a later main-thread
        // pass instead of during construction.
        contentView.post(TouchDelegateRunnable(this, arrayListOf(speechButton)))

        // Both subscriptions deliver on the main thread; Functions.ON_ERROR_MISSING passes any
        // upstream error to RxJavaPlugins.onError instead of handling it.
        val setFlagObserver = QuickAddSubjects.setFlag.observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetFlagAndUpdateLambda(this)::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        // Each result's text and params go through setSavedParams, which is how text emitted by
        // release reaches the delegates still subscribed.
        val updateFlagObserver = QuickAddSubjects.updateFlag.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> setSavedParams(result.text, result.params) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(setFlagObserver)
        disposables.add(updateFlagObserver)

        ListenerHelper.init(activity)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, false)
    }

    /**
     * Fields are set at once, but the edit text is changed by a posted UpdateTextRunnable, so the
     * UI catches up one message later; reset passes "" and null to clear both.
     */
    fun setSavedParams(displayText: String, params: RepeatReminderParams?) {
        repeatParams = params
        pendingText = displayText
        editText?.post(UpdateTextRunnable(editText, displayText, this))
    }

    /**
     * Returns early when the layout has no edit text. Otherwise the bar is laid out with
     * showSuccess false, so an unsupported state hides it at once, and then the sheet is opened
     * for the given space.
     */
    fun launchQuickAdd(listSpaceId: String, showSuccess: Boolean) {
        ToastHelper.logInfo("QuickAddButtonDelegate", "launchQuickAdd")
        if (editText == null) {
            ToastHelper.logError("QuickAddButtonDelegate", "cannot launchQuickAddView")
            return
        }
        updateQuickAddLayout(isQuickAddSupported(), showSuccess = false)
        openQuickAddSheet(this, spaceId = listSpaceId, showSuccess = showSuccess)
    }

    /**
     * Builds a Reminder from the saved "mReminder" bundle and uses its title when non-empty; with
     * no bundle, no sub-bundle or an empty title it returns the reminder string resource.
     */
    fun getTitleHint(): String {
        savedReminderBundle?.getBundle("mReminder")?.let { bundle ->
            val rem = Reminder().apply { fromBundle(bundle) }
            val title = rem.getTitleText(StringSupplier(this))
            if (title?.isNotEmpty() == true) return title
        }
        return activity.getString(R.string.reminder)
    }

    /**
     * Only acts when editText exists: an empty text falls back to defaultTitle as state
     * description, and the role description is the button string, attached to quickAddButton.
     */
    fun setAccessibility(text: String) {
        if (editText != null) {
            val delegate = RoleAccessibilityDelegate().apply {
                stateDescription = text.ifEmpty { defaultTitle }
                roleDescription = activity.getString(R.string.button)
            }
            val b = quickAddButton
            if (b == null) {
                ToastHelper.logError("AccessibilityUtils\$Builder", "cannot set accessibility")
                return
            }
            ViewCompat.setAccessibilityDelegate(b, delegate)
        }
    }

    /**
     * Resizes the bar from dimension resources, then shows it when both supported and on the list,
     * otherwise hides it; it also clears the saved reminder when quick add is off and raises full
     * add when visible.
     */
    fun updateQuickAddLayout(isSupported: Boolean, showSuccess: Boolean) {
        val layoutParams = quickAddLayout.layoutParams
        if (layoutParams != null) {
            val res = activity.resources
            layoutParams.width = res.getDimensionPixelSize(R.dimen.quick_add_layout_width)
            layoutParams.height = res.getDimensionPixelSize(R.dimen.quick_add_layout_height)
            quickAddLayout.layoutParams = layoutParams
        }

        // presenter!! throws if the list activity has no presenter; this is true only when the
        // list fragment is added, conditionType is not 1001 and, on a wifi-only carrier, not 4.
        val isListActivity = (listActivity.listFragment?.isAdded == true) && (!FeatureUtils2.isWifiOnlyCarrier() || listActivity.presenter!!.conditionType != 4) && listActivity.presenter!!.conditionType != 1001
        // The foldable part passes on any non-foldable device or while the screen is off, as in
        // isQuickAddSupported.
        val shouldUpdate = isSupported && (pendingUpdate || isListActivity) && (!DeviceInfo.isFoldableFold() && !DeviceInfo.isFoldableFlip() || !ScreenState.isScreenOn())

        BooleanLogUtils.appendBooleanLog("QuickAddButtonDelegate", StringBuilder("updateQuickAddLayout show = $isSupported ${shouldUpdate} "), isListActivity)

        // Show branch: the container is raised above its siblings, and only a GONE container is
        // made visible and faded in, so repeat calls do not restart the fade.
        if (isSupported && isListActivity) {
            if (layoutContainer == null) {
                ToastHelper.logError("ListAnimatorUtils", "failed to showQuickAddLayout")
            } else {
                layoutContainer.bringToFront()
                if (layoutContainer.visibility == 8) {
                    val quickView = layoutContainer.findViewById<CustomAlphaConstraintLayout>(R.id.quick_add_layout)
                    val cover = layoutContainer.findViewById<View>(R.id.quick_add_as_cover)
                    layoutContainer.visibility = View.VISIBLE
                    layoutContainer.animate().cancel()
                    Optional.ofNullable(quickView).ifPresent(LayoutFadeInConsumer(quickView))
                    Optional.ofNullable(cover).ifPresent(ViewFadeInConsumer(cover))
                }
            }
        } else if (layoutContainer == null) {
            ToastHelper.logError("ListAnimatorUtils", "failed to hideQuickAddLayout")
        } else if (layoutContainer.visibility == 0) {
            val quickView = layoutContainer.findViewById<CustomAlphaConstraintLayout>(R.id.quick_add_layout)
            val cover = layoutContainer.findViewById<View>(R.id.quick_add_as_cover)
            cover?.alpha = 0.0f
            layoutContainer.animate().cancel()
            if (showSuccess) {
                // showSuccess chooses the fade-out consumer, which receives the container too,
                // instead of the instant hide below.
                Optional.ofNullable(quickView).ifPresent(LayoutFadeOutConsumer(quickView, layoutContainer))
            } else {
                // Hide at once, without the fade-out animation
                Optional.ofNullable(quickView).ifPresent {
                    it.alpha = 0.0f
                    layoutContainer.visibility = View.GONE
                }
            }
        }

        // Clears the saved reminder when quick add is unsupported or the list is not shown, so a
        // stale title hint does not carry over.
        if (!listActivity.presenter!!.isQuickAddSupported() || !isListActivity) {
            clearSavedReminder()
        }
        ToastHelper.logDebug("QuickAddButtonDelegate", "updateBackgroundColor isQuickAddSupported = $isListActivity, show = $shouldUpdate")
        pendingUpdate = false
        // Runs after layoutContainer.bringToFront, so a visible full-add container ends up above
        // the bar.
        if (fullAddContainer.visibility == 0) fullAddContainer.bringToFront()
    }

    /**
     * Restores repeatParams and the hint, then reopens the quick-add sheet if the fragment manager
     * kept one (and returns), or else reopens full add when an AddFragment is present.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // A missing key yields null here, which clears any params held before.
            repeatParams = bundle.getSerializable("bundle_reminder_params", RepeatReminderParams::class.java)
        }
        // savedReminderBundle is set before the hint refresh so getTitleHint reads the restored
        // title; without the dismiss bundle the refresh is posted instead.
        bundle?.getBundle("bundle_quick_add_reminder_for_dismiss")?.let {
            savedReminderBundle = it
            cancelAnimator()
            editText?.let { et ->
                et.hint = getTitleHint()
                et.contentDescription = defaultTitle
            }
        } ?: editText?.post {
            editText.hint = getTitleHint()
            editText.contentDescription = defaultTitle
        }

        val res = activity
        // Tablet UI in multi-window uses the item background color; every other case uses the
        // plain background.
        val colorId = if (FeatureUtils2.isTabletUi(res) && ActivityUtils.isInMultiWindow(res)) R.color.item_background else R.color.background
        addViewContainer.setBackgroundColor(res.getColor(colorId))

        getQuickAddFragment()?.takeIf { it.isAdded }?.let { q ->
            quickAddFragment = q
            val isList = (listActivity.listFragment?.isAdded == true)
            if (isList) {
                // The fragment is already added, so prepareAddModel is called with isInitialized
                // true; after recreation presenter is normally null, so a new one is built.
                prepareAddModel(null, presenter?.model?.isEditingPreset == true, true)
                presenter?.model?.isEditingPreset
                setupFullAddListener()
                bundle?.let { restoreFromBundle(it) }
            } else {
                // Away from the list the sheet is hidden, the reminder sub-bundle gets the
                // capture_info parcel copied in, and OpenListRunnable reopens it.
                quickAddFragment?.setQuickAddVisible(false)
                val itemBundle = bundle?.getBundle("mReminder")?.apply {
                    putParcelable("capture_info", bundle?.getParcelable("capture_info", ScannedImage::class.java))
                }
                val runnable = OpenListRunnable(this, itemBundle)
                handler.post(runnable)
                // Lays the bar out again one second later, after OpenListRunnable has had its
                // turn.
                handler.postDelayed({ updateQuickAddLayout(isQuickAddSupported(), false) }, 1000L)
            }
            ToastHelper.logDebug("QuickAddButtonDelegate", "restore QuickAddFragment")
            return
        }

        // Full-add restore: the controller is made, a default add intent gets every saved extra
        // plus the quick-add flag and space id, and the container becomes fully visible only if
        // the bundle asked for it.
        getTemplateFragment()?.takeIf { it.isAdded }?.let {
            ensureAddController()
            val intent = BaseListUtils.createAddIntentWithDefaults(res, null, null, null, null, null)
            bundle?.let { intent.putExtras(it) }
            intent.putExtra("isFromQuickAddToFull", true)
            intent.putExtra("list_space_id", listSpaceId)
            addController?.show(intent, false)
            if (bundle?.getBoolean("bundle_show_full_add_view") == true) {
                addViewContainer.visibility = View.VISIBLE
                addViewContainer.alpha = 1.0f
            }
            ToastHelper.logDebug("QuickAddButtonDelegate", "restore FullAddFragment")
        }
    }

    /**
     * The presenter reloads its arguments and re-applies the reminder; when both searchKeyword and
     * spaceId are empty, the list's current space category becomes the group.
     */
    fun restoreFromBundle(bundle: Bundle) {
        presenter?.run {
            restoreFromArguments(bundle)
            model.reminder?.let {
                updateReminder(it, false)
            }
        }
        // Fall back to the current space when the restored model has no group
        if (TextUtils.isEmpty(presenter?.model?.searchKeyword) && TextUtils.isEmpty(presenter?.model?.spaceId)) {
            listActivity.presenter!!.spaceCategory?.let { s ->
                presenter?.let { p ->
                    p.model.setGroupInfo(s.type, s.groupId, s.spaceId)
                }
            }
        }
    }

    /**
     * False whenever updateTabletState reports tablet; on a foldable it is true only while the
     * screen is off, so a flip device with the screen on gets false.
     */
    fun isQuickAddSupported(): Boolean {
        return !FeatureUtils2.updateTabletState(activity) &&
            (!DeviceInfo.isFoldableFold() && !DeviceInfo.isFoldableFlip() || !ScreenState.isScreenOn())
    }

    /**
     * Reads a flag column from a content provider; with several rows the last wins, and a null
     * cursor, no rows or any exception leaves 0, so only a value of 1 returns true.
     */
    fun isVoiceLocaleSupported(): Boolean {
        val uri = Uri.parse("content://com.samsung.android.honeyboard.provider.VoiceLanguageListProvider/is_honeyvoice_locale_supported")
        var result = 0
        try {
            activity.contentResolver.query(uri, null, null, null, null).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex("is_honeyvoice_locale_supported"))
                }
            }
        } catch (e: Exception) {
            LogUtils.logMessage("isSystemLocaleSupported exception: ", e.message ?: "", "QuickAddButtonDelegate")
        }
        return result == 1
    }

    /**
     * Click and focus are turned off first so the dim layer stops catching taps during the fade;
     * it starts after 67 ms, lasts 250 ms and CompleteRunnable receives the callback at the end.
     */
    fun animateHideBottomSheet(callback: Function0<Any?>) {
        ToastHelper.logInfo("QuickAddButtonDelegate", "animateHideBottomSheet")
        dimView.apply {
            isClickable = false
            isFocusable = false
            animate()
                .alpha(0.0f)
                .setStartDelay(67L)
                .setDuration(250L)
                .setInterpolator(PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f))
                .withEndAction(CompleteRunnable(callback, this@QuickAddButtonDelegate))
                .start()
        }
    }

    /**
     * Outside multi-window both margins become 0; in multi-window they come from system bar and
     * cutout insets, and stay unchanged when the window manager or metrics are null.
     */
    fun applyWindowInsetsMargin(params: MarginParams) {
        if (ActivityUtils.isInMultiWindow(activity)) {
            val windowManager: WindowManager? = activity.windowManager
            if (windowManager != null) {
                val currentWindowMetrics: WindowMetrics? = windowManager.currentWindowMetrics
                if (currentWindowMetrics != null) {
                    val insets = currentWindowMetrics.windowInsets
                        .getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
                    // Right-to-left layouts swap the side insets, except for Urdu
                    if (1 == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
                        val language = Locale.getDefault().language
                        if ("ur" != language) {
                            // For example, with a left inset of 0 and right of 48 in an RTL
                            // locale, marginStart becomes 48 and marginEnd 0.
                            params.marginStart = insets.right
                            params.marginEnd = insets.left
                            return
                        }
                    }
                    params.marginStart = insets.left
                    params.marginEnd = insets.right
                }
            }
            return
        }
        params.marginStart = 0
        params.marginEnd = 0
    }

    /**
     * Does nothing but hide the bottom menu when no sheet fragment is set. With isInitialized true
     * and a presenter present, release() is called and the same presenter is reconfigured;
     * otherwise a new one is built on the sheet's view. The hint argument is stored as
     * model.isEditingPreset.
     */
    fun prepareAddModel(rem: Reminder?, hint: Boolean, isInitialized: Boolean) {
        listActivity.showBottomMenuView(false, true)
        quickAddFragment?.let { q ->
            val h = q.viewImpl
            if (isInitialized && presenter != null) {
                presenter?.release()
            } else {
                presenter = AddPresenterImpl(activity.applicationContext, RepositoryHolder.INSTANCE.reminderRepository, RepositoryHolder.INSTANCE.trashRepository, RepositoryHolder.INSTANCE.presetRepository, h, true)
            }
            presenter?.let { p ->
                val m = p.model
                rem?.let { r -> p.updateReminder(r, false) }
                q.viewImpl.presenter = p
                // The list's current space category, when present, sets the group info, overriding
                // any group from rem.
                listActivity.presenter!!.spaceCategory?.let { s ->
                    m.setGroupInfo(s.type, s.groupId, s.spaceId)
                }
                m.isEditingPreset = hint
            }
            q.setupListener = DelegateHolder(this)
        }
    }

    fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * Creates the controller at most once; its containerId ties the full-add fragment to
     * addViewContainer, which getTemplateFragment searches.
     */
    fun ensureAddController() {
        if (addController != null) return
        addController = AddDelegate(activity, FinishListener(this), false)
        addController?.containerId = addViewContainer.id
        listActivity.showBottomMenuView(false, true)
    }

    /**
     * With the bundle gone, getTitleHint falls back and the hint returns to the plain reminder
     * string.
     */
    fun clearSavedReminder() {
        savedReminderBundle = null
        editText?.let { et ->
            et.hint = getTitleHint()
            et.contentDescription = defaultTitle
        }
    }

    val isQuickAddVisible: Boolean
        get() = quickAddFragment?.isVisible == true

    /**
     * Releases speech and the presenter, then clears the disposables before emitting on
     * updateFlag, so this delegate's own subscription does not take back the text it hands over.
     */
    fun release() {
        val speechHelper = SpeechRecognitionHelper.getInstance()
        Log.i("Reminder\$SpeechRecognitionHelper", "release")
        speechHelper.release()
        presenter?.release()
        presenter = null

        val quickText = if (editText != null && editText.text?.isNotEmpty() == true) editText.text.toString() else ""
        disposables.clear()
        // Hand the current input over to the subscribers of updateFlag
        QuickAddSubjects.updateFlag.onNext(SttResult(quickText, repeatParams))
        cancelAnimator()
        // runCatching drops any exception from unregistering the lifecycle callbacks.
        runCatching {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
        }.getOrNull()
        quickAddFragment = null
        if (addViewContainer.visibility != View.VISIBLE) {
            addController = null
        }
    }

    /**
     * Needs both VISIBLE and a non-zero alpha; restoreState sets alpha to 1 when it shows the
     * container.
     */
    val isFullAddVisible: Boolean
        get() = addViewContainer.visibility == 0 && addViewContainer.alpha != 0.0f

    fun hideFullAddIfNeeded() {
        if (addController?.isShowing() != true) {
            fullAddContainer.visibility = View.GONE
        }
    }

    fun getQuickAddFragment(): QuickAddBottomSheetFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.quick_add_container) as? QuickAddBottomSheetFragment

    fun getTemplateFragment(): AddFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.add_container) as? AddFragment

    /**
     * With no pending text it returns true at once. Otherwise the repeat rule is parsed unless
     * blank, and the group type comes from the current space or the stored default, else 0.
     */
    fun validateRepeat(showToast: Boolean): Boolean {
        if (pendingText?.isNotEmpty() == true) {
            val data = repeatParams?.let { params ->
                val rRule: String = params.rRule
                if (!ResourceUtils.isBlank(rRule)) RepeatData(rRule, false, true, TimeZone.getDefault().id) else null
            }
            groupType = listActivity.presenter!!.spaceCategory?.type ?: PreferenceUtils.getInt2(0, "settings_default_storage_group_type", activity)
            val isAllDay = repeatParams?.reminderParams?.isAllDay == true
            // Repeating all-day, daily or weekly reminders are rejected for group type 2
            if (data != null && data.hasRepeat && groupType == 2 && (isAllDay || data.frequency == 0 || data.frequency == 1)) {
                // When rejected, the highlight gets an empty string when showToast is set; in both
                // cases false is returned and pendingText is not highlighted.
                if (showToast) editText?.spanManager?.highlightText("", -1, true)
                return false
            }
            editText?.spanManager?.highlightText(pendingText!!, -1, true)
        }
        return true
    }

    /**
     * Taps on the dim layer now go to DimBackgroundClickListener; the full-add container is raised
     * while the add container stays GONE until full add is shown.
     */
    fun setupFullAddListener() {
        ToastHelper.logInfo("QuickAddButtonDelegate", "initQuickAddToFullAddListener")
        dimView.setOnClickListener(DimBackgroundClickListener(this))
        fullAddContainer.visibility = View.VISIBLE
        fullAddContainer.bringToFront()
        addViewContainer.visibility = View.GONE
        quickAddFragment?.apply {
            // ViewActionRunnable with action 1 becomes the sheet's route into full add.
            fullAddListener = ViewActionRunnable(this@QuickAddButtonDelegate, 1)
        }
    }

    fun openFullAddFromQuickAdd() {
        // A second tap within 400 ms of the last is ignored.
        if (ClickGuard.isDoubleClick(400L)) return

        val activity = listActivity
        val model = activity.presenter!!
        // The sheet is dismissed before the list activity hides its FAB and starts creating a
        // reminder.
        quickAddFragment?.dismiss(false)
        SamsungAnalyticsHelper.logEventInternal(this@QuickAddButtonDelegate.activity, R.string.tracking_event_tap_new_reminder_open_fulladd_button, R.string.tracking_screen_quick_add, null, null)
        activity.setFabVisible(false)
        activity.startCreateReminder(null)
    }

    /**
     * True while the quick-add sheet is being shown or hidden; clicks on the quick-add bar and on
     * templates are ignored until the transition has finished.
     */
    @JvmField var sheetShowing = false

    /**
     * Ends a dismiss once the sheet has closed: the quick-add fragment is removed, the dim layer
     * hidden and the bottom navigation shown again.
     */
    fun finishDismiss() {
        // Clears sheetShowing first so taps work again even if the fragment is already gone.
        ToastHelper.logInfo("QuickAddButtonDelegate", "finishDismiss")
        sheetShowing = false
        val fragment = getQuickAddFragment() ?: quickAddFragment
        // Removal is skipped once state is saved, but the field, dim layer and menu are still
        // reset.
        if (fragment != null && fragment.isAdded && !activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        quickAddFragment = null
        dimView.visibility = View.GONE
        listActivity.showBottomMenuView(true, true)
        // showSuccess is true here, so when the bar is hidden it fades out rather than vanishing.
        updateQuickAddLayout(isQuickAddSupported(), true)
    }

    /** Runs the action on the main thread after the current callback has returned. */
    fun postAction(action: Function0<*>) {
        // The action runs on a later main-looper message, not inside the current call.
        handler.post { action.invoke() }
    }

    /** Hides the soft keyboard that the quick-add text field may have opened. */
    fun hideInput() {
        val et = editText ?: return
        val imm = activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        // Focus is cleared only if the keyboard was actually hidden, as hideSoftInputFromWindow
        // then returns true.
        if (imm != null && imm.hideSoftInputFromWindow(et.windowToken, 0)) {
            et.clearFocus()
        }
    }

    /**
     * Clears what was typed or dictated into quick add after a save or a list update, and lays the
     * quick-add bar out again.
     */
    @JvmOverloads
    fun reset(animate: Boolean = false) {
        // Clears the saved reminder and the pending text and params, then lays out the bar with
        // animate as showSuccess, so true fades it out if it must hide.
        ToastHelper.logDebug("QuickAddButtonDelegate", "reset")
        cancelAnimator()
        clearSavedReminder()
        setSavedParams("", null)
        updateQuickAddLayout(isQuickAddSupported(), animate)
    }

    /** Whether the device recognizes speech on device, which the voice-recording icon stands for. */
    fun isSviVoiceRecordingSupported(): Boolean =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
            android.speech.SpeechRecognizer.isOnDeviceRecognitionAvailable(activity)

    companion object {
        @JvmStatic
        fun openQuickAddSheet(holder: QuickAddButtonDelegate, template: TemplateItem? = null, showSuccess: Boolean, spaceId: String = "", isFooter: Boolean = false) {
            val q = holder.getQuickAddFragment() ?: QuickAddBottomSheetFragment()
            holder.quickAddFragment = q
            holder.prepareAddModel(null, showSuccess, q.isAdded)
            q.templateItem = template
            q.isFooter = isFooter
            val canOpen = template?.openCondition != 2 || !q.isTemplateLocked()
            if (canOpen) {
                holder.setupFullAddListener()
                holder.listSpaceId = spaceId
                holder.presenter?.model?.listSpaceId = spaceId
                // Adds the sheet to quick_add_container, the id getQuickAddFragment later
                // searches.
                FragmentUtils.addFragment(holder.activity.supportFragmentManager, q, R.id.quick_add_container)
                holder.savedReminderBundle?.let { bundle ->
                    holder.restoreFromBundle(bundle)
                    // The saved reminder is applied to the presenter now and cleared 300 ms later,
                    // so its title hint stays briefly.
                    holder.handler.postDelayed({ holder.clearSavedReminder() }, 300L)
                }
            }
        }

        @JvmStatic
        fun createRecognizeIntent(isAlternativeModel: Boolean): Intent {
            if (isAlternativeModel) return Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
            return Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                val locale = Locale.getDefault()
                val country = locale.country
                putExtra("android.speech.extra.LANGUAGE", if (country.isNotEmpty()) Locale(locale.language, locale.country).toLanguageTag() else locale.toLanguageTag())
            }
        }
    }
}
