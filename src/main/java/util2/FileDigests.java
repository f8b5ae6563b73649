/*
 * Computes lowercase hex digests of file contents: MD5 from a stream the caller opened, and
 * SHA-256 from a File opened here. Both read in fixed-size chunks, feed only the bytes actually
 * read into a MessageDigest, and close the stream once reading ends. md5Hex turns each digest byte
 * into two hex digits through Integer.toString, while sha256Hex indexes the shared hexDigits table
 * by nibble.
 */
package util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileDigests {
    /**
     * Reads the stream to its end and closes it on every path; returns 32 hex characters, or an
     * empty string when MD5 is unavailable or reading fails, while any other throwable is rethrown
     * after closing.
     */
    public static String md5Hex(final FileInputStream fileInputStream) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            final byte[] array = new byte[1024];
            while (true) {
                final int read = fileInputStream.read(array, 0, 1024);
                // read returns -1 at end of stream, so any count of 0 or less finishes the digest.
                if (read > 0) {
                    instance.update(array, 0, read);
                }
                else {
                    final byte[] digest = instance.digest();
                    final StringBuffer sb = new StringBuffer();
                    int len = digest.length;
                    for (int i = 0; i < len; ++i) {
                        // Adding 256 forces three hex digits so substring(1) keeps a leading zero:
                        // byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then
                        // "ff".
                        sb.append(Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1));
                    }
                    try {
                        fileInputStream.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return sb.toString();
                }
            }
        }
        catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            try {
                fileInputStream.close();
            }
            catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return "";
        }
        catch (Throwable th) {
            try {
                fileInputStream.close();
            }
            catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Opens and closes the file itself; returns 64 lowercase hex characters for the 32-byte
     * SHA-256 digest, while read failures propagate as IOException.
     */
    public static String sha256Hex(final File file) throws IOException {
        String challenge = "";
        final InputStream fis;
        fis = new FileInputStream(file);
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException exception) {

            // The checked NoSuchAlgorithmException is rethrown as an unchecked exception.
            throw new IllegalArgumentException(exception);
        }
        int numRead = 0;
        // 32 KiB per read; the loop stops once read returns 0 or -1.
        byte[] buf = new byte[1024 * 32];
        byte[] digest_value = null;
        try {
            do {
                numRead = fis.read(buf, 0, buf.length);
                if (numRead > 0) {
                    md.update(buf, 0, numRead);
                }
            } while (numRead > 0);
            digest_value = md.digest();
            final char[] hexDigits = FileDigests.hexDigits;
            final int length = digest_value.length;
            // Two characters per digest byte, so 32 bytes give 64 chars.
            final char[] array = new char[length << 1];
            int out = 0;
            for (int i = 0; i < length; ++i) {
                final int value = digest_value[i];
                final int next = out + 1;
                // High nibble first: for byte 0x3C, (value & 0xF0) >>> 4 is 3 and value & 0xF is
                // 12, giving "3c"; a negative byte such as -1 still masks to 15 and 15, giving
                // "ff".
                array[out] = hexDigits[(value & 0xF0) >>> 4];
                out = next + 1;
                array[next] = hexDigits[value & 0xF];
            }
            challenge = new String(array);
        }
        finally {
            try {
                // Runs whether or not reading throws; a failure to close is only printed.
                fis.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return challenge;
    }

    /**
     * Lowercase hex digits indexed by nibble value 0 to 15.
     */
    public static final char[] hexDigits;
    static {
        hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    }

}
