/*
 * Answers a watch request for images. fromJSON takes the space, app-card and web-card image lists,
 * encodes each referenced file with its own size argument, and stores name/encoding pairs. toJSON
 * packs those pairs into the reply within a byte budget. maxDataSize caps each single encoding
 * during fromJSON, and the running total across all three lists during toJSON when needToCut is
 * true. Encodings that fail or exceed the cap are stored as BITMAP_EMPTY rather than dropped.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import android.content.Context
import android.net.Uri
import gear.util.GearJson
import app.data.KeyValueList
import app.data.GearImageUtils.encodeImageToString as imageToString
import app.prefs2.DebugLog
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.FileUtils2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * messageId is the received request ID. toJSON converts it with transferMessageId and requires it
 * to be non-null.
 */
class ImagesBundle(private val context: Context, messageId: String?, private val maxDataSize: Int) : GearBaseBundle() {
    /**
     * Keys and values are appended together, so both lists stay the same length.
     */
    private val encodedImages = KeyValueList()
    private val encodedAppCardImage = KeyValueList()
    private val encodedWebCardImage = KeyValueList()
    /**
     * When false, toJSON skips the size accounting and adds every non-empty entry regardless of
     * maxDataSize.
     */
    var needToCut = true

    /**
     * Returns the running byte total. It adds the UTF-8 length of encodedBitmap and appends
     * {imageName: name, encoded_bitmap: ...} only while the total stays within maxDataSize. A
     * missing name or encoding is skipped without counting. BITMAP_EMPTY is non-empty, so it is
     * sent and counted. Example: maxDataSize 1000 and usedSize 600 plus a 500-byte encoding gives
     * 1100, so nothing is appended and 1100 is returned.
     */
    @Throws(JSONException::class)
    private fun putImages(name: String?, encodedBitmap: String?, usedSize: Int, imageName: String, jsonImages: JSONArray?): Int {
        var newSize = usedSize
        if (name == null || name.isEmpty() || encodedBitmap == null || encodedBitmap.isEmpty()) {
            return newSize
        }

        if (needToCut) {
            newSize += encodedBitmap!!.toByteArray().size
            DebugLog.logValue(newSize, "Total Size Cut: ", TAG)
            // Returning the over-budget total rather than the old one is what makes the caller's
            // size check break its loop.
            if (newSize > maxDataSize) {
                return newSize
            }
        }
        val jImage = JSONObject()
        jImage.put(imageName, name)
        jImage.put("encoded_bitmap", encodedBitmap)
        jsonImages!!.put(jImage)
        return newSize
    }

    init {
        super.messageId = messageId
    }

    @Throws(JSONException::class)
    override fun fromJSON(json: Any?) {
        val jObj = GearJson.toJson(json)
        if (jObj == null) {
            Logger2.logError(TAG, "[fromJSON] json is null")
            return
        }
        if (jObj.has("image_list")) {
            val imageJArray = jObj.getJSONArray("image_list")
            val length = imageJArray.length()
            for (c in 0 until length) {
                val imageJObject = imageJArray.getJSONObject(c)
                val filePath = imageJObject.getString("name")
                // Space images use MAX_SIZE as the encoder's size argument, app cards use
                // APPCARD_SIZE and web cards use WEBCARD_SIZE.
                var encodedString: String? = imageToString(
                    MAX_SIZE,
                    filePath,
                    context
                )
                // Stays -1 for a null encoding, so the check below catches it. With maxDataSize
                // 1000, a 1200-byte encoding is also replaced by BITMAP_EMPTY.
                var encodedBitmapSize = -1
                if (encodedString != null) {
                    encodedBitmapSize = encodedString.toByteArray().size
                }
                // Checking over the max size
                if (encodedBitmapSize <= 0 || encodedBitmapSize > maxDataSize) {
                    encodedString = BITMAP_EMPTY
                }
                encodedImages.keys.add(filePath)
                encodedImages.values.add(encodedString)
            }
        }
        if (jObj.has("app_image_list")) {
            val imageJArray = jObj.getJSONArray("app_image_list")
            val length = imageJArray.length()
            for (c in 0 until length) {
                val imageJObject = imageJArray.getJSONObject(c)
                val appImageUri = imageJObject.getString("app_image")
                // The "/original/" segment is rewritten to "/files/" before resolving a file name.
                // The unmodified string stays the key, so the reply echoes what the watch sent.
                val uri = Uri.parse(appImageUri.replace("/original/", "/files/"))
                // A null file name makes the !! below throw, which ends the whole fromJSON call.
                val appImagePath = FileUtils2.getFileNameFromUri(context, uri)
                var appcardEncodedString =
                    imageToString(APPCARD_SIZE, appImagePath!!, context)
                if (appcardEncodedString != null) {
                    Logger2.logInfo("Gear-ImagesBundle", "encodedString.getBytes().length : " + appcardEncodedString.toByteArray()
                        .size)
                    // Checking over the max size for App Card images
                    if (appcardEncodedString.toByteArray().size > maxDataSize) {
                        appcardEncodedString = BITMAP_EMPTY
                    }
                }
                // Covers both a failed encoding and an empty result, so every app-card entry gets
                // a non-empty value.
                if (appcardEncodedString == null || appcardEncodedString.isEmpty()) {
                    appcardEncodedString = BITMAP_EMPTY
                }
                encodedAppCardImage.keys.add(appImageUri)
                encodedAppCardImage.values.add(appcardEncodedString)
            }
        }
        if (jObj.has("web_image_list")) {
            val imageJArray = jObj.getJSONArray("web_image_list")
            val length = imageJArray.length()
            for (c in 0 until length) {
                val imageJObject = imageJArray.getJSONObject(c)
                val webImageUri = imageJObject.getString("web_image")
                val uri = Uri.parse(webImageUri.replace("/original/", "/files/"))
                val webImagePath = FileUtils2.getFileNameFromUri(context, uri)
                var webImageString =
                    imageToString(
                        WEBCARD_SIZE,
                        webImagePath!!,
                        context
                    )
                // Same checks as the app-card list, with the emptiness test done first.
                if (webImageString != null && !webImageString.isEmpty()) {
                    Logger2.logInfo("Gear-ImagesBundle", "encodedString.getBytes().length : " + webImageString.toByteArray()
                        .size)
                    // Checking over the max size for Web Card images
                    if (webImageString.toByteArray().size > maxDataSize) {
                        webImageString = BITMAP_EMPTY
                    }
                }
                if (webImageString == null || webImageString.isEmpty()) {
                    webImageString = BITMAP_EMPTY
                }
                encodedWebCardImage.keys.add(webImageUri)
                encodedWebCardImage.values.add(webImageString)
            }
        }
    }

