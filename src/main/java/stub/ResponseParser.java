package stub;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import valueholder.DeviceInfoHolder;

/**
 * Reads the update server's XML answer.
 */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static XmlPullParser createParser(InputStream inputStream) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        return parser;
    }

    /**
     * Stores the text of the first "versionCode" element in the holder; the holder stays unchanged
     * when the answer has none.
     */
    public static void parseVersionCode(XmlPullParser parser, DeviceInfoHolder holder)
            throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && "versionCode".equals(parser.getName())) {
                holder.value = parser.nextText().trim();
                return;
            }
            eventType = parser.next();
        }
    }
}
