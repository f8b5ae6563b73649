package app.backup.util;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.d_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

public abstract class RecordUtils {
    // Like isXmlName, but ':' is not allowed anywhere.
    public static boolean isNcName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char charAt = name.charAt(0);
        if (!d_2.b(charAt) && charAt != '_') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char current = name.charAt(i);
            if (current == ':' || !d_2.c(current)) {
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
        if (!d_2.b(charAt) && charAt != '_' && charAt != ':') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!d_2.c(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Serializes the map into the descriptor; returns false on I/O failure.
    public static boolean writeMap(ParcelFileDescriptor parcelFileDescriptor, Map map) {
        try {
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
