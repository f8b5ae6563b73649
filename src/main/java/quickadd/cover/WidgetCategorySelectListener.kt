/*
 * Handles the chosen category by building an add-reminder intent, wrapping it as a URI string
 * inside a launcher intent and starting that launcher intent. Extras come from the category, from
 * an alarm built from the suggestion helper's preset, and from flags derived from
 * categoryType.element.
 */
package quickadd.cover

import android.os.Parcelable
import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.quickadd.QuickAddPresenter2 as QuickAddCoverViewImpl
import com.samsung.android.app.reminder.ui.quickadd.QuickAddFlags
import com.samsung.android.app.reminder.ui.quickadd.RepeatReminderParams
import kotlin.jvm.internal.Ref
import ui.list.util.BaseListUtils

/**
 * 카테고리 선택 콜백: 추가 화면 인텐트를 구성하여 액티비티 시작
 */
class WidgetCategorySelectListener(
    val delegate: QuickAddCoverDelegate,
    val params: RepeatReminderParams,
    val text: String,
    val categoryType: Ref.IntRef,
    val coverView: QuickAddCoverViewImpl
) : SpaceCategoryCallback {
    override fun onSpaceCategory(category: SpaceCategory?) {
        val activity = delegate.activity
        val launcherIntent = LauncherIntentFactory.createLauncherIntent(activity)
        val addIntent = BaseListUtils.createAddIntentWithDefaults(
            delegate.activity, category, params, null, text, categoryType.element)
        addIntent.removeFlags(268992512)
        addIntent.action = "com.samsung.android.app.reminder.action.ReminderAddView"
        // The add intent travels as a URI string under "popover_intent", after its action is set
        // and some flags are removed.
        launcherIntent.putExtra("popover_intent", addIntent.toUri(1))
        val predictionController = coverView.suggestionHelper

        // The suggested preset is used only when the view has a suggestion helper and
        // QuickAddFlags.changed is false.
        val finalPreset =
            if (predictionController != null &&
                !QuickAddFlags.changed) {
                predictionController.conditionPreset
            } else {
                null
            }
        val suggestedResult = predictionController?.suggestedInOutResult
        // The suggested transition type replaces the preset's own only when both exist.
        if (suggestedResult != null && finalPreset != null) {
            finalPreset.transitionType = suggestedResult.type
        }

        // The alarm's reminderUuid is cleared. Only AlarmOccasion or AlarmPlace alarms are
        // attached, each under its own extra.
        val alarm = if (finalPreset != null) PresetUtils.createAlarm(finalPreset).also { it.reminderUuid = "" } else null
        if (alarm != null) {
            if (alarm is AlarmOccasion) {
                launcherIntent.putExtra("add_reminder_from_quick_add_alarm_occasion", alarm as Parcelable)
            } else if (alarm is AlarmPlace) {
                launcherIntent.putExtra("add_reminder_from_quick_add_alarm_place", alarm as Parcelable)
            }
        }
        // Group, group id and space id extras are attached only for a non-null category.
        if (category != null) {
            launcherIntent.putExtra("Group_Type", category.type)
                .putExtra("Group_Id", category.groupId)
                .putExtra("Space_Id", category.spaceId)
        }
        // Category type maps to flags: 1 or 2 sets the default-time flag, 4 the place flag and 3
        // the important flag. For example, 4 gives set_place true and the other two false.
        launcherIntent
            .putExtra("isFromWidget", true)
            .putExtra("Category_Type", categoryType.element)
            .putExtra(
                "add_reminder_need_to_set_default_time",
                categoryType.element == 1 || categoryType.element == 2
            )
            .putExtra(
                "add_reminder_need_to_set_place",
                categoryType.element == 4
            )
            .putExtra(
                "add_reminder_category_important",
                categoryType.element == 3
            )
            .putExtra("list_condition_type", categoryType.element)
        activity.startActivity(launcherIntent)
    }
}
