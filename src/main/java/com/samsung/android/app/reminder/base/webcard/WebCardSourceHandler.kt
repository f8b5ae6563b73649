/*
 * Turns a crawled page into a web card for a reminder. onSourceCrawled falls back to
 * attachLinkContent when crawling failed, the page had no images, no image loaded or saving
 * failed. Otherwise it downloads the first decodable image on IO, redraws it into an ARGB_8888
 * bitmap and saves it in the app's files directory. It then builds CardData from the title, the
 * description, a view intent for the URL and the file name. Downloads share one bitmap field
 * guarded by a Mutex.
 */
package com.samsung.android.app.reminder.base.webcard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import app.log2.Logger2
import app.util4.ExceptionLog

import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.webcard.webcrawler.LinkSourceContent
import com.samsung.android.app.reminder.base.webcard.webcrawler.WebCrawlerCallback
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class WebCardSourceHandler(
    private val sourceUrl: String,
    private val reminder: Reminder?,
    private val callback: WebCardCallback,
    private val context: Context
) : WebCrawlerCallback {

    companion object {
        private const val FILE_URI_SUFFIX = ".png"
        private const val TAG_LOAD = "LoadImageFromUrlCoroutine"
    }

    override fun onSourceCrawled(sourceContent: LinkSourceContent) {
        // The crawler's own url is replaced by the one this handler was built with, so every card
        // and fallback points at sourceUrl.
        sourceContent.url = sourceUrl

        if (!sourceContent.isSuccess) {
            Logger2.logError("WebCardUtils", "Source is crawled doesn't succeed")
            //When crawling fails, the url is used as title.
            sourceContent.title = sourceContent.url
            attachLinkContent(sourceContent, this.reminder, this.callback)
            return
        }
        // An empty list is ruled out here, which ensures loadImage below assigns bitmap at least
        // once and never hands back an earlier handler's result.
        val images = sourceContent.images
        if (images.isEmpty()) {
            Logger2.logError("WebCardUtils", "Source is crawled doesn't have images")
            attachLinkContent(sourceContent, this.reminder, this.callback)
            return
        }
        // A reminder whose main image type is 7 and whose name is non-empty reuses that name,
        // writing over its file. Any other case, including a null reminder, gets a new name made
        // of the current time in milliseconds plus .png.
        val fileName: String =
            (if (reminder != null && reminder.mainImageType == 7 && !reminder.mainImageName.isNullOrEmpty()) {
                reminder.mainImageName
            } else {
                null
            }) ?: (System.currentTimeMillis().toString() + FILE_URI_SUFFIX)

        val path = context.filesDir.absolutePath

        // The coroutine runs on the main dispatcher, so drawing, saving and the callback below
        // happen on the main thread; only the download moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            // The result is read from shared object state under its lock, so handlers loading at
            // once wait for each other and each reads its own bitmap.
            val loadedBitmap = LoadImageFromUrlCoroutine.lock.withLock {
                LoadImageFromUrlCoroutine.loadImage(images)
                LoadImageFromUrlCoroutine.bitmap
            }
            if (loadedBitmap == null) {
                Logger2.logError(TAG_LOAD, "Bitmap from Url is null")
                attachLinkContent(sourceContent, reminder, callback)
            } else {
                val mDrawable: Drawable = BitmapDrawable(context.resources, loadedBitmap)
                // Redraw into a new bitmap; a drawable without intrinsic size becomes 1x1
                val toBitmap = if (mDrawable.intrinsicWidth > 0 && mDrawable.intrinsicHeight > 0) {
                    Bitmap.createBitmap(mDrawable.intrinsicWidth, mDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(toBitmap)
                mDrawable.setBounds(0, 0, canvas.width, canvas.height)
                mDrawable.draw(canvas)
                val saveResult = ImageUtils.saveBitmapToFile(path, fileName, toBitmap)
                if (saveResult) {
                    Logger2.logInfo(TAG_LOAD, "WebCardWithImage saved")
                    ImageUtils.resizeImageFileIfNeeded(File(path, fileName).path)

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceContent.url))

                    val originalCardData = reminder?.webCardData
                    val carData: CardData =
                        if ((originalCardData != null)) {
                            // Starts from the existing card and sets data1 to data4 to the title,
                            // the description, the intent as an intent: URI string and the file
                            // name.
                            originalCardData.copy().run {
                                data1 = sourceContent.title
                                data2 = sourceContent.description
                                data3 = intent.toUri(Intent.URI_INTENT_SCHEME)
                                data4 = fileName
                                this
                            }
                        } else {
                            // With no existing card a new one is built; its id falls back to a
                            // random UUID when there is no reminder.
                            CardData(
                                -1,
                                (reminder?.uuid)?: UUID.randomUUID().toString(),
                                7,
                                sourceContent.title,
                                sourceContent.description,
                                intent,
                                fileName
                            )
                        }

                    // The reminder gets the card before the callback runs, so the callback can
                    // read it from the reminder.
                    reminder?.webCardData = carData
                    callback.onCardLoaded(carData)
                } else {
                    Logger2.logError(TAG_LOAD, "Fail to save drawable to file")
                    attachLinkContent(sourceContent, reminder, callback)
                }
            }
        }
    }

    /**
     * Its single bitmap field holds the latest download result for all handlers, which is why
     * callers hold lock around both loadImage and the read.
     */
    private object LoadImageFromUrlCoroutine {
        var bitmap: Bitmap? = null
        val lock = Mutex()

        suspend fun loadImage(images: List<String>) {
            withContext(Dispatchers.IO) {
                for (imageUrl in images) {
                    Logger2.logInfo(TAG_LOAD, "trying to get image from $imageUrl")
                    // Every URL tried overwrites bitmap, with null on any failure, so after the
                    // loop it holds the first image that decoded, or null if none did.
                    bitmap = try {
                        val connection = URL(imageUrl)
                            .openConnection() as HttpURLConnection
                        try {
                            connection.connect()
                            val input = connection.getInputStream()

                            input.use {
                                // A null decode fails the non-null declaration and throws, which
                                // the catch below turns into null so the next URL is tried.
                                val decoded: Bitmap = BitmapFactory.decodeStream(it)
                                decoded
                            }
                        } finally {
                            connection.errorStream?.close()
                            connection.disconnect()
                        }
                    } catch (e: Exception) {
                        ExceptionLog.logException(e, "Exception occurs : ", TAG_LOAD)
                        null
                    }

                    if (bitmap != null) {
                        break
                    }
                }
            }
        }
    }
}
