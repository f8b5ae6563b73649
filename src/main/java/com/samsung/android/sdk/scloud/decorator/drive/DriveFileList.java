package com.samsung.android.sdk.scloud.decorator.drive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.decorator.PageReader;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class provides method to present the list of the file information.
 *
 */
public class DriveFileList {

    private PageReader<DriveFileList> pageReader;

    private String nextChangePoint;
    private String nextOffset;

    private String serverTime;

    private List<DriveFile> driveFileList = new ArrayList<>();

    public DriveFileList(PageReader<DriveFileList> pageReader) {
        this.pageReader = pageReader;
    }

    /**
     * When both "files" and "changes" are present, "changes" wins because it is read last.
     */
    public DriveFileList(JsonObject jsonObject) {
        // With neither key present, the empty array gives an empty list.
        JsonElement files = new JsonArray();
        if (jsonObject.has("files")) {
            files = jsonObject.get("files").getAsJsonArray();
        }
        if (jsonObject.has("changes")) {
            files = jsonObject.get("changes").getAsJsonArray();
        }

        // The parsed list can grow, because addAll adds to it later.
        driveFileList.addAll(Arrays.asList(new Gson().fromJson(files.toString(), DriveFile[].class)));
        if (jsonObject.has("nextOffset")) {
            nextOffset = jsonObject.get("nextOffset").getAsString();
        }
        if (jsonObject.has("nextChangePoint")) {
            nextChangePoint = jsonObject.get("nextChangePoint").getAsString();
        }
    }

    /**
     * The given list is used as it is, not copied, so addAll changes the caller's list.
     */
    public DriveFileList(List<DriveFile> driveFiles, String nextChangePoint) {
        this.driveFileList = driveFiles;
        this.nextChangePoint = nextChangePoint;
    }

    public DriveFileList(List<DriveFile> driveFiles) {
        this.driveFileList = driveFiles;
    }

    /**
     * The items are added, but the paging fields are replaced with those of the argument, so after
     * merging pages the latest cursor is kept.
     */
    public void addAll(DriveFileList driveFileList) {
        this.driveFileList.addAll(driveFileList.getItems());
        this.nextChangePoint = driveFileList.nextChangePoint;
        this.nextOffset = driveFileList.nextOffset;
        this.serverTime = driveFileList.serverTime;
    }

    /**
     * This Method is for getting a list of the file information.
     */
    public List<DriveFile> getItems() {
        return driveFileList;
    }

    /**
     * This Method is for getting the next change point of the request.
     */
    public String getNextChangePoint() {
        return nextChangePoint;
    }

    /**
     * This Method is for getting the next offset of the request.
     */
    public String getNextOffset() {
        return nextOffset;
    }

    /**
     * This Method is to getting a current server time.
     */
    public String getServerTime() {
        return serverTime;
    }

    /**
     * This Method is for determining whether it is a last file or not.
     */
    public boolean hasNext() {
        // A null or empty offset means there are no further pages.
        return nextOffset != null && !nextOffset.equals("");
    }

    /**
     * This Method is to call the next list of the file information from the server.
     * It requires a PageReader.
     *
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList next() throws SamsungCloudException {
        // Lists built from JSON or plain lists have no page reader, so next() fails with code
        // 999999999.
        if (pageReader == null) {
            throw new SamsungCloudException("next() requires PageReader.",
                    999999999L);
        }

        return pageReader.read();
    }

    /**
     * This Method is for setting the Server time.
     *
     * @param serverTime A value of present server time through the response.
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
