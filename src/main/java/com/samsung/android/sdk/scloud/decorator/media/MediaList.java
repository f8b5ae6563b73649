package com.samsung.android.sdk.scloud.decorator.media;

import java.util.List;

/**
 * A page of media items as the media jobs parse their JSON reply with Gson: the items, and the
 * token to pass as "pageToken" for the next page (null on the last page).
 */
public class MediaList {
    public Integer rcode;
    public String rmsg;
    public List<Media> media;
    public String nextPageToken;
}
