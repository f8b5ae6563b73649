/*
 * Shows one selectable item as a FrameLayout holding a selected and an unselected image, and turns
 * its integer selectionState into a spoken description string. Changing the selected icon's
 * visibility rebuilds the accessibility delegate, so the reported selected flag follows the icon.
 * selectedImageView and unselectedImageView are lateinit and must be assigned before
 * setSelectedIconVisibility runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package alertbackground

import com.samsung.android.app.reminder.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat

class SelectedStateView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attributeSet, defStyleAttr) {
    lateinit var selectedImageView: ImageView
    /**
     * Drives getDescription: 0, 2, 3, 4 and 5 each pick their own string, and 1 or any other value
     * falls back to the tap-to-select text.
     */
    @JvmField
    var selectionState = 0
    /** Position of this item in the color grid (0 is the gallery image). */
    var index = 0
    lateinit var unselectedImageView: ImageView

    companion object {
        @JvmStatic
        fun describeSelection(selectedStateView: SelectedStateView): String {
            return selectedStateView.getDescription()
        }
    }

    private fun getDescription(): String {
        val resId: Int = when (selectionState) {
            0 -> R.string.item_selected_tts
            2 -> R.string.tap_to_select_from_deselected_group_tts
            3 -> R.string.group_unselected_tts
            4 -> R.string.item_unselected_tts
            5 -> R.string.group_selected_tts
            else -> R.string.tap_to_select_tts
        }
        val string = context.getString(resId)
        return string
    }

    fun setAccessibilityDelegate(selected: Boolean) {
        ViewCompat.setAccessibilityDelegate(this, ItemAccessibilityDelegate(this, selected))
    }

    fun setSelectedIconVisibility(visibility: Int) {
        val imageView = selectedImageView
        imageView.setVisibility(visibility)
        // The rebuilt delegate reports selected only while the
        // selected icon is shown.
        setAccessibilityDelegate(visibility == View.VISIBLE)
    }
}
