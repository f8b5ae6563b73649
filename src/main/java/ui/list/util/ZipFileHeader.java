/*
 * Zip entry header that adds a file index, a size key and extra data bytes. It defines equality,
 * hashing and string form on top of AbstractFileHeader.
 */
package ui.list.util;

import java.util.Objects;

public final class ZipFileHeader extends AbstractFileHeader {
	public int fileIndex;
	public long sizeKey;
	public byte[] extraData;

	@Override
	public final boolean equals(final Object zipHeader) {
		if (this == zipHeader) {
			return true;
		} else if (zipHeader != null && ZipFileHeader.class == zipHeader.getClass()) {
			if (!super.equals(zipHeader)) {
				return false;
			} else {
				ZipFileHeader zipHeader1 = (ZipFileHeader) zipHeader;
				long key1;
				// The comparison key is fileSizes.offset when fileSizes is set, otherwise sizeKey.
				// Two headers match only if their keys are the same.
				if (this.fileSizes != null) {
					key1 = this.fileSizes.offset;
				} else {
					key1 = this.sizeKey;
				}

				long key2;
				if (zipHeader1.fileSizes != null) {
					key2 = zipHeader1.fileSizes.offset;
				} else {
					key2 = zipHeader1.sizeKey;
				}

				return key1 == key2;
			}
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		Object fileName = this.fileName;
		long key;
		if (this.fileSizes != null) {
			key = this.fileSizes.offset;
		} else {
			key = this.sizeKey;
		}

		// This hashes the same fileName and key that equals compares, so equal headers get equal
		// hash codes.
		return Objects.hash(fileName, key);
	}

	@Override
	public final String toString() {
		return this.fileName;
	}

	public ZipFileHeader() {
	}
}
