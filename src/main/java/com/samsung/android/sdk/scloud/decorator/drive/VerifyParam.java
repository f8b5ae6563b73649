/*
 * Guards the drive operations. Each static check tests its arguments in a fixed order and throws a
 * SamsungCloudException on the first broken rule, so a caller sees only one message even when
 * several inputs are bad. Failures use code 999000021L, except that the download checks use
 * 400108305L when the download path is empty, missing or not a directory. Emptiness is tested with
 * TextUtils.isEmpty, which treats null and "" alike, and token checks run only when ignoreToken is
 * false. The file-system checks read the local disk at the moment of the call.
 */
package com.samsung.android.sdk.scloud.decorator.drive;

import android.text.TextUtils;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.io.File;
import java.util.List;

public class VerifyParam {
    /**
     * Checks the name, then the source, then the destination. The source must exist, have type
     * exactly "file" and carry a non-empty hash. The destination must have a type, pass isFolder()
     * and carry a fileId. Each wrong-type message appends the actual type directly, with no
     * separator.
     */
    public static void checkValidParamForCreateFile(String fileName, DriveFile sourceDriveFile, DriveFile destinationDriveFile) throws SamsungCloudException {
        if (TextUtils.isEmpty(fileName)) {
            throw new SamsungCloudException("The name of file is invalid.", 999000021L);
        }
        if (sourceDriveFile == null || TextUtils.isEmpty(sourceDriveFile.type)) {
            throw new SamsungCloudException("The type of source file is invalid.", 999000021L);
        } else if (!sourceDriveFile.type.equals("file")) {
            throw new SamsungCloudException("The type of source file is not file." + sourceDriveFile.type, 999000021L);
        } else if (TextUtils.isEmpty(sourceDriveFile.hash)) {
            throw new SamsungCloudException("The hash of source file is invalid.", 999000021L);
        }
        if (destinationDriveFile == null || TextUtils.isEmpty(destinationDriveFile.type)) {
            throw new SamsungCloudException("The type of destination folder is invalid.", 999000021L);
        } else if (!destinationDriveFile.isFolder()) {
            throw new SamsungCloudException("The type of destination folder is not folder." + destinationDriveFile.type, 999000021L);
        } else if (TextUtils.isEmpty(destinationDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of destination folder is invalid.", 999000021L);
        }
    }

    /**
     * Only the name and the destination's fileId are required; unlike the file check above, the
     * destination's type and isFolder() are not tested.
     */
    public static void checkValidParamForCreateFolder(String fileName, DriveFile destinationDriveFile) throws SamsungCloudException {
        if (TextUtils.isEmpty(fileName)) {
            throw new SamsungCloudException("The name of source file is invalid.", 999000021L);
        }
        if (destinationDriveFile == null || TextUtils.isEmpty(destinationDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of destination folder is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForDelete(DriveFile driveFile, boolean ignoreToken) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The file id of target file is invalid.", 999000021L);
        }

        if (!ignoreToken) {
            // Testing null and equals("") here matches TextUtils.isEmpty; when ignoreToken is
            // true, a missing token is accepted.
            if (driveFile.token == null || driveFile.token.equals("")) {
                throw new SamsungCloudException("The token of target file is invalid.", 999000021L);
            }
        }
    }

    /**
     * Applies the same rules as checkValidParamForDelete with shorter messages; Trash.delete calls
     * it before building its request.
     */
    public static void checkValidParamForDeleteInTrash(DriveFile driveFile, boolean ignoreToken) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("fileId is invalid.", 999000021L);
        }

        if (!ignoreToken && TextUtils.isEmpty(driveFile.token)) {
            throw new SamsungCloudException("token is invalid.", 999000021L);
        }
    }

