/*
 * Turns a Welnetix create-reminder request into a Bundle of creation settings and starts creation
 * with it. Fixed entries come first: the resolved locale, plus the default storage group id, space
 * id and group type from preferences. EditConfirm is set to false, and the reminder text falls
 * back to a string resource when no name is given. Each optional parameter is then parsed from the
 * params map and, when present, handed to a setter writing into that same Bundle. Finally
 * parseCreateReminderPlace receives the finished Bundle, and what it returns is executed with the
 * context, Bundle and callback.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2 as DeviceConsumer
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction.*
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2 as RepeatEndConsumer
import com.samsung.android.app.reminder.room.dao.RruleUuidQueryOrRepeatEnd
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2
import com.samsung.android.app.reminder.ui.list.ActionConsumer
import com.samsung.android.app.reminder.ui.list.ListItemBinder
import com.samsung.android.app.reminder.ui.list.SwitchingConsumer
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2 as RepeatDaysConsumer
import app.reminder.settings.parseCreateReminderPlace
import preset.PresetSelectionConsumer
import reminder.alarm.parser.ParserFactory.createConfirmParser
import reminder.alarm.parser.ParserFactory.createFieldParser
import reminder.alarm.parser.ParserFactory.createKeyParser
import reminder.alarm.parser.ParserFactory.createListParser
import reminder.alarm.parser.ParserFactory.createMapParser
import reminder.alarm.parser.ParserFactory.createRepeatDayOfWeekParser
import reminder.alarm.parser.ParserFactory.createStringParser
import reminder.alarm.parser.ParserFactory.createTimeRepeatParser
import java.util.HashMap

/**
 * Builds a Bundle of creation parameters from the Welnetix "params" map and hands it to the creation
 * flow chosen by ReminderCreationFactory.
 */
class CreateReminderHandler : WelnetixActionHandler() {
    override fun release() {}
    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        WelnetixUtils.logInfo("[CREATE REMINDER HANDLER]")