    @Throws(JSONException::class)
    override fun toJSON(): Any {
        val jSpaceImageList = JSONArray()
        val jAppImageList = JSONArray()
        val jWebImageList = JSONArray()

        // Publish response
        var usedSize = 0
        // usedSize is shared by all three loops, so space images use the budget first, then app
        // cards, then web cards. Once the total exceeds maxDataSize, each later loop stops at its
        // first entry, because every call returns an already-exceeded total.
        val imageSize = encodedImages.keys.size
        for (c in 0 until imageSize) {
            var name: String? = null
            if (encodedImages.keys.size > 0) {
                name = encodedImages.keys[c] as String?
            }
            val encodedBitmap = encodedImages.getValue(c)
            usedSize = putImages(name, encodedBitmap, usedSize, "name", jSpaceImageList)
            if (usedSize > maxDataSize) {
                break
            }
        }

        // Appcard Case
        val appcardSize = encodedAppCardImage.keys.size
        for (c in 0 until appcardSize) {
            var name: String? = null
            if (encodedAppCardImage.keys.size > 0) {
                name = encodedAppCardImage.keys[c] as String?
            }
            val encodedBitmap = encodedAppCardImage.getValue(c)
            usedSize = putImages(name, encodedBitmap, usedSize, "app_image", jAppImageList)
            if (usedSize > maxDataSize) {
                break
            }
        }

        // Webcard case
        val webCardSize = encodedWebCardImage.keys.size
        for (c in 0 until webCardSize) {
            var name: String? = null
            if (encodedWebCardImage.keys.size > 0) {
                name = encodedWebCardImage.keys[c] as String?
            }
            val encodedBitmap = encodedWebCardImage.getValue(c)
            usedSize = putImages(name, encodedBitmap, usedSize, "web_image", jWebImageList)
            if (usedSize > maxDataSize) {
                break
            }
        }
        val jObj = JSONObject()
        // Throws if messageId is null. "reminder-image-req" is answered as "reminder-image-rsp".
        jObj.put("msgId", transferMessageId(messageId!!))
        // An empty list is left out of the reply rather than sent as an empty array.
        if (jSpaceImageList.length() > 0) {
            jObj.put("image_list", jSpaceImageList)
        } else {
            Logger2.logError(TAG, "toJSON: Image size is 0")
        }
        if (jAppImageList.length() > 0) {
            jObj.put("app_image_list", jAppImageList)
        } else {
            Logger2.logError(TAG, "toJSON: AppCard size is 0")
        }
        if (jWebImageList.length() > 0) {
            jObj.put("web_image_list", jWebImageList)
        } else {
            Logger2.logError(TAG, "toJSON: WebCard size is 0")
        }
        return jObj
    }

    companion object {
        private const val TAG = "Gear-ImagesBundle"
        private const val BITMAP_EMPTY = "-1"
        private const val IMAGE_QUALITY = 40
        private const val MAX_SIZE = 200
        private const val APPCARD_SIZE = 180
        private const val WEBCARD_SIZE = 60
    }
}
