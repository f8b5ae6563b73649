package com.samsung.android.sdk.mobileservice.social.feedback;

import android.os.Bundle;

/**
 * Base for identifiers of feedback targets; subclasses fix the type code and define how they
 * serialise to a Bundle.
 */
public abstract class ContentId {
    /**
     * @hide
     */
    public static final int TYPE_ACTIVITY = 1;
    /**
     * Expected to hold one of the TYPE_ constants, such as TYPE_ACTIVITY; the constructor does not
     * check this.
     */
    private int mContentIdType;

    /**
     * @hide
     */
    public ContentId(int contentIdType) {
        mContentIdType = contentIdType;
    }

    /**
     *
     * @return Type of content ID.
     * @hide
     */
    public int getContentIdType() {
        return mContentIdType;
    }

    /**
     * Changes an instance of ContentId to the Bundle.
     * @return The Bundle instance including ContentId.
     * @hide
     */
    public abstract Bundle toBundle();
}
