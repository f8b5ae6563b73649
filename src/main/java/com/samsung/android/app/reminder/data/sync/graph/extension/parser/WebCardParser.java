/*
 * Converts a reminder's web card between the CardData model and the Base64 text held on an
 * OutlookExtensionReminder. parseToExtension writes four fields in a fixed order, each as a
 * '|name|' marker followed by its value, and encodes the whole as UTF-8 Base64 with no line
 * breaks. parseToModel decodes that text, cuts it at every '| and then each piece at |', keeps
 * pieces with exactly two parts and copies known names into a new CardData. splitFields and
 * hasTwoFields are the two stream steps of that decoding.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class WebCardParser implements ExtensionParser {

    private static final String TAG = "WebCardParser";

    @Override
    public void parseToExtension(OutlookExtensionReminder reminder, Reminder model) {
        CardData cardData = model.getWebCardData();
        // A missing card, a card without a URL in data3, or a card marked deleted is written as an
        // encoded empty text, so no card is encoded for these cases.
        if (cardData == null || TextUtils.isEmpty(cardData.getData3()) || cardData.isDeleted()) {
            reminder.setWebCard(Base64.encodeToString("".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("'|web_card_url|'");
        builder.append(cardData.getData3());
        builder.append("'|web_card_title|'");
        // Title and description may be empty, and their marker is still written with nothing after
        // it; parseToModel later drops such a piece because it splits into only one part.
        if (!TextUtils.isEmpty(cardData.getData1())) {
            builder.append(cardData.getData1());
        }
        builder.append("'|web_card_description|'");
        if (!TextUtils.isEmpty(cardData.getData2())) {
            builder.append(cardData.getData2());
        }
        builder.append("'|web_card_thumbnail|'");
        if (TextUtils.isEmpty(cardData.getThumbnailForGraph())) {
            GraphLogger.secI(TAG, "Encode WebCard without Thumbnail: ");
        } else {
            GraphLogger.secI(TAG, "Encode WebCard with Thumbnail: ");
            builder.append(cardData.getThumbnailForGraph());
        }
        reminder.setWebCard(Base64.encodeToString(builder.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    @Override
    public void parseToModel(OutlookExtensionReminder reminder, Reminder model) {
        if (TextUtils.isEmpty(reminder.getWebCard())) {
            return;
        }
        String parse = new String(Base64.decode(reminder.getWebCard(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        // Example: "'|web_card_url|'u'|web_card_title|'t" splits into "", "web_card_url|'u" and
        // "web_card_title|'t"; the leading empty piece gives one part and is filtered out.
        String[] split = parse.split("'\\|");
        int webCardType = 7;

        CardData webCardData = new CardData();
        // The card is always built fresh, with id -1 and the model's uuid, and it replaces the
        // model's web card whenever the stored text is non-empty, even if no field name matched.
        webCardData.setId(-1);
        webCardData.setReminderUuid(model.getUuid());

        StringBuilder stringBuilder = new StringBuilder("[ExtensionParser] Decode WebCard: ");
        Arrays.stream(split)
                .map(WebCardParser::splitFields)
                .filter(WebCardParser::hasTwoFields)
                .forEach(token -> {
                    String field = token[0];
                    String value = token[1];
                    stringBuilder.append("(").append(field).append(":").append(value).append(")");
                    // Unknown names fall through the switch and are ignored; a value that itself
                    // holds |' splits into three parts and is dropped before it reaches here.
                    switch (field) {
                        case "web_card_url": {
                            webCardData.setData3(value);
                            break;
                        }
                        case "web_card_title": {
                            webCardData.setData1(value);
                            break;
                        }
                        case "web_card_description":
                            webCardData.setData2(value);
                            break;
                        case "web_card_thumbnail":
                            webCardData.setThumbnailForGraph(value);
                            break;
                    }
                });

        // Only the length of the collected name:value log is written, not its content.
        String thumb = stringBuilder.toString();
        GraphLogger.secI(TAG, "parseToModel length : " + thumb.length());

        webCardData.setCardType(webCardType);
        model.setWebCardData(webCardData);
    }

    public static String[] splitFields(String line) {
        return line.split("\\|'");
    }

    public static boolean hasTwoFields(String[] tokens) {
        return tokens.length == 2;
    }
}
