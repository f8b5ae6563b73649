/*
 * Base data holder for a zip entry header: name, sizes, compression, encryption, extra fields and
 * timestamps.
 */
package ui.list.util;

import java.util.List;

import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public abstract class AbstractFileHeader extends BaseListUtils {
	public EncryptionMethod encryptionMethod;
	public int fileNameLength;
	public CompressionMethod compressionMethod;
	public String fileName;
	public byte[] rawExtra;
	public long compressedSize;
	public List extraFields;
	public AesExtraDataRecord aesExtraDataRecord;
	public FileSizes fileSizes;
	public boolean encrypted;
	public boolean directory;
	public boolean utf8Encoded;
	public boolean hasDataDescriptor;
	public long lastModifiedLow;
	public long lastModifiedHigh;
	public long lastModifiedTime;

	/**
	 * Two headers are equal when both are AbstractFileHeader instances with the same fileName. No
	 * other field is compared.
	 */
	@Override
	public boolean equals(final Object zipModel) {
		if (zipModel == null) {
			return false;
		} else if (!(zipModel instanceof AbstractFileHeader)) {
			return false;
		}
		String tmpFile = ((AbstractFileHeader) zipModel).fileName;
		return this.fileName.equals(tmpFile);
	}

	{
		// The instance initializer sets all three timestamp fields to 0 and the encryption method
		// to NONE before any constructor body runs.
		this.lastModifiedLow = 0L;
		this.lastModifiedHigh = 0L;
		this.lastModifiedTime = 0L;
		this.encryptionMethod = EncryptionMethod.NONE;
	}

	public AbstractFileHeader() {
	}
}
