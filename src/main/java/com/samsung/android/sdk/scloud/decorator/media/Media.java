/*
 * Plain data holder for one media item's metadata, plus a nested Group type. It has no methods, so
 * callers read and write the public fields directly, and any field may be null because every field
 * uses a boxed type.
 */
package com.samsung.android.sdk.scloud.decorator.media;

public class Media {
    public Integer rcode;
    public String rmsg;
    public Long clientTimestamp;
    public String deviceType;
    public String photoId;
    public String storageType;
    public String state;
    public Long serverTimestamp;
    public Integer revision;
    public String album;
    public String artist;
    public String bucketDisplayName;
    public String bucketId;
    public Integer burstshotId;
    public Long dateAdded;
    public Long dateModified;
    public String downloadUrl;
    public Integer duration;
    public Boolean favorite;
    public Boolean hidden;
    /**
     * is360Video and isDrm are Integer rather than Boolean, unlike favorite and hidden.
     */
    public Integer is360Video;
    public Integer isDrm;
    /**
     * A missing location stays null here rather than reading as 0.0.
     */
    public Double latitude;
    public Double longitude;
    public String mimeType;
    public Integer orientation;
    public Long size;
    public Integer recordingMode;
    public Integer sefFileSubType;
    public Integer sefFileType;
    public String sefFileTypes;
    public Integer sphericalMosaic;
    public Integer videoViewMode;
    public String displayName;
    public String title;
    public Integer width;
    public Integer height;
    public String resolution;
    public String path;
    public String mcc;
    public Integer bestImage;
    public String videoCodecInfo;
    public String audioCodecInfo;
    public String gotoUrl;
    public String gotoVendor;
    public Long dateTaken;
    /**
     * Null when no Group has been set.
     */
    public Group group;
    public String hash;
    public Long mediaCreatedTime;

    public static class Group {
        public Integer id;
        public Integer type;
    }
}
