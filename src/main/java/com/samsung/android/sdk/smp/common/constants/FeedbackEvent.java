package com.samsung.android.sdk.smp.common.constants;

import java.util.EnumSet;

/**
 * Enumeration of feedback.
 * <p> Each feedback event is mapped to an integer value.
 */
public enum FeedbackEvent {
    /*
     * Info feedback type.
     */
    /**
     * Delivered feedback.
     */
    DELIVER(20),
    /**
     * Downloaded feedback.
     */
    DOWNLOADED(40),
    /**
     * Consumed feedback.
     */
    CONSUMED(60),
    /**
     * Clicked feedback.
     */
    CLICKED(80),
    /**
     * Clicked first button feedback.
     */
    CLICKED_BUTTON_1(81),
    /**
     * Clicked second button feedback.
     */
    CLICKED_BUTTON_2(82),
    /**
     * Clicked third button feedback.
     */
    CLICKED_BUTTON_3(83),

    /*
     * Error feedback type.
     */
    /**
     * Wrong metadata feedback.
     */
    WRONG_META_DATA(-24),
    /**
     * Push channel not created feedback.
     */
    PUSH_CHANNEL_NOT_CREATED(-26),
    /**
     * Disagree feedback.
     */
    DISAGREE(-32),
    /**
     * Unsupported message type feedback.
     */
    UNSUPPORTED_TYPE(-36),
    /**
     * User change date and time error feedback.
     */
    USER_CHANGE_DATE_AND_TIME_ERROR(-38),

    /**
     * Get marketing status fail.
     */
    GET_MARKETING_STATUS_FAIL(-39),
    /**
     * Download fail feedback.
     */
    DOWNLOAD_FAIL(-40),
    /**
     * Power saving mode feedback.
     */
    POWER_SAVING_MODE(-41),
    /**
     * Contents file error feedback.
     */
    CONTENTS_FILE_ERROR(-42),
    /**
     * Locale not matched feedback.
     */
    LOCALE_NOT_MATCHED(-43),
    /**
     * Data saver mode feedback.
     */
    DATA_SAVER_MODE(-44),
    /**
     * Referrer validation fail feedback.
     */
    REFERRER_VALIDATION_FAIL(-45),
    /**
     * Marketing canceled feedback.
     */
    MARKETING_CANCELED(-55),
    /**
     * Consume fail feedback.
     */
    CONSUME_FAIL(-60),
    /**
     * The client is busy feedback.
     */
    BUSY(-61),

    /**
     * User notification option is disabled.
     */
    DISABLE_NOTI_OPTION(-65),
    /**
     * User popup option is disabled.
     */
    DISABLE_POPUP_OPTION(-66),
    /**
     * Install check fail feedback.
     */
    INSTALL_CHECK_FAIL(-67),
    /**
     * Not install check fail feedback.
     */
    NOT_INSTALL_CHECK_FAIL(-68),
    /**
     * None reaction feedback.
     */
    NONE_REACTION(-70),
    /**
     * Received system event feedback.
     */
    SYSTEM_EVENT_RECEIVED(-75),
    /**
     * Ignored feedback.
     */
    IGNORED(-80),
    /**
     * Frequency capping limit over feedback.
     */
    FC_LIMIT_OVER(-110),
    /**
     * Client internal error feedback.
     */
    CLIENT_INTERNAL_ERROR(-120),
    /**
     * Client debug feedback.
     */
    CLIENT_DEBUG(998),
    /**
     * Custom feedback.
     */
    CUSTOM_FEEDBACK(999);

    /**
     * FeedbackEvent's value.
     */
    private final int value;

    /**
     * Constructor.
     *
     * @param value value assigned to each enumeration value of FeedbackEvent
     */
    FeedbackEvent(int value) {
        // Positive values are info events and negative values are errors; 998 and 999 fall outside
        // both groups. Values are unique, which fromInt relies on.
        this.value = value;
    }

    /**
     * Finds the feedback event mapped to an integer.
     *
     * @param value Feedback event's value
     * @return matching feedback event, or null if there is none
     */
    public static FeedbackEvent fromInt(int value) {
        // Linear scan over every constant. Because values are unique, the first match is the only
        // match.
        for (FeedbackEvent event : EnumSet.allOf(FeedbackEvent.class)) {
            if (event.value() == value) {
                return event;
            }
        }

        // Unknown values give null, and callers must handle it. No constant has the value -1,
        // which FeedbackSender uses to mean that no value is stored.
        return null;
    }

    /**
     * Gets value of feedback enumeration.
     */
    public int value() {
        // FeedbackSender stores this number and maps it back with fromInt, so changing a value
        // stops stored rows from matching their event.
        return value;
    }
}
