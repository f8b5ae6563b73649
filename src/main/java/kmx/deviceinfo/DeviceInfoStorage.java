package kmx.deviceinfo;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stream form of KmxSdkManager.encryptData/decryptData (E2EE files): the same layout, a 16-byte
 * header (magic "E2EE", version 1, checksum byte), the GCM IV padded to 16 bytes, then the
 * AES/GCM ciphertext with its tag. Both return false on a missing key or any failure.
 */
public final class DeviceInfoStorage {
    private static final String TAG = "KMX|DeviceInfoStorage";
    private static final byte[] MAGIC_CODE = {69, 50, 69, 69};

    public boolean encryptStream(Key key, InputStream in, OutputStream out) {
        if (key == null || in == null || out == null) {
            Log.e(TAG, "encryptStream failed. no key or stream.");
            return false;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] header = new byte[16];
            System.arraycopy(MAGIC_CODE, 0, header, 0, 4);
            header[4] = (byte) 1;
            int sum = 0;
            for (int i = 0; i < 15; i++) {
                sum += header[i];
            }
            header[15] = (byte) (~(sum & 0xff) + 1);
            byte[] gcmIv = new byte[16];
            System.arraycopy(iv, 0, gcmIv, 0, iv.length);
            out.write(header);
            out.write(gcmIv);
            CipherOutputStream cipherOut = new CipherOutputStream(new NonClosingOutputStream(out), cipher);
            copy(in, cipherOut);
            cipherOut.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "encryptStream failed. " + e);
            return false;
        }
    }

    public boolean decryptStream(Key key, InputStream in, OutputStream out) {
        if (key == null || in == null || out == null) {
            Log.e(TAG, "decryptStream failed. no key or stream.");
            return false;
        }
        try {
            byte[] header = readFully(in, 16);
            for (int i = 0; i < 4; i++) {
                if (header[i] != MAGIC_CODE[i]) {
                    Log.e(TAG, "decryptStream failed. CIPHER_MAGIC_CODE is not correct");
                    return false;
                }
            }
            byte[] ivBlock = readFully(in, 16);
            byte[] gcmIv = new byte[12];
            System.arraycopy(ivBlock, 0, gcmIv, 0, 12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, gcmIv));
            CipherInputStream cipherIn = new CipherInputStream(in, cipher);
            copy(cipherIn, out);
            out.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "decryptStream failed. " + e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[65536];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = in.read(bytes, offset, length - offset);
            if (read == -1) {
                throw new IOException("stream ended after " + offset + " of " + length + " bytes");
            }
            offset += read;
        }
        return bytes;
    }

    /** Lets the cipher stream finish (write the tag) without closing the caller's stream. */
    private static final class NonClosingOutputStream extends java.io.FilterOutputStream {
        NonClosingOutputStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            flush();
        }
    }
}
