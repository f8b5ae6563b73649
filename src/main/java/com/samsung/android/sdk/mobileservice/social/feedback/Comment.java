// Stand-in for the Samsung mobile-service SDK's feedback Comment: one comment on a shared item.
package com.samsung.android.sdk.mobileservice.social.feedback;

public class Comment {
    private final String mCommentId;
    private final String mWriterId;
    private final String mText;
    private final long mCreatedTime;

    public Comment(String commentId, String writerId, String text, long createdTime) {
        this.mCommentId = commentId;
        this.mWriterId = writerId;
        this.mText = text;
        this.mCreatedTime = createdTime;
    }

    public String getCommentId() { return mCommentId; }
    public String getWriterId() { return mWriterId; }
    public String getText() { return mText; }
    public long getCreatedTime() { return mCreatedTime; }
}
