// Stand-in for the maker's SESL appcompat widget androidx.appcompat.widget.SeslSeekBar: the framework SeekBar with the fork's listener type and mode member.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

open class SeslSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle) :
    SeekBar(context, attrs, defStyleAttr) {

    /** Told of progress changes and touches (shrunk `i2_2` in the tree). */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeslSeekBar)

        fun onStopTrackingTouch(seekBar: SeslSeekBar)
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(
            if (listener == null) {
                null
            } else {
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                        listener.onProgressChanged(this@SeslSeekBar, progress, fromUser)

                    override fun onStartTrackingTouch(seekBar: SeekBar) = listener.onStartTrackingTouch(this@SeslSeekBar)

                    override fun onStopTrackingTouch(seekBar: SeekBar) = listener.onStopTrackingTouch(this@SeslSeekBar)
                }
            },
        )
    }

    /** The fork's drawing mode (standard, warning, level bar, expand ...); the stock bar has one look. */
    open fun setMode(mode: Int) = Unit
}
