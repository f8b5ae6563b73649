package com.samsung.android.sdk.mobileservice.social.feedback;

/**
 * Pairs an emotion type with how many times it was given.
 */
public class Emotion {
    /**
     * @hide
     */
    public static final int EMOTION_TYPE_NONE = -1;
    /**
     * @hide
     */
    public static final int EMOTION_TYPE_LIKE = 0;

    private int mEmotionType;
    private int mCount;

    /**
     * @hide
     */
    public Emotion(int emotionType, int count) {
        mEmotionType = emotionType;
        mCount = count;
    }

    /**
     *
     * @return The total count of a emotion type which value is <code>getEmotionType()</code>.
     */
    public int getCount() {
        return mCount;
    }

    /**
     *
     * @return The type of a emotion.
     * @hide
     */
    public int getEmotionType() {
        return mEmotionType;
    }

}
