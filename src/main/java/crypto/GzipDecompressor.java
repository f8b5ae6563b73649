/*
 * Inflates a gzip byte array fully into memory and logs the input and output sizes.
 */
package crypto;

import density.LogHelper;
import logging.AppLogger;
import logging.AppLoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public abstract class GzipDecompressor {
	public static final AppLogger LOGGER = AppLoggerFactory.getLogger(GzipDecompressor.class);

	/**
	 * data must be non-null, because its length is read first. A malformed gzip stream makes
	 * GZIPInputStream throw IOException, which propagates to the caller.
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		LogHelper.log(LOGGER, "Decompressing {} bytes", Integer.valueOf(data.length));
		byte[] buffer = new byte[512];
		// try-with-resources closes all three streams, in reverse order, whether the loop ends
		// normally or throws.
		try (ByteArrayOutputStream output = new ByteArrayOutputStream();
				ByteArrayInputStream input = new ByteArrayInputStream(data);
				GZIPInputStream stream = new GZIPInputStream(input)) {
			int size = stream.read(buffer, 0, 512);
			// read returns -1 only at end of stream. Each chunk is up to 512 bytes, and only the
			// bytes actually read are copied.
			while (size != -1) {
				output.write(buffer, 0, size);
				size = stream.read(buffer, 0, 512);
			}
			LogHelper.log(LOGGER, "Decompressed to {} bytes", Integer.valueOf(output.size()));
			return output.toByteArray();
		}
	}
}
