package heif;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the ISO-BMFF "ftyp" box of a HEIF/HEIC file and tells whether the image uses something the
 * device HEIF decoder does not take (an image sequence, or a file whose brand is not a still HEIF
 * image). Callers then fall back to the platform decoder. The header is read in the constructor
 * without moving the descriptor's offset, so the caller may close or reuse it afterwards.
 */
public class HeifSupportChecker {
    private static final int HEADER_SIZE = 64;

    private final boolean unsupportedProperty;

    /** Nothing to read: treated as unsupported, so the platform decoder is used. */
    public HeifSupportChecker() {
        unsupportedProperty = true;
    }

    public HeifSupportChecker(FileDescriptor fileDescriptor) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        int read;
        try {
            read = Os.pread(fileDescriptor, header, 0, HEADER_SIZE, 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        unsupportedProperty = !isStillHeif(header, read);
    }

    public boolean hasUnsupportedProperty() {
        return unsupportedProperty;
    }

    private static boolean isStillHeif(byte[] header, int length) {
        if (length < 16 || !"ftyp".equals(new String(header, 4, 4, StandardCharsets.US_ASCII))) {
            return false;
        }
        int boxSize = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
        int end = Math.min(Math.max(boxSize, 16), length);
        boolean still = false;
        // Major brand at 8, minor version at 12, then the compatible brands, four bytes each.
        for (int offset = 8; offset + 4 <= end; offset += 4) {
            if (offset == 12) {
                continue;
            }
            String brand = new String(header, offset, 4, StandardCharsets.US_ASCII);
            if ("msf1".equals(brand) || "hevs".equals(brand) || "hevm".equals(brand)) {
                return false;
            }
            if ("heic".equals(brand) || "heix".equals(brand) || "mif1".equals(brand)) {
                still = true;
            }
        }
        return still;
    }
}