        // Without a params map the request ends with the shared failure result before any Bundle
        // is built.
        val paramMap = bundle["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            WelnetixUtils.logError("[CREATE REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        val localeCondition = createStringParser(WELNETIX_LOCALE.value(), paramMap).optional.orElse("") as String
        // The locale parameter is resolved against the incoming bundle. An empty result leaves
        // CreateReminderLanguage unset.
        val createReminderLanguage = resolveLocale(bundle, localeCondition)
        val welnetixParamsBundle = Bundle()
        if (createReminderLanguage.isNotEmpty()) {
            welnetixParamsBundle.putString("CreateReminderLanguage", createReminderLanguage)
        }

        var defaultGroupId: String? = "LOCAL_GROUP"
        val prefs = PreferenceUtils.getPreferences(context)
        // A ClassCastException from a preference stored under another type is swallowed, so the id
        // keeps "LOCAL_GROUP".
        try {
            defaultGroupId = prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP")
        } catch (ignored: ClassCastException) {}

        welnetixParamsBundle.putString("group_id", defaultGroupId)

        var defaultSpaceId: String? = "LOCAL_SPACE"
        val spacePrefs = PreferenceUtils.getPreferences(context)
        // The same rule applies here, so a wrongly typed preference leaves "LOCAL_SPACE".
        try {
            defaultSpaceId = spacePrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
        } catch (ignored: ClassCastException) {}

        welnetixParamsBundle.putString("space_id", defaultSpaceId)

        // Group type 0 is used when the preference is absent.
        val defaultGroupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)
        welnetixParamsBundle.putInt("group_type", defaultGroupType)

        welnetixParamsBundle.putBoolean("EditConfirm", false)

        // Without a name parameter, the localized default name is used. Either value is decoded
        // before it is stored as CreateReminderText.
        val outputResult = createStringParser(REMINDER_NAME.value(), paramMap).optional.orElse(context.resources.getString(R.string.reminder_name_common_new)) as String
        welnetixParamsBundle.putString("CreateReminderText", WelnetixUtils.decodeReminderName(outputResult))

        // Each optional parameter below writes into welnetixParamsBundle only when present, so absent
        // parameters leave their keys unset.
        val timeRepeatType = createTimeRepeatParser(TIME_REPEAT_TYPE.value(), paramMap).optional
        // PreNotifyConsumer2 is the same class imported below as DeviceConsumer, RepeatEndConsumer
        // and RepeatDaysConsumer. Those four consumers differ only in the setter and number they
        // wrap.
        timeRepeatType.ifPresent(PreNotifyConsumer2(TimeRepeatSetter(welnetixParamsBundle), 2))

        createFieldParser(TIME_REPEAT_INTERVAL.value(), paramMap).optional.ifPresent(PresetController(welnetixParamsBundle)::invoke)

        val repeatEnd = createKeyParser(TIME_REPEAT_END_DURATION.value(), paramMap).optional
        // The repeat end duration is read with the key parser, not the field parser used for the
        // interval and count.
        repeatEnd.ifPresent(RepeatEndConsumer(RruleUuidQueryOrRepeatEnd(welnetixParamsBundle, 1), 1))

        val repeatCount = createFieldParser(TIME_REPEAT_COUNT.value(), paramMap).optional
        repeatCount.ifPresent(PresetSelectionConsumer(TimeRepeatCountSetter(welnetixParamsBundle), 1))

        val occasion = createListParser(OCCASION.value(), paramMap).optional
        // The occasion arrives as a list and is written by OccasionSetter.
        occasion.ifPresent(DeviceConsumer(OccasionSetter(welnetixParamsBundle), 1))

        val repeatDays = createRepeatDayOfWeekParser(TIME_REPEAT_DAYS.value(), paramMap).optional
        repeatDays.ifPresent(RepeatDaysConsumer(RepeatDaysSetter(welnetixParamsBundle), 1))

        val namedPlace = createStringParser(NAMED_PLACE.value(), paramMap).optional
        namedPlace.ifPresent(SwitchingConsumer(NamedPlaceSetter(welnetixParamsBundle), 1))

        // The place name setter is handed the raw parsed string; its name suggests it stores an
        // encoded form.
        createStringParser(PLACE_NAME.value(), paramMap).optional.ifPresent(EncodedPlaceNameSetter(welnetixParamsBundle)::invoke)

        createStringParser(IN_AND_OUT.value(), paramMap).optional.ifPresent(InAndOutSetter(welnetixParamsBundle)::invoke)

        createStringParser(PLACE_REPEAT.value(), paramMap).optional.ifPresent(PlaceRepeatSetter(welnetixParamsBundle)::invoke)

        createStringParser(UTTERANCE.value(), paramMap).optional.ifPresent(ReminderUtteranceSetter(welnetixParamsBundle)::invoke)

        // The permission request is parsed as a map and handed to GroupShareHelper.
        createMapParser(REQUEST_PERMISSION.value(), paramMap).optional.ifPresent(GroupShareHelper(welnetixParamsBundle)::invoke)

        // The date-time parser receives welnetixParamsBundle as well, so it may write to it before
        // AddController runs.
        val isNewScheme = createConfirmParser(paramMap, DATE_TIME.value(), welnetixParamsBundle).confirmOptional
        // AddController runs only when the confirm parser yields a value.
        isNewScheme.ifPresent(AddController(welnetixParamsBundle)::invoke)

        val allDay = createMapParser(ALL_DAY.value(), paramMap).optional
        // All-day is handled after the date-time step, so its binder sees a Bundle that already
        // holds any date-time values.
        allDay.ifPresent(ActionConsumer(ListItemBinder(welnetixParamsBundle, 2), 1))

        // This must stay the last step, because parseCreateReminderPlace is given the Bundle only
        // after every setter above has written to it.
        parseCreateReminderPlace(welnetixParamsBundle).execute(context, welnetixParamsBundle, callback)
    }
}
