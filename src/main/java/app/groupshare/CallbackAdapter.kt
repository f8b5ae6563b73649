/*
 * A single adapter that implements four callback interfaces and casts the one delegate it holds to
 * whatever type the invoked method needs. accept launches an intent after unlock. apply maps a
 * value through the delegate and casts the result to String. doUpdate lays out a repeat picker
 * screen around the window insets. onResult stops a group share service when a space request
 * fails. Each method works only when the delegate has the type it casts to; otherwise the cast
 * throws ClassCastException.
 */
package app.groupshare

import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.view.ViewGroup
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult
import io.reactivex.functions.Function as ValueMapper
import reactive.core.Consumer2
import pde.trigger.PickDropOrReminderJson
import insets.InsetsCallback

class CallbackAdapter(val delegate: Any) : ShareApi.SpaceResultCallback, Consumer2, ValueMapper<Any, Any>, InsetsCallback {
    override fun accept(o: Any?) {
        WidgetUtils.launchAfterUnlock(delegate as Context, o as Intent)
    }

    override fun apply(p0: Any): Any {
        return (delegate as PickDropOrReminderJson).invoke(p0) as String
    }

    override fun doUpdate(insets: Insets, i: Int) {
        val activity = delegate as RepeatActivity
        // the bottom inset only applies while the keyboard state flag is 0
        val bottom = if (i == 0) insets.bottom else 0
        val floatingToolbar = activity.binding.floatingToolbar
        // Top padding keeps the toolbar below the top inset, while its bottom inset adds the
        // activity's base margin to the keyboard-dependent bottom value.
        floatingToolbar.setPadding(0, insets.top, 0, 0)
        floatingToolbar.setWindowBottomInset(activity.floatingToolbarBottomMargin + bottom)
        val bottomLayout = activity.binding.bottomLayout
        val marginLayoutParams = bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is a fixed dimension resource plus the top inset, so a top inset of 80 px
        // moves the layout 80 px lower than the resource value alone.
        marginLayoutParams.topMargin = bottomLayout.resources.getDimensionPixelSize(2131167456) + insets.top
        marginLayoutParams.bottomMargin = bottom
    }

    override fun onResult(spaceResult: SpaceResult) {
        val groupShareService = delegate as GroupShareService
        val status = spaceResult.status
        // Any status code other than 1 counts as failure and stops the service with the status
        // message appended; a code of 1 does nothing further here.
        if (status.code != 1) {
            groupShareService.stopWithMessage("MSG_REQUEST_SPACE_LIST updateSpaceCategories fail:" + status.message)
        }
    }
}
