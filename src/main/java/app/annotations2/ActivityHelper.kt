/*
 * Stateless helpers, mostly for the soft keyboard: each gets an InputMethodManager, checks IME
 * visibility through window insets, then hides or shows the keyboard. Visibility checks catch any
 * exception, log a warning under LOG_TAG and report false, so a failed check skips the hide. The
 * remaining members forward to ConstraintLayout grouping, test dimension behaviours, or build
 * Kotlin reflection resolver contexts, sharing no state with the keyboard code.
 */
package app.annotations2

import android.app.Activity
import android.content.Context
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup
import app.ime.ImeHelper
import app.log2.AppLogger
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.analyzer.Grouping

import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner

object ActivityHelper {

    const val LOG_TAG: String = "ImmUtils"

    @JvmStatic
    fun addToChain(
        widget: ConstraintWidget,
        orientation: Int,
        runGroups: ArrayList<WidgetGroup>,
        parentGroup: WidgetGroup?
    ): WidgetGroup {
        // Collects the widgets reachable from this widget's anchors into one run group per
        // orientation, merging groups that meet.
        return Grouping.findDependents(widget, orientation, runGroups, parentGroup)
    }

    /**
     * A null activity does nothing; the keyboard is hidden only when a manager exists and the
     * activity's current window insets report the IME visible, whereas hideKeyboard skips that
     * check.
     */
    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity?) {
        if (activity != null) {
            val inputMethodManager = getInputMethodManager(activity)
            if ((inputMethodManager != null) && isImeVisibleForActivity(activity)) {
                ImeHelper.hideSoftInput(inputMethodManager)
            }
        }
    }

    @JvmStatic
    fun hideKeyboard(context: Context?) {
        if (context != null) {
            val inputMethodManager = getInputMethodManager(context)
            if (inputMethodManager != null) {
                ImeHelper.hideSoftInput(inputMethodManager)
            }
        }
    }

    @JvmStatic
    fun getInputMethodManager(context: Context): InputMethodManager? {
        // A null service passes the nullable cast and comes back as null, which hideKeyboard and
        // hideKeyboardFromActivity test before use.
        return context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    @JvmStatic
    fun hideSoftInputFromView(context: Context?, view: View?) {
        if (view == null || context == null) {
            AppLogger.logError(LOG_TAG, "View or context is null")
            return
        }

        // View.getDisplay returns null while the view is not attached to a window, so a detached
        // view logs an error and returns here.
        val display = view.display
        if (display == null) {
            AppLogger.logError(LOG_TAG, "Current display is null")
            return
        }
        val imm: InputMethodManager?
        if (display.displayId == Display.DEFAULT_DISPLAY) {
            imm = getInputMethodManager(context)
        } else {
            val viewContext = view.context
            imm = viewContext.createDisplayContext(display)
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }

        // Hides only when the view's root insets show the IME, passing the view's window token
        // with HIDE_NOT_ALWAYS.
        if (isImeVisible(view)) {
            imm!!.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @JvmStatic
    fun isImeVisibleForActivity(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        try {
            // Any exception thrown while reading the window metrics or insets is logged as a
            // warning and reported as false.
            return activity.windowManager.currentWindowMetrics.windowInsets
                .isVisible(WindowInsets.Type.ime())
        } catch (e: Exception) {
            AppLogger.logWarn(LOG_TAG, "Failed to check IME visibility, $e")
            return false
        }
    }

    @JvmStatic
    fun isImeVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        try {
            // rootWindowInsets is null for a view not attached to a window; the resulting
            // exception is caught below, so a detached view counts as no keyboard.
            return view.rootWindowInsets.isVisible(WindowInsets.Type.ime())
        } catch (e: Exception) {
            AppLogger.logWarn(LOG_TAG, "Failed to check IME visibility, $e")
            return false
        }
    }

    @JvmStatic
    fun showSoftInputOnView(context: Context?, view: View?) {
        if (view != null && context != null) {
            val inputMethodManager = getInputMethodManager(context)
            // The flag value 1 is passed to showSoftInput unchanged; a null view or context means
            // nothing is shown.
            inputMethodManager!!.showSoftInput(view, 1)
        }
    }

    @JvmStatic
    fun isFlexibleDimension(
        horizontalParent: DimensionBehaviour,
        verticalParent: DimensionBehaviour,
        horizontal: DimensionBehaviour,
        vertical: DimensionBehaviour
    ): Boolean {
        // An axis counts when it is FIXED or WRAP_CONTENT, or MATCH_PARENT under a parent that is
        // not WRAP_CONTENT; the result is true if either axis counts. Example: horizontal
        // MATCH_PARENT in a WRAP_CONTENT parent with vertical MATCH_CONSTRAINT gives false, while
        // making vertical FIXED gives true.
        val horizontalMeasurable = horizontal == DimensionBehaviour.FIXED ||
                horizontal == DimensionBehaviour.WRAP_CONTENT ||
                (horizontal == DimensionBehaviour.MATCH_PARENT && horizontalParent != DimensionBehaviour.WRAP_CONTENT)
        val verticalMeasurable = vertical == DimensionBehaviour.FIXED ||
                vertical == DimensionBehaviour.WRAP_CONTENT ||
                (vertical == DimensionBehaviour.MATCH_PARENT && verticalParent != DimensionBehaviour.WRAP_CONTENT)
        return horizontalMeasurable || verticalMeasurable
    }

    @JvmStatic
    fun resolveLazily(
        context: LazyJavaResolverContext,
        descriptor: ClassOrPackageFragmentDescriptor,
        owner: JavaTypeParameterListOwner? = null
    ): LazyJavaResolverContext {
        // Annotations resolve on first read (an unsynchronized lazy value); an owner gets its own
        // type parameter resolver, without one the context's resolver is reused.
        return ContextKt.childForClassOrPackage(context, descriptor, owner, 0)
    }

    @JvmStatic
    fun withAdditionalAnnotations(context: LazyJavaResolverContext, additionalAnnotations: Annotations): LazyJavaResolverContext {
        return ContextKt.copyWithNewDefaultTypeQualifiers(context, additionalAnnotations)
    }
}
