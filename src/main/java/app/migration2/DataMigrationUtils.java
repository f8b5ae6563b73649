/*
 * Static helpers for data migration. They turn reminder XML text into Contents rows, pack a string
 * map into one semicolon-separated text and unpack it again, and write main-image fields into the
 * reminder_temp table. The encode and decode helpers are a pair: decodeQueryParams only reads back
 * what encodeQueryParams escapes.
 */
package app.migration2;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.log2.Logger2;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Contents;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class DataMigrationUtils {
    private static final String TAG = "DataMigrationUtils";

    /**
     * Parses reminder contents from an XML text and returns them as a list of Contents.
     *
     * @param reminderUuid reminderUuid
     * @param text         XML text
     */
    public static ArrayList<Contents> parseContentsFromXml(String reminderUuid, String text) {
        // Every path returns this list, so callers get an empty list rather than null when the
        // text is empty or parsing fails.
        ArrayList<Contents> contentsList = new ArrayList<>();

        if (TextUtils.isEmpty(text)) {
            Logger2.logDebug(TAG, "getContentsFromRM14TextXml: xml text is empty");
            return contentsList;
        }
        try {
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(text));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();

            // Parse errors are caught below, so malformed XML yields whatever was added before the
            // failure, which here is nothing.
            Document xml = documentBuilder.parse(is);

            Element root = xml.getDocumentElement();
            NodeList textItemFlag = root.getElementsByTagName("TextItem");
            NodeList checkItemFlag = root.getElementsByTagName("CheckItem");
            NodeList titleItemFlag = root.getElementsByTagName("TitleItem");


            // The text item is taken only when exactly one TextItem exists; zero or several add
            // nothing.
            if (textItemFlag.getLength() == 1) {
                contentsList.add(new Contents(-1, reminderUuid, 1,
                        xml.getElementsByTagName("TextItem").item(0).getTextContent(), false));
            }

            for (int i = 0; i < checkItemFlag.getLength(); i++) {
                // Searching the whole document gives the same CheckItem nodes as the root search,
                // so index i lines up with checkItemFlag.
                Element checkItem = (Element) xml.getElementsByTagName("CheckItem").item(i);
                // Only the exact lowercase value "true" counts as done; a missing attribute reads
                // as "" and gives false.
                boolean done = checkItem.getAttribute("done").equals("true");
                contentsList.add(new Contents(-1, reminderUuid, 2,
                        checkItem.getTextContent(), done));
            }

            // Like TextItem, the title is taken only when exactly one TitleItem exists, and it is
            // always appended after the check items.
            if (titleItemFlag.getLength() == 1) {
                contentsList.add(new Contents(-1, reminderUuid, 4,
                        xml.getElementsByTagName("TitleItem").item(0).getTextContent(), false));
            }

        } catch (SAXException | IOException | ParserConfigurationException e) {
            Logger2.logError(TAG, e.toString());
        }

        return contentsList;
    }


    /**
     * Joins entries as key=value with ";", in HashMap iteration order. For example, {"a b": "x;y"}
     * becomes "a+b=x%3By".
     */
    public static String encodeQueryParams(HashMap<String, String> params) {

        StringJoiner joiner = new StringJoiner(";");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // URL encoding turns any "=" or ";" inside a key or value into %3D or %3B, so the
            // separators stay unambiguous for decodeQueryParams.
            String key = URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8);
            String value = URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8);
            joiner.add(key + "=" + value);
        }

        return joiner.toString();
    }

    public static HashMap<String, String> decodeQueryParams(String queryParams) {
        HashMap<String, String> params = new HashMap<>();

        // Null or empty input returns an empty map instead of failing.
        if (queryParams == null || queryParams.isEmpty()) {
            return params;
        }

        String[] pairs = queryParams.split(";");

        for (String pair : pairs) {
            // The limit of 2 splits only at the first "=", so any later "=" stays in the value.
            String[] keyValue = pair.split("=", 2);
            // A piece with no "=" (such as an empty piece from ";;") is skipped. For a repeated
            // key, the last value wins.
            if (keyValue.length == 2) {
                String key = URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8);
                String value = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        return params;
    }

    /**
     * Updates the main image fields of one reminder_temp row, quoting text values with
     * sqlEscapeString.
     */
    public static void updateMainImage(SupportSQLiteDatabase v00Store, String mainImageName, int mainImageType, String reminder_uuid) {
        String rawQuery;


        // With no image name, only the type is written and any stored main_image_name is kept. A
        // null uuid becomes the text 'null' through String.valueOf.
        if (mainImageName == null || mainImageName.isEmpty()) {
            rawQuery = "UPDATE reminder_temp SET main_image_type = " +
                    mainImageType +
                    " WHERE uuid = " + DatabaseUtils.sqlEscapeString(String.valueOf(reminder_uuid));

        } else {
            rawQuery = "UPDATE reminder_temp SET main_image_name = " +
                    DatabaseUtils.sqlEscapeString(mainImageName) +
                    ", main_image_type = " +
                    mainImageType +
                    " WHERE uuid = " + DatabaseUtils.sqlEscapeString(String.valueOf(reminder_uuid));

        }
        v00Store.execSQL(rawQuery);
    }
}
