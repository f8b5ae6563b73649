/*
 * Percent-encodes and percent-decodes strings byte by byte through a given Charset, and splits
 * paths on '/'. Static character sets, built once in the initializer, say which bytes stay
 * literal; callers pass one of them, or their own, as the safe set. Decoding collects escapes and
 * raw characters into one byte buffer and decodes it in a single pass. That way, escapes that
 * together form a multi-byte character are joined.
 */
package app.urlcodec;

import cursor.IndexCursor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public abstract class UrlCodec {

  /**
   * Each set is indexed by byte value 0 to 255, matching the unsigned bytes that percentEncode
   * tests.
   */
  public static final BitSet pCharChar;
  public static final BitSet queryChars;
  public static final BitSet pathSegmentChars;
  public static final BitSet slash;
  public static final BitSet reservedChars;
  public static final BitSet safeChars;
  public static final BitSet unreserved, subDelims, unreservedAndSubDelims;

  static {
    slash = new BitSet(256);
    slash.set('/');
    unreserved = new BitSet(256);
    subDelims = new BitSet(256);
    unreservedAndSubDelims = new BitSet(256);
    pCharChar = new BitSet(256);
    queryChars = new BitSet(256);
    reservedChars = new BitSet(256);
    safeChars = new BitSet(256);
    pathSegmentChars = new BitSet(256);
    for (int i = 'a'; i <= 'z'; i++) unreserved.set(i);
    for (int i = 'A'; i <= 'Z'; i++) unreserved.set(i);
    for (int i = '0'; i <= '9'; i++) unreserved.set(i);
    unreserved.set('_');
    unreserved.set('-');
    unreserved.set('.');
    unreserved.set('*');
    // safeChars copies unreserved before ! ~ ' ( ) are added, so it holds only letters, digits and
    // _ - . * and encodes those five marks.
    safeChars.or(unreserved);
    unreserved.set('!');
    unreserved.set('~');
    unreserved.set('\'');
    unreserved.set('(');
    unreserved.set(')');
    subDelims.set(',');
    subDelims.set(';');
    subDelims.set(':');
    subDelims.set('$');
    subDelims.set('&');
    subDelims.set('+');
    subDelims.set('=');
    unreservedAndSubDelims.or(unreserved);
    unreservedAndSubDelims.or(subDelims);
    pCharChar.or(unreserved);
    pCharChar.set(';');
    pCharChar.set(':');
    pCharChar.set('@');
    pCharChar.set('&');
    pCharChar.set('=');
    pCharChar.set('+');
    pCharChar.set('$');
    pCharChar.set(',');
    // pathSegmentChars is pCharChar plus '/'; no set here includes '%', so encoding with any of
    // them always escapes a literal percent sign.
    pathSegmentChars.or(pCharChar);
    pathSegmentChars.set('/');
    reservedChars.set(';');
    reservedChars.set('/');
    reservedChars.set('?');
    reservedChars.set(':');
    reservedChars.set('@');
    reservedChars.set('&');
    reservedChars.set('=');
    reservedChars.set('+');
    reservedChars.set('$');
    reservedChars.set(',');
    reservedChars.set('[');
    reservedChars.set(']');
    queryChars.or(reservedChars);
    queryChars.or(unreserved);
  }

  // Splits on '/', ignoring a single leading slash; empty input gives an empty list.
  public static List<String> splitPath(String str) {
    IndexCursor cur = new IndexCursor(0, str.length());
    if (cur.atEnd()) {
      return Collections.emptyList();
    }

    char firstC = str.charAt(cur.pos);
    if (slash.get(firstC)) {
      cur.updatePos(cur.pos + 1);
    }

    ArrayList<String> res = new ArrayList<>();
    StringBuilder sb = new StringBuilder();
    // Only the first slash is skipped: "/a//b/" gives [a, "", b, ""], and "/" gives one empty
    // string.
    while (!cur.atEnd()) {
      char c = str.charAt(cur.pos);
      if (slash.get(c)) {
        res.add(sb.toString());
        sb.setLength(0);
      } else {
        sb.append(c);
      }
      cur.updatePos(cur.pos + 1);
    }
    res.add(sb.toString());
    return res;
  }

  public static String percentDecode(final String input, final Charset charset, boolean plusToSpace) {
    if (input == null)
      return null;
    // One byte per input char covers ASCII and escapes: a valid escape turns 3 chars into 1 byte, an
    // invalid one keeps 3 bytes for 3 chars. The buffer grows when a non-ASCII char needs more.
    ByteBuffer bb = ByteBuffer.allocate(input.length());
    CharBuffer cb = CharBuffer.wrap(input);
    while (cb.hasRemaining()) {
      char c = cb.get();
      // A '%' with fewer than two chars left is kept as a plain byte, so "%4" stays "%4"; "%41"
      // gives u=4, l=1 and byte 0x41, 'A'.
      if (c == '%' && cb.remaining() >= 2) {
        char uc = cb.get();
        char lc = cb.get();
        int u = Character.digit(uc, 16);
        int l = Character.digit(lc, 16);
        if (u != -1 && l != -1) {
          bb.put((byte) ((u << 4) + l));
        } else {
          bb.put((byte) '%');
          bb.put((byte) uc);
          bb.put((byte) lc);
        }
      } else if (plusToSpace && c == '+') {
        bb.put((byte) ' ');
      } else if (c < 0x80) {
        bb.put((byte) c);
      } else {
        // A non-ASCII char, taken together with the low half of a surrogate pair, is encoded on
        // its own; the buffer then grows to fit these bytes plus one for each input char still to
        // read.
        int start = cb.position() - 1;
        if (Character.isHighSurrogate(c) && cb.hasRemaining() && Character.isLowSurrogate(cb.get(cb.position()))) {
          cb.get();
        }
        ByteBuffer enc = charset.encode(input.substring(start, cb.position()));
        if (bb.remaining() < enc.remaining() + cb.remaining()) {
          ByteBuffer grown = ByteBuffer.allocate(bb.position() + enc.remaining() + cb.remaining());
          ((Buffer) bb).flip();
          grown.put(bb);
          bb = grown;
        }
        bb.put(enc);
      }
    }
    ((Buffer) bb).flip();
    // Charset.decode replaces malformed bytes, so in UTF-8 a lone %FF gives the replacement
    // character while %C3%A9 gives é.
    return charset.decode(bb).toString();
  }

  public static String percentEncode(final String input, final Charset charset, final BitSet safeChars, boolean spaceToPlus) {
    if (input == null)
      return null;
    StringBuilder sb = new StringBuilder();
    // The safeChars parameter hides the static field of the same name.
    ByteBuffer bb = charset.encode(input);
    while (bb.hasRemaining()) {
      byte b = bb.get();
      int ubc = b & 0xff;
      if (safeChars.get(ubc)) {
        sb.append((char) ubc);
      } else if (spaceToPlus && ubc == ' ') {
        sb.append('+');
      } else {
        sb.append('%');
        // The mask undoes sign extension: byte 0xC3 is -61, shifts to -4, and & 0xf gives 12, that
        // is C, so é in UTF-8 becomes %C3%A9.
        sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
        sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
      }
    }
    return sb.toString();
  }
}
