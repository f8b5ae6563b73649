/*
 * Lists the extraction categories as enum constants, each paired with a fixed string that
 * getName() returns. For most constants that string equals the constant name, but several
 * deprecated ones use a different spelling, such as CLIP_DEFINED_KV with "ClipDefined". The nested
 * MultiModal enum repeats every deprecated image category with the same string and adds four
 * IMAGEEXTRACTION categories of its own.
 */
package com.samsung.android.sdk.scs.ai.language;

/**
 * Defines extraction categories.
 *
 */
public enum ExtractionCategory {

    // DO NOT MODIFY INTERNAL/EXTERNAL NAMING RULES
    COUPON("COUPON"),
    LOCATION("LOCATION"),
    SHOPPING("SHOPPING"),
    RSE("RSE"),
    OTHERS("OTHERS"),
    SCHEDULE("SCHEDULE"),
    BOOK("BOOK"),
    FOOD("FOOD"),
    MUSIC("MUSIC"),
    MOVIE("MOVIE"),
    W4_EVENT("W4_EVENT"),
    THEOTHERS("THEOTHERS"),
    GALLERY_SEARCH("GALLERY_SEARCH"),
    @Deprecated
    CLIP_DEFINED_KV("ClipDefined"),
    @Deprecated
    CLIP_TITLE("ClipTitle"),
    @Deprecated
    CLIP_UNDEFINED_KV("ClipUndefined"),
    @Deprecated
    CLIP_IMAGE_DESCRIPTION("ClipDescription"),
    @Deprecated
    CLIP_HERO_RECT("CLIP_HERO_RECT"),
    @Deprecated
    CLIP_ALL_TASK("CLIP_ALL_TASK"),
    @Deprecated
    TALK_BACK_IMAGE_DESCRIPTION("TALK_BACK_IMAGE_DESCRIPTION"),
    @Deprecated
    TOUCH_TO_SEARCH_OBJECT_IDENTIFY("TOUCH_TO_SEARCH_OBJECT_IDENTIFY"),
    @Deprecated
    MOMENTS_IMAGE_DESCRIPTION("MomentsDescription"),
    @Deprecated
    MOMENTS_SUMMARY("MomentsSummary"),

    /**
     * ACTION_ITEM is not deprecated and has no MultiModal counterpart.
     */
    ACTION_ITEM("ACTION_ITEM"),
    @Deprecated
    REMINDER_IMAGE_EXTRACTION("REMINDER_IMAGE_EXTRACTION"),
    @Deprecated
    WALLET_CARD_EXTRACTION("WALLET_CARD_EXTRACTION"),

    // Ticket info for Notes
    @Deprecated
    NOTES_TICKET_INFO_EXTRACTION("NOTES_TICKET_INFO_EXTRACTION"),
    // Diary info for Notes
    NOTES_DIARY_INFO_EXTRACTION("NOTES_DIARY_INFO_EXTRACTION"),

    @Deprecated
    IMAGE_EXTRACTION("IMAGE_EXTRACTION"),
    ;

    /**
     * This is separate from Enum.name(); getName() returns this string, which differs from name()
     * for constants such as MOMENTS_SUMMARY, whose string is "MomentsSummary".
     */
    private final String name;

    ExtractionCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Defines MultiModal Image Extraction Categories
     *
     */
    public enum MultiModal {
        CLIP_DEFINED_KV("ClipDefined"),
        CLIP_TITLE("ClipTitle"),
        CLIP_UNDEFINED_KV("ClipUndefined"),
        CLIP_IMAGE_DESCRIPTION("ClipDescription"),
        CLIP_HERO_RECT("CLIP_HERO_RECT"),
        CLIP_ALL_TASK("CLIP_ALL_TASK"),
        TALK_BACK_IMAGE_DESCRIPTION("TALK_BACK_IMAGE_DESCRIPTION"),
        TOUCH_TO_SEARCH_OBJECT_IDENTIFY("TOUCH_TO_SEARCH_OBJECT_IDENTIFY"),
        MOMENTS_IMAGE_DESCRIPTION("MomentsDescription"),
        MOMENTS_SUMMARY("MomentsSummary"),

        REMINDER_IMAGE_EXTRACTION("REMINDER_IMAGE_EXTRACTION"),
        WALLET_CARD_EXTRACTION("WALLET_CARD_EXTRACTION"),

        // Ticket info for Notes
        NOTES_TICKET_INFO_EXTRACTION("NOTES_TICKET_INFO_EXTRACTION"),

        IMAGE_EXTRACTION("IMAGE_EXTRACTION"),
        /**
         * These four exist only in MultiModal, with no deprecated counterpart in the outer enum.
         */
        IMAGEEXTRACTION_IMAGE_DESCRIPTION("IMAGEEXTRACTION_IMAGE_DESCRIPTION"),
        IMAGEEXTRACTION_SCREEN_DESCRIPTION("IMAGEEXTRACTION_SCREEN_DESCRIPTION"),
        IMAGEEXTRACTION_IMAGE_CONVERSATION("IMAGEEXTRACTION_IMAGE_CONVERSATION"),
        IMAGEEXTRACTION_IMAGE_TODO_LIST("IMAGEEXTRACTION_IMAGE_TODO_LIST"),
        ;

        /**
         * This plays the same role as the outer name field; shared constants carry identical
         * strings, so either enum yields the same value.
         */
        private final String name;
        MultiModal(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
