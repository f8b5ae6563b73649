package app.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the app bar's module views (suggestion card, view pager). AppBarModel.create builds one
 * through its (Context, AttributeSet?) constructor and then hands it to the model's init.
 */
abstract class ModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Re-reads colours and sizes from the (possibly changed) configuration. */
    open fun updateResource(context: Context) {}
}
