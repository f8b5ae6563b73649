package com.samsung.android.sdk.mobileservice.social.feedback;

import java.util.List;

/**
 * Per-type emotion counts together with the current user's own emotion type.
 */
public class EmotionList {

    /**
     * EMOTION_TYPE_NONE when the current user has not reacted.
     */
    private int mMyEmotionType;
    private List<Emotion> mEmotions;

    /**
     * @hide
     */
    public EmotionList(int myEmotionType, List<Emotion> emotions) {
        mMyEmotionType = myEmotionType;
        // Stored as given; may be null or empty.
        mEmotions = emotions;
    }

    /**
     *
     * @return The {@link Emotion} list.
     */
    public List<Emotion> getEmotions() {
        return mEmotions;
    }

    /**
     *
     * @return The emotion type of current user, such as
     *          {@link Emotion#EMOTION_TYPE_NONE} or {@link Emotion#EMOTION_TYPE_LIKE}.
     */
    public int getMyEmotionType() {
        return mMyEmotionType;
    }
}
