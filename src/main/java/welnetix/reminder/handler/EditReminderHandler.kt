/*
 * Handles a Welnetix edit-confirm request by copying its parameters into a fresh bundle, then
 * passing that bundle and the callback to the place-aware create flow. Two checks can end the call
 * early with a result: first notification permission, then the params map. Storage defaults come
 * from preferences. Each optional parameter is then parsed from the map and, when present, handed
 * to an object built around the new bundle. Nothing is kept between calls.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.log3.WelnetixUtils
import app.reminder.settings.parseCreateReminderPlace
import app.saveable.ReminderBundleAction
import app.scroll.CallbackDispatcher
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditConfirmAction
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.room.dao.SpaceCategoryCountQuery2
import com.samsung.android.app.reminder.room.dao.SpaceCategoryQueryOrOccasionSave
import com.samsung.android.app.reminder.ui.quickadd.QuickAddInvokeAdapter
import com.samsung.android.app.reminder.ui.quickadd.ResultConsumer2
import reminder.alarm.parser.ParserFactory
import java.util.HashMap

/**
 * Converts Welnetix edit-confirm parameters into a create-reminder bundle and runs the place-aware
 * create flow with it.
 */
class EditReminderHandler : WelnetixActionHandler() {
    override fun execute(context: Context, action: String, bundle: Bundle, callback: ReminderCallback) {
        // Permission is checked before params, so a denied permission returns the punch-out JSON
        // even when params are missing.
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val punchOut = WelnetixUtils.buildPunchOutJson()
            WelnetixUtils.logError("[EDIT REMINDER HANDLER] No notification permission")
            callback.onResult(punchOut)
            return
        }

        val params = bundle.get("params") as HashMap<String, List<String>>?
        if (params == null) {
            // Without params a failure result is sent.
            WelnetixUtils.logError("[EDIT REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // An absent locale parameter becomes the empty string, which resolveLocale receives
        // together with the incoming bundle.
        val localeFromParams = ParserFactory.createStringParser(EditConfirmAction.WELNETIX_LOCALE.value(), params)
            .toOptional().orElse("") as String
        val resolvedLocale = WelnetixActionHandler.resolveLocale(bundle, localeFromParams)

        val nextBundle = Bundle()
        // The language key is written only for a non-empty locale, so the create flow sees no key
        // rather than an empty value.
        if (!TextUtils.isEmpty(resolvedLocale)) {
            nextBundle.putString("CreateReminderLanguage", resolvedLocale)
        }

        val preferences = PreferenceUtils.getPreferences(context)
        // A stored value of another type makes getString throw ClassCastException; the catch falls
        // back to LOCAL_GROUP, the same value as an absent key.
        val groupId = try {
            preferences.getString("settings_default_storage_group_id", "LOCAL_GROUP")
        } catch (e: ClassCastException) {
            "LOCAL_GROUP"
        }
        nextBundle.putString("group_id", groupId)

        val preferences2 = PreferenceUtils.getPreferences(context)
        val spaceId = try {
            preferences2.getString("settings_default_storage_space_id", "LOCAL_SPACE")
        } catch (e: ClassCastException) {
            "LOCAL_SPACE"
        }
        nextBundle.putString("space_id", spaceId)

        // Unlike the two ids above, the group type is read without a ClassCastException guard and
        // defaults to 0.
        val groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)
        nextBundle.putInt("group_type", groupType)
        nextBundle.putBoolean("EditConfirm", true)

        // From here every parameter is optional: an empty optional skips its setter and leaves
        // that bundle key unwritten.
        ParserFactory.createStringParser(EditConfirmAction.REMINDER_NAME.value(), params).toOptional()
            .ifPresent(CreateReminderTextSetter(nextBundle)::invoke)

        ParserFactory.createStringParser(EditConfirmAction.TARGET_ID.value(), params).toOptional()
            .ifPresent(ReminderUuidSetter(nextBundle)::invoke)

        ParserFactory.createTimeRepeatParser(EditConfirmAction.TIME_REPEAT.value(), params).toOptional()
            .ifPresent(SpaceCategoryCountQuery2(nextBundle, 1)::invoke)

        ParserFactory.createFieldParser(EditConfirmAction.TIME_REPEAT_INTERVAL.value(), params).toOptional()
            .ifPresent(PresetController(nextBundle)::invoke)

        ParserFactory.createKeyParser(EditConfirmAction.TIME_REPEAT_END_DURATION.value(), params).toOptional()
            .ifPresent(ReminderBundleAction(nextBundle, 1)::invoke)

        ParserFactory.createFieldParser(EditConfirmAction.TIME_REPEAT_COUNT.value(), params).toOptional()
            .ifPresent(TimeRepeatCountSetter2(nextBundle)::invoke)

        // The occasion list goes through ResultConsumer2 wrapping its setter, rather than through
        // a method reference like its neighbours.
        val occasion = ParserFactory.createListParser(EditConfirmAction.OCCASION.value(), params).toOptional()
        val occasionSetter = SpaceCategoryQueryOrOccasionSave(nextBundle, 1)
        occasion.ifPresent(ResultConsumer2(occasionSetter, 1))

        ParserFactory.createRepeatDayOfWeekParser(EditConfirmAction.TIME_REPEAT_DAYS.value(), params).toOptional()
            .ifPresent(RepeatDaysSetter(nextBundle)::invoke)

        ParserFactory.createStringParser(EditConfirmAction.NAMED_PLACE.value(), params).toOptional()
            .ifPresent(CallbackDispatcher(nextBundle, 1)::invoke)

        // The place name arrives Base64-encoded; DecodedPlaceNameSetter stores its UTF-8 decoding.
        ParserFactory.createStringParser(EditConfirmAction.PLACE_NAME.value(), params).toOptional()
            .ifPresent(DecodedPlaceNameSetter(nextBundle)::invoke)

        ParserFactory.createStringParser(EditConfirmAction.IN_AND_OUT.value(), params).toOptional()
            .ifPresent(InAndOutSetter2(nextBundle)::invoke)

        ParserFactory.createStringParser(EditConfirmAction.PLACE_REPEAT.value(), params).toOptional()
            .ifPresent(PlaceRepeatSetter2(nextBundle)::invoke)

        // This parser also receives nextBundle, after every field above has been written, so
        // moving it earlier changes what the bundle holds when the parser gets it.
        ParserFactory.createConfirmParser(params, EditConfirmAction.DATE_TIME.value(), nextBundle)
            .toDateTimeOptional()
            .ifPresent(QuickAddInvokeAdapter(nextBundle, 1)::invoke)

        ParserFactory.createMapParser(EditConfirmAction.ALL_DAY.value(), params).toOptional()
            .ifPresent(AllDaySetter(nextBundle)::invoke)

        // Hands the finished bundle, the context and the callback to the flow returned by
        // parseCreateReminderPlace; this method sends no result itself on this path.
        parseCreateReminderPlace(nextBundle).execute(context, nextBundle, callback)
    }

    override fun release() {}
}
