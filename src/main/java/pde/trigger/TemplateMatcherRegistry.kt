/*
 * Builds a table from lower-cased localized keywords to template checks. populate rebuilds the
 * table only when PDE is available for the user. register chains the checks that share a keyword,
 * so each lookup result tries the newest check first and falls back on null. getInstance lazily
 * creates one shared registry.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.pde.PdeFeature
import java.util.Locale

class TemplateMatcherRegistry {
    /**
     * Keys are lower-cased keywords. The map keeps insertion order, and each keyword maps to
     * exactly one handler (for a keyword of several checks, one that asks each of them in turn).
     */
    val handlers = LinkedHashMap<String, (Context) -> Any?>()

    fun register(handler: (Context) -> Any?, keywords: List<String>) {
        for (keyword in keywords) {
            // Locale.ROOT keeps lower-casing independent of the device language. A keyword
            // registered again asks the later handler first and, when it offers nothing, the earlier.
            val earlier = handlers[keyword.lowercase(Locale.ROOT)]
            // Re-putting an existing key keeps its original position in the LinkedHashMap, so the
            // iteration order is set by the first registration. For example, a string shared by
            // PetCleaningTemplateCheck and PetFeedTemplateCheck runs PetFeed first and uses
            // PetCleaning's result only when PetFeed returns null.
            handlers[keyword.lowercase(Locale.ROOT)] = if (earlier == null) handler else fun(ctx: Context) = handler(ctx) ?: earlier(ctx)
        }
    }

    fun populate(context: Context) {
        // When PDE is unavailable, the table is neither cleared nor refilled, so handlers from an
        // earlier populate remain.
        if (PdeFeature.isPdeAvailableForUser(context)) {
            // Clearing first makes a repeated populate rebuild the same chains; without it, every
            // handler would be chained onto its own earlier copy.
            handlers.clear()
            // Registration order matters. Resource strings shared by several checks ask the check
            // registered last below first; for example, this first string asks
            // WeeklyWorkTemplateCheck before ExerciseTemplateCheck.
            register(ExerciseTemplateCheck(), listOf(context.getString(2131952954), context.getString(2131952952), context.getString(2131952930), context.getString(2131952957)))
            register(PetCleaningTemplateCheck(), listOf(context.getString(2131952948), context.getString(2131952923), context.getString(2131952939), context.getString(2131952926), context.getString(2131952920), context.getString(2131952918)))
            register(WeeklyWorkTemplateCheck(context), listOf(context.getString(2131952954), context.getString(2131952950)))
            register(FamilyWalkingTemplateCheck(context), listOf(context.getString(2131952931), context.getString(2131952960)))
            register(PetFeedTemplateCheck(), listOf(context.getString(2131952949), context.getString(2131952948), context.getString(2131952926), context.getString(2131952920)))
            register(CarWashTemplateCheck(context), listOf(context.getString(2131952961), context.getString(2131952919)))
            register(PaycheckTemplateCheck(context), listOf(context.getString(2131952921), context.getString(2131952946), context.getString(2131952953), context.getString(2131952945), context.getString(2131952947)))
            // Kind 0 selects the car pick/drop branch of PickDropOrReminderJson.
            register(PickDropOrReminderJson(context, 0), listOf(context.getString(2131952943)))
            register(AtWorkTemplateCheck(context), listOf(context.getString(2131952923), context.getString(2131952925), context.getString(2131952941)))
            register(CommuteToWorkTemplateCheck(), listOf(context.getString(2131952924), context.getString(2131952928), context.getString(2131952937)))
            register(CommuteFromWorkTemplateCheck(), listOf(context.getString(2131952935), context.getString(2131952938), context.getString(2131952934), context.getString(2131952936), context.getString(2131952922), context.getString(2131952955), context.getString(2131952917)))
            register(TripTemplateCheck(), listOf(context.getString(2131952958), context.getString(2131952959), context.getString(2131952928), context.getString(2131952922), context.getString(2131952956), context.getString(2131952942)))
            register(BirthdayTemplateCheck(), listOf(context.getString(2131952916), context.getString(2131952944), context.getString(2131952922)))
            // This is the fourth check sharing one string with the Trip, Birthday and
            // CommuteFromWork checks. That key asks this one first, then Birthday, Trip and
            // finally CommuteFromWork. Kind 0 selects the meeting preparation branch.
            register(MeetingPrepOrRepeatType(context, 0), listOf(context.getString(2131952940), context.getString(2131952922)))
            register(FamilyShoppingTemplateCheck(context), listOf(context.getString(2131952923), context.getString(2131952938)))
            register(WeddingTemplateCheck(), listOf(context.getString(2131952962), context.getString(2131952951), context.getString(2131952932)))
            // This check shares three strings with WeddingTemplateCheck, so for those keys the
            // anniversary check is asked before the wedding check.
            register(WeddingAnniversaryTemplateCheck(), listOf(context.getString(2131952915), context.getString(2131952962), context.getString(2131952951), context.getString(2131952932)))
            register(EntranceCeremonyTemplateCheck(), listOf(context.getString(2131952929)))
            // This check shares one string with EntranceCeremonyTemplateCheck, which is asked only
            // when the graduation check returns null.
            register(GraduationTemplateCheck(), listOf(context.getString(2131952929), context.getString(2131952933)))
        }
    }

    companion object {
        @JvmField
        var instance: TemplateMatcherRegistry? = null

        /**
         * Creates the registry on the first call and returns the same one afterwards unless
         * instance is reassigned. A new registry has an empty table until populate runs.
         */
        fun getInstance(): TemplateMatcherRegistry {
            if (instance == null) {
                instance = TemplateMatcherRegistry()
            }

            return instance!!
        }
    }
}
