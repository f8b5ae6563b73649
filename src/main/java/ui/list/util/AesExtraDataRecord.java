/*
 * Holds an entry's AES settings: key strength, version and compression method, using zip4j enums.
 */
package ui.list.util;

import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionMethod;

public final class AesExtraDataRecord extends BaseListUtils {
	public AesKeyStrength aesKeyStrength;
	public CompressionMethod compressionMethod;
	public AesVersion aesVersion;
}
