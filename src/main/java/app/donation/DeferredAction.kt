/*
 * Runs one deferred task chosen by kind: kind 0 passes argument to target's donate, and any other
 * kind scrolls the fragment so the edit text comes into view. Both casts must match the kind.
 */
package app.donation

import android.graphics.Rect
import androidx.appcompat.widget.AppCompatEditText
import app.log2.DisplayUtils
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment
import com.samsung.android.app.sdk.deepsky.donation.ActionDonation
import com.samsung.android.app.sdk.deepsky.donation.DonationImpl

class DeferredAction(
    private val target: Any,
    private val argument: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as DonationImpl).donate(argument as ActionDonation)
            }
            else -> {
                val fragment = target as AddCategoryFragment
                val scrollTarget = argument as AppCompatEditText
                val binding = fragment.binding
                if (binding != null) {
                    val scrollView = binding.scrollView
                    val scrollChild = scrollTarget
                    // Scrolling happens only for a field that is attached and has non-zero height;
                    // otherwise the task does nothing.
                    if (scrollChild.isAttachedToWindow && scrollChild.height > 0) {
                        fragment.resetScrollState()
                        val rect = Rect()
                        scrollChild.getDrawingRect(rect)
                        scrollView.offsetDescendantRectToMyCoords(scrollChild, rect)
                        // Target is the field's top in scroll-view coordinates minus top padding
                        // and dpToPx(50): top 900, padding 30 and a result of 150 scroll to 720.
                        scrollView.smoothScrollTo(0, rect.top - scrollView.paddingTop - DisplayUtils.dpToPx(50))
                    }
                }
            }
        }
    }
}
