package com.samsung.android.sdk.mobileservice.social.feedback;

import java.util.List;

/**
 * One page of comments; the next comment ID marks where a following request would continue.
 */
public class CommentList {
    private List<Comment> mComments;
    private String mNextCommentId;

    /**
     * @hide
     */
    public CommentList(String nextCommentId, List<Comment> comments) {
        mNextCommentId = nextCommentId;
        // The list is kept as passed, not copied.
        mComments = comments;
    }

    /**
     *
     * @return List of comments.
     * @see Comment
     */
    public List<Comment> getComments() {
        return mComments;
    }

    /**
     *
     * @return The ID of the next comment.
     */
    public String getNextCommentId() {
        return mNextCommentId;
    }


}
