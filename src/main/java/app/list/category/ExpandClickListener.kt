/*
 * Handles a click on one contents entry of a reminder card. It tells the holder's callback, then
 * flips the checkbox and its dimming. When the entry turns checked, it starts three animators on
 * the text view. Each animator is stored on the text view and handed to listeners built around
 * that view, which apply its values and clear or reset it at the end.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.CheckBox
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.ui.list.main.ClearAnimatorListener
import com.samsung.android.app.reminder.ui.list.main.CustomTextTranslationListener
import com.samsung.android.app.reminder.ui.list.main.CustomTextView
import com.samsung.android.app.reminder.ui.list.main.ProgressUpdateListener
import com.samsung.android.app.reminder.ui.list.main.ResetTranslationEndListener
import com.samsung.android.app.reminder.ui.list.main.ResetTranslationListener
import com.samsung.android.app.reminder.ui.list.main.TranslationUpdateListener

class ExpandClickListener(val holder: ReminderViewHolder, val mCheckBox: CheckBox, val contents: Contents, val mExpandImage: CustomTextView) :
    View.OnClickListener {
    /**
     * Toggles the checked state of the contents and animates the text view when it gets checked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        val callback: ListActionCallback = holder.callback
        val item: ListItem? = holder.item
        val position: Int = holder.bindingAdapterPosition
        // The callback runs before isChecked is read, so the new state is the opposite of whatever
        // isChecked holds once the callback returns.
        callback.onContentsClicked(item, position, contents)
        val wasSelected: Boolean = contents.isChecked
        val newState: Boolean = !wasSelected
        mCheckBox.setChecked(newState)
        ViewAnimationUtils.setDimmed(mCheckBox, newState)
        if (!wasSelected) {
            // Records which contents id the animations that follow belong to.
            mExpandImage.currentId = contents.id
            // Progress runs from 0 to 1 over 500 ms.
            val instance = ValueAnimator.ofFloat(0.0f, 1.0f)
            mExpandImage.bounceAnimator = instance
            instance.setDuration(500L)
            instance.setInterpolator(PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f))
            instance.addUpdateListener(ProgressUpdateListener(mExpandImage))
            instance.addListener(ClearAnimatorListener(mExpandImage))
            instance.start()
            // Translation moves out from 0 to the ripple dimension in 200 ms, and the next
            // animator brings it back.
            val instance2 = ValueAnimator.ofFloat(
                0.0f, mExpandImage.getContext().getResources()
                    .getDimension(R.dimen.list_card_ripple_translation)
            )
            mExpandImage.fadeAnimator = instance2
            instance2.setDuration(200L)
            instance2.setInterpolator(PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f))
            instance2.addUpdateListener(TranslationUpdateListener(mExpandImage))
            instance2.addListener(ResetTranslationListener(mExpandImage))
            instance2.start()
            val instance3 = ValueAnimator.ofFloat(
                mExpandImage.getContext().getResources()
                    .getDimension(R.dimen.list_card_ripple_translation),
                0.0f
            )
            mExpandImage.sweepAnimator = instance3
            // The 200 ms delay starts the return as the outward move ends, so it finishes at 200 +
            // 300 = 500 ms, together with the progress animator.
            instance3.setStartDelay(200L)
            instance3.setDuration(300L)
            instance3.setInterpolator(PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f))
            instance3.addUpdateListener(CustomTextTranslationListener(mExpandImage))
            instance3.addListener(ResetTranslationEndListener(mExpandImage))
            instance3.start()
        } else {
            // Unchecking plays no animation and only resets the progress for this id.
            mExpandImage.updateProgress(contents.id, false)
        }
    }
}
