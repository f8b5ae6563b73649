package com.samsung.android.sdk.scloud.decorator.drive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class provides method to present the file information of drive.
 *
 */
public final class DriveFile {

    /**
     * A variable represent a file information as a folder.
     */
    public static final String FOLDER = "folder";

    /**
     * A variable represent a file information as a file.
     */
    public static final String FILE = "file";

    /**
     * The file id of the root folder.
     */
    private static final String ROOT_FOLDER = "root";

    /**
     * Fields are filled from JSON by name, apart from the two annotated url fields.
     */
    public String token;

    /**
     * A Field for the file id.
     */
    public String fileId;

    /**
     * A Field for the file parent id.
     */
    public String parent;

    /**
     * A Field for the file type.
     */
    public String type;

    /**
     * A Field for the file name.
     */
    public String name;

    /**
     * A Field for the file size.
     */
    public Long size;

    /**
     * A Field for the uploaded time of the file.
     */
    public Long createdTime;

    /**
     * A Field for the modified time of the file.
     */
    public Long modifiedTime;

    /**
     * A Field for the trashed time of the file.
     */
    public long trashedTime;

    /**
     * A Field for the MIME-type of the file.
     */
    public String mimeType;

    /**
     * A Field for the Hash of the File.
     */
    public String hash;

    /**
     * A Field for the File Download Link.
     */
    @SerializedName("@binaryUrl")
    public String binaryUrl;

    /**
     * A Field for the thumbnail URL of the file.
     */
    @SerializedName("@thumbnailUrl")
    public String thumbnailUrl;

    /**
     * A Field for the File revision.
     */
    public String revision;

    /**
     * A Field for the server-side modified time of the file.
     */
    public long serverModifiedTime;

    public String processing;

    public boolean favorite;

    public boolean restoreAllowed;

    public boolean permanentlyDeleted;

    public List<String> tags;

    public boolean trashed;

    /**
     * A Method to determine whether the file is folder or not.
     */
    public boolean isFolder() {
        // Comparing with a null check first means a missing type is simply not a folder.
        return type != null && type.equals(FOLDER);
    }

    /**
     * A Method to determine whether the File is root or not.
     */
    public boolean isRoot() {
        // This throws if fileId is null, so call isValid first.
        return fileId.equals(ROOT_FOLDER);
    }

    /**
     * A Method to determine whether the File is valid or not.
     */
    public boolean isValid() {
        // A null or empty file id counts as invalid.
        return fileId != null && !fileId.equals("");
    }
}
