/*
 * Holds the properties of one media item as public fields. Every field is a boxed or reference
 * type, so any field can be null when no value is set. The nested Group carries an id and a type
 * for the group the item belongs to.
 */
package com.samsung.scsp.framework.storage.media;

public class Media {
    public String album;
    public String artist;
    public String audioCodecInfo;
    public Integer bestImage;
    public String bucketDisplayName;
    public String bucketId;
    public Integer burstshotId;
    public Long clientTimestamp;
    public String deviceType;
    public String displayName;
    public String downloadUrl;
    public Integer duration;
    public Boolean favorite;
    public String gotoUrl;
    public Long dateAdded;
    public Long dateModified;
    public Long dateTaken;
    public String gotoVendor;
    /**
     * Null when the item carries no group.
     */
    public Group group;
    public String hash;
    public Integer height;
    public Boolean hidden;
    public Integer is360Video;
    public Integer isDrm;
    public Double latitude;
    public Double longitude;
    public Long mediaCreatedTime;
    public String mimeType;
    public String mcc;
    public Integer orientation;
    public Long originalLocalSize;
    public String originalBinaryHash;
    public Long originalBinarySize;
    public String originalLocalHash;
    public String originalLocalPath;
    public String path;
    public String photoId;
    public String rmsg;
    public Integer rcode;
    public Integer recordingMode;
    public String resolution;
    public Integer revision;
    public Long serverTimestamp;
    public Long size;
    public Integer sefFileSubType;
    public Integer sefFileType;
    public String sefFileTypes;
    public String state;
    public String storageType;
    public Integer sphericalMosaic;
    public String title;
    public String videoCodecInfo;
    public Integer videoViewMode;
    public Integer width;

    /**
     * Only two nullable Integer fields, id and type, with no behaviour of its own.
     */
    public static class Group {
        public Integer id;
        public Integer type;
    }
}
