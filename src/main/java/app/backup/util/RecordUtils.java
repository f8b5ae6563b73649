/*
 * Static helpers that check XML names and NCNames character by character, plus writeMap, which
 * stores a Map in a file descriptor using Java serialization.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;


import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

public abstract class RecordUtils {
    // XML NameChar: letters, digits, '.', '-', '_', ':', combining marks and the middle dot.
    private static boolean isNameChar(char c) {
        // Characters allowed after the first position of a name; the first character is checked
        // separately by the callers.
        if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':' || c == '\u00B7') {
            return true;
        }
        // Any other character passes only when its Unicode category is a combining or enclosing
        // mark or a modifier letter.
        int type = Character.getType(c);
        return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
                || type == Character.ENCLOSING_MARK || type == Character.MODIFIER_LETTER;
    }

    // Like isXmlName, but ':' is not allowed anywhere.
    public static boolean isNcName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char charAt = name.charAt(0);
        // The first character must be a letter or '_', so for example "1abc" and "-a" are rejected
        // here.
        if (!Character.isLetter(charAt) && charAt != '_') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char current = name.charAt(i);
            // Example: "a:b" passes isXmlName but fails here at index 1 on the colon.
            if (current == ':' || !isNameChar(current)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isXmlName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char charAt = name.charAt(0);
        // Unlike isNcName, ':' may start the name, so ":x" is accepted.
        if (!Character.isLetter(charAt) && charAt != '_' && charAt != ':') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!isNameChar(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Serializes the map into the descriptor; returns false on I/O failure.
    public static boolean writeMap(ParcelFileDescriptor parcelFileDescriptor, Map map) {
        try {
            // The nested blocks close the object stream and then the file stream on both success
            // and failure, attaching any close error to the original one as suppressed.
            FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                try {
                    objectOutputStream.writeObject(map);
                } catch (Throwable th) {
                    try {
                        objectOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                objectOutputStream.close();
            } catch (Throwable th3) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
