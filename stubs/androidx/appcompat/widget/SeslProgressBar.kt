// Stand-in for the maker's SESL appcompat widget androidx.appcompat.widget.SeslProgressBar: the framework ProgressBar with the fork's mode member.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class SeslProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle) :
    ProgressBar(context, attrs, defStyleAttr) {

    /** The fork's drawing mode (standard, warning, level bar, expand ...); the stock bar has one look. */
    open fun setMode(mode: Int) = Unit
}