    /**
     * Order: the type must be "file", then fileId, then fileName, then the path must be non-empty,
     * must exist and must be a directory, and only then is downloadedSize tested.
     */
    public static void checkValidParamForDownload(DriveFile driveFile, String downloadPathName, String fileName,
                                                  Long downloadedSize) throws SamsungCloudException {
        if (driveFile == null || driveFile.type == null || !driveFile.type.equals("file")) {
            throw new SamsungCloudException("The type of source file is not file.", 999000021L);
        } else if (TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The file id of source file is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(fileName)) {
            throw new SamsungCloudException("the name of file is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(downloadPathName)) {
            throw new SamsungCloudException("The download path is invalid.", 400108305L);
        } else {
            // The File is created only after every string check passes, so bad names or ids never
            // cause a disk lookup.
            File downloadFolder = new File(downloadPathName);
            if (!downloadFolder.exists()) {
                throw new SamsungCloudException("The download path does not exist.", 400108305L);
            } else if (!downloadFolder.isDirectory()) {
                throw new SamsungCloudException("The download path is not directory.", 400108305L);
            } else if (downloadedSize < 0 || downloadedSize >= driveFile.size) {
                throw new SamsungCloudException("The downloaded Size value is invalid. is invalid.", 999000021L);
            }
        }
    }

    /**
     * Checks fileId before name and type, the reverse of the download order, so a null file
     * reports the fileId message. The thumbnail size is checked last and only for being non-empty.
     */
    public static void checkValidParamForDownloadThumbnail(DriveFile driveFile, String downloadPathName, String fileName,
                                                           String size) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The file id of source file is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(fileName)) {
            throw new SamsungCloudException("The name of file is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(driveFile.type) || !driveFile.type.equals("file")) {
            throw new SamsungCloudException("The type of source file is not file.", 999000021L);
        } else if (TextUtils.isEmpty(downloadPathName)) {
            throw new SamsungCloudException("The download path is invalid.", 400108305L);
        } else {
            File downloadFolder = new File(downloadPathName);
            if (!downloadFolder.exists()) {
                throw new SamsungCloudException("The download path does not exist.", 400108305L);
            } else if (!downloadFolder.isDirectory()) {
                throw new SamsungCloudException("The download path is not directory.", 400108305L);
            } else if (TextUtils.isEmpty(size)) {
                throw new SamsungCloudException("The size of thumbnail is invalid.", 999000021L);
            }
        }
    }

    /**
     * Rejects only a null or empty change point; its contents are not inspected.
     */
    public static void checkValidParamForGetChange(String nextChangePoint) throws SamsungCloudException {
        if (TextUtils.isEmpty(nextChangePoint)) {
            throw new SamsungCloudException("The nextChangPoint is invalid.", 999000021L);
        }
    }

