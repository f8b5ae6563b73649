/*
 * Picks the single image that represents a reminder and builds file paths for it. updateMainImage
 * checks sources in a fixed priority order: attached files first, then card data, then web card
 * data. It writes the result into the reminder's mainImageType and mainImageName, and resets both
 * when no source exists. makeMainImageFromCardData translates card data into an ImageInfo pair,
 * which the private helper copies onto the reminder. Stored names are bare file names that
 * getMainImagePath or getTrashMainImagePath resolve against the app's private files directory.
 */
package com.samsung.android.app.reminder.model.type

import android.content.Context
import android.content.Intent

import java.net.URISyntaxException

object MainImage {

    /**
     * Image type codes stored in reminder.mainImageType; every path in this object that yields
     * NOT_SET pairs it with a null image name.
     */
    const val MAINIMAGE_TYPE_NOT_SET = 0
    const val MAINIMAGE_TYPE_FILE_IMAGE = 1
    const val MAINIMAGE_TYPE_FILE_IMAGE_VIDEO = 2
    const val MAINIMAGE_TYPE_FILE_IMAGE_ALBUM = 3
    const val MAINIMAGE_TYPE_FILE_IMAGE_MESSAGE = 4
    const val MAINIMAGE_TYPE_FILE_IMAGE_CALL = 5
    const val MAINIMAGE_TYPE_FILE_IMAGE_NOTE = 6
    const val MAINIMAGE_TYPE_FILE_IMAGE_WEB = 7
    const val MAINIMAGE_TYPE_TEXT_NOTE = 8
    const val MAINIMAGE_TYPE_CARD_TEXT_RADIO = 9
    const val MAINIMAGE_TYPE_ICON_NOTE = 10

    /**
     * Expected values of the type_detail extra read from a note card's data3 intent URI.
     */
    private const val NOTE_TYPE_DETAIL_IMAGE = "image"
    private const val NOTE_TYPE_DETAIL_VOICE = "voice"
    private const val NOTE_TYPE_DETAIL_TEXT = "text"

    @JvmStatic
    fun getMainImagePath(context: Context, imageName: String?): String? {
        // Null or empty names yield null instead of a path ending in a bare slash.
        if (imageName.isNullOrEmpty()) return null
        return "${context.filesDir}/$imageName"
    }

    @JvmStatic
    fun makeMainImageFromCardData(cardType: Int, data1: String?, data3: String?, data4: String?): ImageInfo {
        var mainImageType: Int
        var mainImageName: String?

        // Card types: 1 video, 2 gallery, 3 message, 4 call, 5 note, 6 text
        when (cardType) {
            1 -> {
                mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_VIDEO
                mainImageName = data4
            }
            2 -> {
                mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_ALBUM
                mainImageName = data4
            }
            3 -> {
                mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_MESSAGE
                mainImageName = data4
            }
            4 -> {
                mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_CALL
                mainImageName = data4
            }
            5 -> {
                // An absent or unparseable data3 counts as an image note, while a parsed URI
                // without a type_detail extra leaves the type empty.
                var noteType = ""
                if (!data3.isNullOrEmpty()) {
                    try {
                        noteType = Intent.parseUri(data3, 0).getStringExtra("type_detail") ?: ""
                    } catch (e: URISyntaxException) {
                        noteType = NOTE_TYPE_DETAIL_IMAGE
                        e.printStackTrace()
                    }
                } else {
                    noteType = NOTE_TYPE_DETAIL_IMAGE
                }

                // An image note needs a non-empty data4 to show a file. For example, type image
                // with an empty data4 falls to the last branch and, not being text, ends as
                // NOT_SET with no name.
                if (!data4.isNullOrEmpty() && NOTE_TYPE_DETAIL_IMAGE == noteType) {
                    mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_NOTE
                    mainImageName = data4
                } else if (NOTE_TYPE_DETAIL_VOICE == noteType) {
                    mainImageType = MAINIMAGE_TYPE_ICON_NOTE
                    mainImageName = null
                } else {
                    if (NOTE_TYPE_DETAIL_TEXT == noteType) {
                        mainImageType = MAINIMAGE_TYPE_TEXT_NOTE
                    } else {
                        mainImageType = MAINIMAGE_TYPE_NOT_SET
                    }
                    mainImageName = null
                }
            }
            6 -> {
                mainImageType = MAINIMAGE_TYPE_CARD_TEXT_RADIO
                mainImageName = data1
            }
            else -> {
                mainImageType = MAINIMAGE_TYPE_NOT_SET
                mainImageName = null
            }
        }

        val mainImageInfo = ImageInfo(mainImageType, mainImageName)
        return mainImageInfo
    }

    /**
     * Copies the mapped image from reminder.cardData; a null card or card type 0 leaves the
     * reminder's current main-image fields unchanged.
     */
    private fun setCardDataMainImage(reminder: Reminder) {
        val cardData = reminder.cardData

        if (cardData == null) return

        if (cardData.cardType == 0) return
        if (cardData.cardType == 7) return // Will be configured in [[setWebCardDataMainImage]]

        val mainImageInfo = makeMainImageFromCardData(
            cardData.cardType,
            cardData.data1,
            cardData.data3,
            cardData.data4
        )

        reminder.mainImageType = mainImageInfo.imageType
        reminder.mainImageName = mainImageInfo.imageName
    }

    /**
     * Uses the web card's data4 as the image name only for card type 7; any other web card type
     * leaves the fields unchanged.
     */
    private fun setWebCardDataMainImage(reminder: Reminder) {
        val webCardData = reminder.webCardData

        if (webCardData == null) return

        // Card type 7 is a web card
        if (webCardData.cardType == 7) {
            reminder.mainImageName = webCardData.data4
            reminder.mainImageType = MAINIMAGE_TYPE_FILE_IMAGE_WEB
        }
    }

    /**
     * Same as getMainImagePath, but resolved inside the trash subdirectory of the files directory.
     */
    fun getTrashMainImagePath(context: Context, imageName: String?): String? {
        if (imageName.isNullOrEmpty()) return null
        return "${context.filesDir}/trash/$imageName"
    }

    /**
     * Result pair returned by makeMainImageFromCardData.
     */
    class ImageInfo(val imageType: Int, val imageName: String?)

    /**
     * Each branch returns, so a first attached file wins over any card, and a non-null cardData is
     * handled even when webCardData is also set.
     */
    fun updateMainImage(reminder: Reminder) {
        val fileList = reminder.attachedFileList
        if (!fileList.isNullOrEmpty() && fileList.size > 0) {
            reminder.mainImageName = fileList[0].fileName
            reminder.mainImageType = MAINIMAGE_TYPE_FILE_IMAGE
            return
        }

        if (reminder.cardData != null) {
            setCardDataMainImage(reminder)
            return
        }

        if (reminder.webCardData != null) {
            setWebCardDataMainImage(reminder)
            return
        }

        /**
         * No image source: clear the name and mark the type as not set.
         */
        reminder.mainImageName = null
        reminder.mainImageType = MAINIMAGE_TYPE_NOT_SET
    }
}
