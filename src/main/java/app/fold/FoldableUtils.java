/*
 * Device check for foldable models, plus an escaping routine that turns a protobuf ByteString into
 * printable text. isFoldableDevice tests device-name prefixes and the DeviceInfo series flags.
 */
package app.fold;

import com.google.protobuf.ByteString;

import app.device.DeviceInfo;

public abstract class FoldableUtils {
    public static boolean isFoldableDevice() {
        String s = DeviceInfo.deviceName;
        // Returns true when any one check matches; the checks are ORed in order and stop at the
        // first match.
        return s.startsWith("f2q") || DeviceInfo.isFoldSeries() || s.startsWith("v2q") || s.startsWith("victory") || DeviceInfo.isFlipSeries() || DeviceInfo.isFoldableVariant();
    }

    // Escapes the bytes like a C string literal; non-printable bytes become three-digit octal escapes.
    public static String toEscapedString(ByteString bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for(int i = 0; i < bytes.size(); ++i) {
            byte value = bytes.byteAt(i);
            switch(value) {
                case 7: {
                    builder.append("\\a");
                    break;
                }
                case 8: {
                    builder.append("\\b");
                    break;
                }
                case 9: {
                    builder.append("\\t");
                    break;
                }
                case 10: {
                    builder.append("\\n");
                    break;
                }
                case 11: {
                    builder.append("\\v");
                    break;
                }
                case 12: {
                    builder.append("\\f");
                    break;
                }
                case 13: {
                    builder.append("\\r");
                    break;
                }
                case 34: {
                    builder.append("\\\"");
                    break;
                }
                case 39: {
                    builder.append("\\\'");
                    break;
                }
                case 92: {
                    builder.append("\\\\");
                    break;
                }
                default: {
                    // Java bytes are signed, so every value from 0x80 up arrives negative and
                    // lands in this branch along with the control bytes.
                    if(value < 0x20 || value > 0x7E) {
                        builder.append('\\');
                        // The three digits are bits 7-6, 5-3 and 2-0 of the byte, each added to
                        // '0'; the masks discard the sign extension. For example, byte -1 (0xFF)
                        // gives \377 and byte 0 gives \000.
                        builder.append(((char)(((value >>> 6) & 3) + 48)));
                        builder.append(((char)(((value >>> 3) & 7) + 48)));
                        builder.append(((char)((value & 7) + 48)));
                    }
                    else {
                        // Printable ASCII from space to tilde is copied unchanged, so 'A' stays A.
                        builder.append(((char)value));
                    }
                }
            }
        }
        return builder.toString();
    }
}