    /**
     * Only fileId is required and the type is not looked at, so folders pass as well as files.
     */
    public static void checkValidParamForGetDownloadUrl(DriveFile driveFile) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("fileId is invalid.", 999000021L);
        }
    }

    /**
     * Same single fileId rule as checkValidParamForGetDownloadUrl.
     */
    public static void checkValidParamForGetMeta(DriveFile driveFile) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("fileId is invalid.", 999000021L);
        }
    }

    /**
     * The target must be a folder with a fileId. Attribute and column must be given together: both
     * empty passes and both set passes. Attribute "x" with an empty column throws the column
     * message, and the reverse throws the attribute message.
     */
    public static void checkValidParamForListChildren(DriveFile driveFile, String attribute, String column) throws SamsungCloudException {
        if (driveFile == null || !driveFile.isFolder()) {
            throw new SamsungCloudException("The type of target folder is not folder.", 999000021L);
        } else if (TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The name of target folder is invalid.", 999000021L);
        } else if (!TextUtils.isEmpty(attribute) && TextUtils.isEmpty(column)) {
            throw new SamsungCloudException("The column is invalid.", 999000021L);
        } else if (!TextUtils.isEmpty(column) && TextUtils.isEmpty(attribute)) {
            throw new SamsungCloudException("The attribute is invalid.", 999000021L);
        }
    }

    /**
     * Only negatives are rejected: -1 throws, while 0 and above pass.
     */
    public static void checkValidParamForListWithLimit(int pageSize) throws SamsungCloudException {
        if (pageSize < 0) {
            throw new SamsungCloudException("Must bigger than 0.", 999000021L);
        }
    }

    /**
     * The source is checked before the destination: fileId, then token unless ignoreToken, then
     * the destination's type, isFolder() and fileId.
     */
    public static void checkValidParamForMove(DriveFile sourceDriveFile, DriveFile destinationDriveFile, boolean ignoreToken) throws SamsungCloudException {
        if (sourceDriveFile == null || TextUtils.isEmpty(sourceDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of source file is invalid.", 999000021L);
        } else if (!ignoreToken && TextUtils.isEmpty(sourceDriveFile.token)) {
            throw new SamsungCloudException("The token of source file is invalid.", 999000021L);
        } else if (destinationDriveFile == null || TextUtils.isEmpty(destinationDriveFile.type)) {
            throw new SamsungCloudException("The type of destination folder is invalid.", 999000021L);
        } else if (!destinationDriveFile.isFolder()) {
            throw new SamsungCloudException("Type of destination folder is not folder.", 999000021L);
        } else if (TextUtils.isEmpty(destinationDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of destination folder is invalid.", 999000021L);
        }
    }

    /**
     * The token is checked before the new name, so a bad token combined with an empty name reports
     * the token message.
     */
    public static void checkValidParamForRename(DriveFile driveFile, String fileName, boolean ignoreToken) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The file id of target file is invalid.", 999000021L);
        }

        if (!ignoreToken && (driveFile.token == null || driveFile.token.equals(""))) {
            throw new SamsungCloudException("The token of target file is invalid.", 999000021L);
        }

        if (fileName == null || fileName.equals("")) {
            throw new SamsungCloudException("The new name is invalid.", 999000021L);
        }
    }

    /**
     * Applies the same rules as checkValidParamForDeleteInTrash; Trash.restore calls it before
     * building its request.
     */
    public static void checkValidParamForRestore(DriveFile driveFile, boolean ignoreToken) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("fileId is invalid.", 999000021L);
        }

        if (!ignoreToken && TextUtils.isEmpty(driveFile.token)) {
            throw new SamsungCloudException("token is invalid.", 999000021L);
        }
    }

    /**
     * The explicit null test is already covered by TextUtils.isEmpty, so only non-empty strings
     * pass; the search-name check below behaves the same way.
     */
    public static void checkValidParamForSearchCategory(String category) throws SamsungCloudException {
        if (category == null || TextUtils.isEmpty(category)) {
            throw new SamsungCloudException("The search category is invalid.", 999000021L);
        }
    }

    public static void checkValidParamForSearchName(String value) throws SamsungCloudException {
        if (value == null || TextUtils.isEmpty(value)) {
            throw new SamsungCloudException("The search value is invalid.", 999000021L);
        }
    }

    /**
     * fileId is always required; the token is required only when ignoreToken is false.
     */
    public static void checkValidParamForUpdateFavorite(DriveFile targetDriveFile, boolean ignoreToken) throws SamsungCloudException {
        if (targetDriveFile == null || TextUtils.isEmpty(targetDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of target file is invalid.", 999000021L);
        }

        if (!ignoreToken && TextUtils.isEmpty(targetDriveFile.token)) {
            throw new SamsungCloudException("The token of target file is invalid.", 999000021L);
        }
    }

    /**
     * Order: the type must be present and equal to "file", then fileId, then the token, then the
     * path.
     */
    public static void checkValidParamForUpdateFile(DriveFile targetDriveFile, String pathToUpload, boolean ignoreToken)
            throws SamsungCloudException {
        if (targetDriveFile == null || TextUtils.isEmpty(targetDriveFile.type)) {
            throw new SamsungCloudException("The type of target file is invalid.", 999000021L);
        } else if (!targetDriveFile.type.equals("file")) {
            throw new SamsungCloudException("The type of target file is not file." + targetDriveFile.type, 999000021L);
        } else if (TextUtils.isEmpty(targetDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of target file is invalid.", 999000021L);
        } else if (!ignoreToken && TextUtils.isEmpty(targetDriveFile.token)) {
            throw new SamsungCloudException("The token of target file is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(pathToUpload)) {
            throw new SamsungCloudException("pathToUpload is invalid.", 999000021L);
        } else if (new File(pathToUpload).isDirectory()) {
            throw new SamsungCloudException("pathToUpload is directory.", 999000021L);
        }
    }

    /**
     * An empty tags list passes here, since size and tag length are left to checkValidTags; tags
     * is checked before the token.
     */
    public static void checkValidParamForUpdateTags(DriveFile driveFile, List<String> tags, boolean ignoreToken) throws SamsungCloudException {
        if (driveFile == null || TextUtils.isEmpty(driveFile.fileId)) {
            throw new SamsungCloudException("The file id of target file is invalid.", 999000021L);
        }

        if (tags == null) {
            throw new SamsungCloudException("The tags is invalid.", 999000021L);
        }

        if (!ignoreToken && (driveFile.token == null || driveFile.token.equals(""))) {
            throw new SamsungCloudException("The token of target file is invalid.", 999000021L);
        }
    }

    /**
     * The destination must pass isFolder() and have a fileId, and srcFilename must be non-empty
     * and must not name an existing directory.
     */
    public static void checkValidParamForUpload(DriveFile destinationDriveFile, String srcFilename) throws SamsungCloudException {
        if (destinationDriveFile == null || !destinationDriveFile.isFolder()) {
            throw new SamsungCloudException("The type of destination folder is not folder.", 999000021L);
        } else if (TextUtils.isEmpty(destinationDriveFile.fileId)) {
            throw new SamsungCloudException("The file id of destination folder is invalid.", 999000021L);
        } else if (TextUtils.isEmpty(srcFilename)) {
            throw new SamsungCloudException("pathToUpload is invalid.", 999000021L);
        } else if (new File(srcFilename).isDirectory()) {
            throw new SamsungCloudException("pathToUpload is directory.", 999000021L);
        }
    }

    /**
     * Both limits are inclusive: 10 tags of 32 characters each pass, while 11 tags or a
     * 33-character tag throw. A null list throws with the size message. Every element must be
     * non-null, because length() is called on each one.
     */
    public static void checkValidTags(List<String> tags) throws SamsungCloudException {
        if (tags == null || tags.size() > 10) {
            throw new SamsungCloudException("Max size of tag list is \"10\".", 999000021L);
        }

        for (String each : tags) {
            if (each.length() > 32) {
                throw new SamsungCloudException("Max length of tag is \"32\".", 999000021L);
            }
        }
    }
}
