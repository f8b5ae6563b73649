/*
 * Derives what a card shows and how it opens, from its numeric cardType and its data1, data2 and
 * data3 strings. Display text and primary text choose among the data fields by type. Icons map the
 * type to a drawable, and thumbnails fall back to the type 7 icon. getCardMessageExtra and
 * startCardDetailsActivity both parse data3 as an intent URI. The details launch adjusts that
 * intent by type and screen size, then turns URI and missing-activity failures into a toast. The
 * object keeps no state, so calls can come in any order.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.webcard.containsUrl
import com.samsung.android.app.reminder.model.type.CardData
import feature.FeatureToggles
import app.log2.DisplayUtils
import logging.Logger
import app.log2.ToastUtils
import java.net.URISyntaxException

object CardDataUtils {

    @JvmStatic
    fun getCardDisplayText(context: Context, cardData: CardData): String? {
        // Type 1 returns data1 as is, even when it is null or empty. Types 2 to 4 prefer data1,
        // then data2, and type 6 prefers data2 first. Any other type yields an empty string rather
        // than null.
        return when (cardData.cardType) {
            1 -> cardData.data1
            2 -> firstNonEmpty(cardData.data1, cardData.data2)

            3,
            4 -> firstNonEmpty(cardData.data1, cardData.data2)

            // Type 5 trims the chosen text and falls back to one of two string resources, chosen
            // by the toggle. For example, data1 "  " is not empty, so it wins over data2 "x".
            // Trimming it gives "", so the resource is returned and data2 is never used.
            5 -> {
                firstNonEmpty(cardData.data1, cardData.data2)
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?: if (FeatureToggles.RAWDATA_LINKV2_CARDS.isEnabled()) {
                        context.getString(2131951733)
                    } else {
                        context.getString(2131951732)
                    }
            }

            6 -> firstNonEmpty(cardData.data2, cardData.data1)

            else -> ""
        }
    }

    @JvmStatic
    fun getCardIconDrawable(cardType: Int, context: Context): Drawable? {
        // Every type outside 1 to 7, including 0, gets the same default drawable.
        val iconRes = when (cardType) {
            1 -> 2131230983
            2 -> 2131230977
            3 -> 2131230979
            4 -> 2131230981
            5 -> 2131230980
            6 -> 2131230982
            7 -> 2131230978
            else -> 2131231698
        }
        return ContextCompat.getDrawable(context, iconRes)
    }

    @JvmStatic
    fun getCardMessageExtra(data: CardData?): String? {
        // Only type 4 is read. Any exception thrown while parsing data3 or reading the "message"
        // extra becomes null through runCatching.
        if (data != null && data.cardType == 4) {
            return runCatching {
                Intent.parseUri(data.data3, 0)?.getStringExtra("message")
            }.getOrNull()
        }
        return null
    }

    @JvmStatic
    fun getCardTypeCode(type: Int): String {
        // The returned code differs from the input for every type except 9. For example, type 4
        // gives "1", while type 8 or any unknown type gives "0".
        return when (type) {
            1 -> "8"
            2 -> "6"
            3 -> "2"
            4 -> "1"
            5 -> "7"
            6 -> "3"
            7 -> "5"
            9 -> "9"
            else -> "0"
        }
    }

    @JvmStatic
    fun firstNonEmpty(s1: String?, s2: String?): String? {
        // Only null or "" counts as empty, so a whitespace-only s1 still wins. When s1 is empty,
        // s2 is returned even if it is null or empty too.
        return if (s1.isNullOrEmpty()) s2 else s1
    }

    @JvmStatic
    fun getCardPrimaryText(cardData: CardData): String? {
        // The order is data1, then data2 unless it is empty or containsUrl finds a URL in it, then
        // data3, which may itself be null.
        if (!cardData.data1.isNullOrEmpty()) {
            return cardData.data1
        }

        val data2 = cardData.data2
        val cardTextToBeShown = if (data2.isNullOrEmpty() || containsUrl(data2)) null else data2

        return cardTextToBeShown ?: cardData.data3
    }

    @JvmStatic
    fun loadCardThumbnail(context: Context, cardData: CardData, view: ImageView) {
        val thumbnailPath = cardData.getAbsoluteThumbnailPath(context)

        // A missing path logs the card id and shows the type 7 icon instead of leaving the view
        // unchanged.
        if (thumbnailPath.isNullOrEmpty()) {
            Logger.logError(CardDataUtils::class.java.simpleName, "invalid cardImage ${cardData.id}")
            view.setImageDrawable(getCardIconDrawable(7, context))
            return
        }

        // runCatching only covers exceptions thrown while this call sets up the Glide request; any
        // such failure logs and shows the same type 7 icon.
        val result = runCatching {
            Glide.with(context)
                .load(thumbnailPath)
                .into(view)
        }

        result.onFailure { th ->
            Logger.logError(CardDataUtils::class.java.simpleName, "failed to load image with Glide: $th")
            view.setImageDrawable(getCardIconDrawable(7, context))
        }
    }

    @JvmStatic
    fun startCardDetailsActivity(context: Context, cardData: CardData, noHistory: Boolean) {
        // The whole launch runs inside runCatching, and failures are sorted in onFailure below.
        val result = runCatching {
            val intent = Intent.parseUri(cardData.data3, 0)
            val msgKey = intent.getStringExtra("message_unique_key")
            if (!msgKey.isNullOrEmpty()) {
                // On user builds the key is logged as an empty string, so only other builds show
                // its value.
                val logValue = if (Logger.isUserBuild()) "" else msgKey
                Logger.logInfo(CardDataUtils::class.java.simpleName, "Message unique key: $logValue")
            }

            // Types 1, 2 and 7 launch the parsed intent unchanged. Type 3 is redirected to a fixed
            // messaging component, and setType clears any data URI the intent had. Every other
            // type, such as 4, 5 or 6, starts in a new, cleared task.
            when (cardData.cardType) {
                1, 2 -> Unit
                3 -> {
                    intent.setClassName("com.samsung.android.messaging", "com.android.mms.ui.ConversationComposer")
                    intent.type = "vnd.android-dir/mms-sms"
                }
                7 -> Unit
                else -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            // The real physical display size is used, not the app window, then converted to dp for
            // the tablet test.
            val dm = (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay
            val pt = android.graphics.Point()
            dm.getRealSize(pt)

            val widthDp = DisplayUtils.pxToDp(pt.x)
            val heightDp = DisplayUtils.pxToDp(pt.y)

            // Multi-task flags are added on tablet resources or when the smaller side is at least
            // 600dp, unless noHistory is set. For example, a 700 by 1000 dp display has a smaller
            // side of 700, so the flags are added.
            if ((FeatureUtils2.hasTabletResource(context) || minOf(widthDp, heightDp) >= 600.0f) && !noHistory) {
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        result.onFailure { th ->
            if (th is URISyntaxException || th is ActivityNotFoundException) {
                Logger.logError(CardDataUtils::class.java.simpleName, "startDetailsAppCardActivity: $th")
                ToastUtils.showToastResId(2131954120, context)
            } else {
                throw th
            }
        }
    }
}
