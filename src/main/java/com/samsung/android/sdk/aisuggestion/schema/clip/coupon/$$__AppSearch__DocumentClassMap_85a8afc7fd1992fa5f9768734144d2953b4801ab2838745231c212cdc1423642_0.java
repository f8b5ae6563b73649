/*
 * Supplies the AppSearch library with a table from schema type names to the Java document classes
 * that represent them, covering classes across many packages under the aisuggestion schema tree,
 * not only this coupon package. The single method builds a new HashMap on each call, adds 124
 * entries through put, and hands the map back, so no state is shared between calls or instances.
 * Each key is the "ContextualInsightData:" prefix, a colon, then a type name, and each value is a
 * one-element list holding a fully qualified class name as a plain string. Because targets are
 * named only by string, nothing here loads, resolves or checks those classes.
 */
package com.samsung.android.sdk.aisuggestion.schema.clip.coupon;

import androidx.appsearch.app.AppSearchDocumentClassMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclass of androidx AppSearchDocumentClassMap whose only behaviour is returning the name table
 * below. It declares no fields, so every instance produces an equal map and instances can be
 * created or discarded freely.
 */
public final class $$__AppSearch__DocumentClassMap_85a8afc7fd1992fa5f9768734144d2953b4801ab2838745231c212cdc1423642_0 extends AppSearchDocumentClassMap {
    /**
     * Overrides the library hook that reports which class handles each schema type. Every call
     * allocates and fills a fresh map of 124 puts, so a caller that needs the table often should
     * keep the returned map rather than calling again.
     */
    @Override
    public Map<String, List<String>> getMap() {
        // A plain HashMap, so iterating the result follows hash order, not the order of the put
        // calls below; callers must find entries by key. The map is mutable, and because a new one
        // is built per call, a caller's changes never reach later calls.
        Map<String, List<String>> map = new HashMap<>();
        // Arrays.asList gives a fixed-size list: set on its one element works, but add or remove
        // throws UnsupportedOperationException, so a second class cannot be appended to an
        // existing entry in place. The entry shows the naming rule the table follows: the key
        // suffix MyFilesUnusedApp maps to a class whose simple name is that suffix plus
        // DataDocument, here in the myfiles package.
        map.put("ContextualInsightData:MyFilesUnusedApp", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.myfiles.MyFilesUnusedAppDataDocument"));
        // Core types such as TextResource live in the schema.core package. The package part of
        // each string varies per entry, so a class moved to another package needs its string
        // changed here too, or lookups will name a class that no longer exists under that path.
        map.put("ContextualInsightData:TextResource", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.TextResourceDataDocument"));
        // FamilyCareSchedule and StFamilyCareSchedule are separate keys for separate classes; keys
        // match on the exact string, so similar-looking names must stay distinct.
        map.put("ContextualInsightData:FamilyCareSchedule", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.FamilyCareScheduleDataDocument"));
        map.put("ContextualInsightData:RankingMeta", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.RankingMetaDataDocument"));
        // Routine-related types sit in schema.routines. HashMap.put with a key already present
        // replaces the earlier list and returns it; that return value is ignored here, so a
        // repeated key would silently keep only the later class.
        map.put("ContextualInsightData:UsefulRoutineSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.UsefulRoutineSuggestionDataDocument"));
        // Entries whose suffix starts with SAssistant point into the sassistant package; the
        // prefix is part of the key and must be kept when looking them up.
        map.put("ContextualInsightData:SAssistantCommuting", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantCommutingDataDocument"));
        map.put("ContextualInsightData:SAssistantBillDetail", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantBillDetailDataDocument"));
        map.put("ContextualInsightData:PhoneWeeklyUsage", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wellbeing.PhoneWeeklyUsageDataDocument"));
        map.put("ContextualInsightData:SAssistantDailyBillingReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantDailyBillingReportDataDocument"));
        // SAssistantTravelTicket and the plain TravelTicket entry further down are different keys
        // mapping to classes in different packages, sassistant and wallet.ticket.
        map.put("ContextualInsightData:SAssistantTravelTicket", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantTravelTicketDataDocument"));
        map.put("ContextualInsightData:ReminderCardRoutine", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.ReminderCardRoutineDataDocument"));
        // ImminentCouponAlert points into wallet.gift, not into this file's clip.coupon package;
        // the class lives wherever its string says, regardless of where this table sits.
        map.put("ContextualInsightData:ImminentCouponAlert", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.gift.ImminentCouponAlertDataDocument"));
        map.put("ContextualInsightData:PhoneWeeklyComfortCare", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wellbeing.PhoneWeeklyComfortCareDataDocument"));
        map.put("ContextualInsightData:HealthSleepCoaching", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthSleepCoachingDataDocument"));
        map.put("ContextualInsightData:DailyReminderReview", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.reminder.DailyReminderReviewDataDocument"));
        map.put("ContextualInsightData:WeatherAlert", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherAlertDataDocument"));
        map.put("ContextualInsightData:AppSuggestionWidget", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.pdi.AppSuggestionWidgetDataDocument"));
        map.put("ContextualInsightData:BlockMessageReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.firewall.BlockMessageReportDataDocument"));
        // Weather types are spread over many keys, each with its own class; looking up
        // "ContextualInsightData:Weather" alone finds nothing, because Map.get on an absent key
        // returns null.
        map.put("ContextualInsightData:WeatherIndex", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherIndexDataDocument"));
        map.put("ContextualInsightData:IoTServiceReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTServiceReportDataDocument"));
        map.put("ContextualInsightData:MoneyPointMonthlyEarned", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.moneypoint.MoneyPointMonthlyEarnedDataDocument"));
        map.put("ContextualInsightData:SAssistantMovieReservation", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantMovieReservationDataDocument"));
        map.put("ContextualInsightData:HealthBloodGlucoseBgm", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthBloodGlucoseBgmDataDocument"));
        // Moment types map into schema.moment. The suffix keeps the same letter case as the class
        // name, such as the capital SA in MomentSALog.
        map.put("ContextualInsightData:MomentSALog", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.MomentSALogDataDocument"));
        map.put("ContextualInsightData:MomentMusicSession", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.MomentMusicSessionDataDocument"));
        map.put("ContextualInsightData:SuspiciousMessageBlockSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.message.SuspiciousMessageBlockSuggestionDataDocument"));
        map.put("ContextualInsightData:PetCareWalking", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.PetCareWalkingDataDocument"));
        map.put("ContextualInsightData:DeliveryMessage", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.message.DeliveryMessageDataDocument"));
        map.put("ContextualInsightData:HealthDailyActivity", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthDailyActivityDataDocument"));
        map.put("ContextualInsightData:HealthSleepScore", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthSleepScoreDataDocument"));
        // AppDomain is another core type; keys are case-sensitive, so a lookup with different
        // casing gets null.
        map.put("ContextualInsightData:AppDomain", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument"));
        map.put("ContextualInsightData:SAssistantTravelRecommend", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantTravelRecommendDataDocument"));
        map.put("ContextualInsightData:TransitBalanceReminder", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.transit.TransitBalanceReminderDataDocument"));
        map.put("ContextualInsightData:HealthMedicationMissedSchedule", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationMissedScheduleDataDocument"));
        // StIconMessage maps into the deeper smartthings.common subpackage, so the string carries
        // one more package segment than most smartthings entries.
        map.put("ContextualInsightData:StIconMessage", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument"));
        map.put("ContextualInsightData:ReadArticles", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sbrowser.ReadArticlesDataDocument"));
        map.put("ContextualInsightData:WeatherUnit", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherUnitDataDocument"));
        // The suffix keeps its capitals exactly, so HealthBIA maps to HealthBIADataDocument;
        // changing case on either side breaks the match.
        map.put("ContextualInsightData:HealthBIA", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthBIADataDocument"));
        map.put("ContextualInsightData:PotentialAction", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument"));
        map.put("ContextualInsightData:IoTDevice", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTDeviceDataDocument"));
        map.put("ContextualInsightData:AfterParkingSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.reminder.AfterParkingSuggestionDataDocument"));
        map.put("ContextualInsightData:TimeToLeaveSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.map.TimeToLeaveSuggestionDataDocument"));
        map.put("ContextualInsightData:WeatherHourly", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherHourlyDataDocument"));
        map.put("ContextualInsightData:KnoxCompliance", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.knox.KnoxComplianceDataDocument"));
        map.put("ContextualInsightData:BlockMessageSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.firewall.BlockMessageSuggestionDataDocument"));
        // RemoteViews here is only a schema type suffix mapped to a core document class; the
        // string does not refer to any platform view class.
        map.put("ContextualInsightData:RemoteViews", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.RemoteViewsDataDocument"));
        map.put("ContextualInsightData:GalleryRecapSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.gallery.GalleryRecapSuggestionDataDocument"));
        map.put("ContextualInsightData:HealthExerciseWeeklyReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthExerciseWeeklyReportDataDocument"));
        map.put("ContextualInsightData:WeatherInsightContent", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherInsightContentDataDocument"));
        // BlobStoreHandle is a core type like the others; its value is a class name only, with no
        // handle or data stored in this table.
        map.put("ContextualInsightData:BlobStoreHandle", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.BlobStoreHandleDataDocument"));
        map.put("ContextualInsightData:SleepingEnvironmentReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.SleepingEnvironmentReportDataDocument"));
        map.put("ContextualInsightData:StValueLabel", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument"));
        map.put("ContextualInsightData:MomentTravel", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.MomentTravelDataDocument"));
        map.put("ContextualInsightData:StFamilyCareActivity", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StFamilyCareActivityDataDocument"));
        map.put("ContextualInsightData:TimeDuration", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.TimeDurationDataDocument"));
        map.put("ContextualInsightData:IoTSecuritySuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTSecuritySuggestionDataDocument"));
        map.put("ContextualInsightData:SuspiciousMessageBlockReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.message.SuspiciousMessageBlockReportDataDocument"));
        // ContextualInsight repeats the word used in the key prefix, giving the full key
        // "ContextualInsightData:ContextualInsight"; the prefix is not stripped when it appears
        // again in the suffix.
        map.put("ContextualInsightData:ContextualInsight", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument"));
        map.put("ContextualInsightData:MomentTransportation", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.MomentTransportationDataDocument"));
        // Pay-planner spending types map into wallet.payplanner; the other wallet entries use
        // further subpackages such as gift, moneypoint, transit, ticket and carkey.
        map.put("ContextualInsightData:PlannerWeeklySpendingWithLast", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner.PlannerWeeklySpendingWithLastDataDocument"));
        map.put("ContextualInsightData:SAssistantExpressPackage", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantExpressPackageDataDocument"));
        map.put("ContextualInsightData:Reminder", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.reminder.ReminderDataDocument"));
        map.put("ContextualInsightData:DailyMoment", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.DailyMomentDataDocument"));
        map.put("ContextualInsightData:HealthBloodPressure", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthBloodPressureDataDocument"));
        // The only entry whose class sits in this file's own clip.coupon package; the other clip
        // entries point into clip.event and clip.transportation.
        map.put("ContextualInsightData:CapturedImminentCoupon", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.clip.coupon.CapturedImminentCouponDataDocument"));
        map.put("ContextualInsightData:HealthSleepBedtime", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthSleepBedtimeDataDocument"));
        map.put("ContextualInsightData:HealthExerciseWorkoutResult", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthExerciseWorkoutResultDataDocument"));
        map.put("ContextualInsightData:WeatherForecast", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherForecastDataDocument"));
        map.put("ContextualInsightData:HealthMedicationSchedule", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationScheduleDataDocument"));
        // ForecastChange and WeatherForecastChangeDB are distinct keys with distinct classes, both
        // in the weather package.
        map.put("ContextualInsightData:ForecastChange", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.ForecastChangeDataDocument"));
        map.put("ContextualInsightData:WeatherDaily", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherDailyDataDocument"));
        map.put("ContextualInsightData:EventTicket", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.ticket.EventTicketDataDocument"));
        // CapturedImminentEvent maps into clip.event, a sibling package of this one.
        map.put("ContextualInsightData:CapturedImminentEvent", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.clip.event.CapturedImminentEventDataDocument"));
        map.put("ContextualInsightData:RoutineDeviceDeviationAlert", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.RoutineDeviceDeviationAlertDataDocument"));
        map.put("ContextualInsightData:IoTSleepEnvironmentSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTSleepEnvironmentSuggestionDataDocument"));
        map.put("ContextualInsightData:WeeklyDrivingReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.driving.WeeklyDrivingReportDataDocument"));
        // The short suffix Event maps to the core EventDataDocument; it is a separate key from
        // EventTicket and CapturedImminentEvent, since matching is on the whole string, not on a
        // prefix.
        map.put("ContextualInsightData:Event", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.EventDataDocument"));
        map.put("ContextualInsightData:StPetWalkProgress", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StPetWalkProgressDataDocument"));
        map.put("ContextualInsightData:PlannerLastNMonthsSpending", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner.PlannerLastNMonthsSpendingDataDocument"));
        map.put("ContextualInsightData:SAssistantPhoneBalanceReminder", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantPhoneBalanceReminderDataDocument"));
        map.put("ContextualInsightData:DrivingSessionReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.driving.DrivingSessionReportDataDocument"));
        map.put("ContextualInsightData:MomentExercise", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.moment.MomentExerciseDataDocument"));
        map.put("ContextualInsightData:SpendingByPeriod", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner.SpendingByPeriodDataDocument"));
        map.put("ContextualInsightData:RoutineGenerationSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.RoutineGenerationSuggestionDataDocument"));
        map.put("ContextualInsightData:IoTEnergySavingSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTEnergySavingSuggestionDataDocument"));
        map.put("ContextualInsightData:UnattendedIoTDeviceAlert", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.UnattendedIoTDeviceAlertDataDocument"));
        map.put("ContextualInsightData:StCamera", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StCameraDataDocument"));
        map.put("ContextualInsightData:SAssistantRepayment", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantRepaymentDataDocument"));
        // CapturedTodayTransportation points into clip.transportation, while the plain
        // Transportation key further down maps into core.
        map.put("ContextualInsightData:CapturedTodayTransportation", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.clip.transportation.CapturedTodayTransportationDataDocument"));
        map.put("ContextualInsightData:StProfile", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StProfileDataDocument"));
        map.put("ContextualInsightData:NudgeRoutineSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.NudgeRoutineSuggestionDataDocument"));
        map.put("ContextualInsightData:SAssistantDailyBill", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantDailyBillDataDocument"));
        map.put("ContextualInsightData:ImageResource", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument"));
        // Carkey entries end in Chn, and the suffix is carried into the class name, giving
        // EvChargerChnDataDocument.
        map.put("ContextualInsightData:EvChargerChn", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.carkey.EvChargerChnDataDocument"));
        map.put("ContextualInsightData:GalleryStorySuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.gallery.GalleryStorySuggestionDataDocument"));
        map.put("ContextualInsightData:EvBatteryInfoChn", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.carkey.EvBatteryInfoChnDataDocument"));
        map.put("ContextualInsightData:StPetWalk", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StPetWalkDataDocument"));
        map.put("ContextualInsightData:PlannerMonthlySpendingWithBudget", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner.PlannerMonthlySpendingWithBudgetDataDocument"));
        map.put("ContextualInsightData:PetCareActivityVideo", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.PetCareActivityVideoDataDocument"));
        map.put("ContextualInsightData:CameraGroup", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.CameraGroupDataDocument"));
        map.put("ContextualInsightData:SAssistantHotelReservation", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantHotelReservationDataDocument"));
        // ReceivedGift shares the wallet.gift package with ImminentCouponAlert.
        map.put("ContextualInsightData:ReceivedGift", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.gift.ReceivedGiftDataDocument"));
        map.put("ContextualInsightData:HealthMedication", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthMedicationDataDocument"));
        // Coupon maps to a core class, separate from the coupon alert and captured coupon entries
        // in the wallet.gift and clip.coupon packages.
        map.put("ContextualInsightData:Coupon", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.CouponDataDocument"));
        map.put("ContextualInsightData:DeliveryMessageDailyReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.message.DeliveryMessageDailyReportDataDocument"));
        map.put("ContextualInsightData:RoutineAction", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.RoutineActionDataDocument"));
        map.put("ContextualInsightData:HealthWater", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthWaterDataDocument"));
        // The trailing DB stays in the class name, giving WeatherForecastChangeDBDataDocument.
        map.put("ContextualInsightData:WeatherForecastChangeDB", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherForecastChangeDBDataDocument"));
        map.put("ContextualInsightData:HealthEnergyScore", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthEnergyScoreDataDocument"));
        map.put("ContextualInsightData:SAssistantOtWork", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantOtWorkDataDocument"));
        // ReminderRoutine goes to schema.routines while Reminder maps into schema.reminder; the
        // key suffix alone does not fix the package.
        map.put("ContextualInsightData:ReminderRoutine", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.routines.ReminderRoutineDataDocument"));
        map.put("ContextualInsightData:WeatherLifeStyle", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherLifeStyleDataDocument"));
        map.put("ContextualInsightData:SAssistantRepaymentReport", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.sassistant.SAssistantRepaymentReportDataDocument"));
        map.put("ContextualInsightData:HealthMindfulnessSuggestion", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.health.HealthMindfulnessSuggestionDataDocument"));
        map.put("ContextualInsightData:EvChargerValueUnitChn", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.carkey.EvChargerValueUnitChnDataDocument"));
        // TransitKr shares wallet.transit with TransitBalanceReminder.
        map.put("ContextualInsightData:TransitKr", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.transit.TransitKrDataDocument"));
        map.put("ContextualInsightData:StFamilyCareSchedule", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.StFamilyCareScheduleDataDocument"));
        // FamilyCareActivity and StFamilyCareActivity are a further pair of distinct keys, both
        // with classes in the smartthings package.
        map.put("ContextualInsightData:FamilyCareActivity", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.FamilyCareActivityDataDocument"));
        map.put("ContextualInsightData:PetCareActivity", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.PetCareActivityDataDocument"));
        map.put("ContextualInsightData:IoTEnvFactor", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.smartthings.IoTEnvFactorDataDocument"));
        map.put("ContextualInsightData:WeatherApp", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.weather.WeatherAppDataDocument"));
        // Transportation is the core class, distinct from the clip.transportation class used for
        // CapturedTodayTransportation.
        map.put("ContextualInsightData:Transportation", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.core.TransportationDataDocument"));
        // AppItem shares the pdi package with AppSuggestionWidget.
        map.put("ContextualInsightData:AppItem", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.pdi.AppItemDataDocument"));
        // TravelTicket maps into wallet.ticket, alongside EventTicket, and is the last of the 124
        // puts.
        map.put("ContextualInsightData:TravelTicket", Arrays.asList("com.samsung.android.sdk.aisuggestion.schema.wallet.ticket.TravelTicketDataDocument"));
        // Returns the map itself, not a copy or an unmodifiable view, so the caller owns it and
        // may change it. The result is never empty, since every put above runs before this line.
        return map;
    }
}
