package app.mime;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Map representing RFC822 and MIME header parameters.  Anything
 * following the first ';' on a header line is considered a
 * parameter.  For example in the following header lines:<br>
 * <code><br>
 * Content-Type: text/plain; charset=us-ascii; format=flowed<br>
 * Content-Disposition: attachment; filename="bob.txt"<br>
 * </code><br>
 * "charset", "format", and "filename" are parameters.
 */

public final class HeaderParameters {
    public Hashtable parameters;

    public HeaderParameters() {
        parameters = new Hashtable();
    }

    /**
     * Returns a String representation suitable for including in a
     * MIME header.<p>
     *
     * Example: "; name1=value1; name2=value2"
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Sixteen characters per parameter is only a starting size; the buffer grows as needed.
        sb.ensureCapacity(parameters.size() * 16);		// or so...
        // Hashtable key order is unspecified, so parameter order in the output may vary between
        // runs.
        Enumeration e = parameters.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            // A value that is not a String throws ClassCastException; a null value throws at
            // length().
            String value = (String) parameters.get(key);

            sb.append("; ");
            sb.append(key);
            sb.append('=');

            // if "value" contains any non-token characters, quote it
            boolean needQuoting = false;
            int length = value.length();
            char c;
            for (int i = 0; i < length; i++) {
                // An empty value has no non-token characters and is written unquoted, giving ";
                // key=".
                if (!isTokenChar(value.charAt(i))) {
                    needQuoting = true;
                    break;
                }
            }
            if (needQuoting) {
                StringBuffer vb = new StringBuffer();
                // 1.5 times length leaves room for escapes; for a 10-character value, capacity 15.
                vb.ensureCapacity((int) (length * 1.5));

                vb.append('"');
                for (int i = 0; i < length; i++) {
                    c = value.charAt(i);
                    // Backslash and double quote are escaped with a backslash so the quoted string
                    // stays well formed, e.g. a"b becomes "a\"b".
                    if (c == '\\' || c == '"')
                        vb.append('\\');
                    vb.append(c);
                }
                vb.append('"');
                value = vb.toString();
            }
            sb.append(value);
        }
        return sb.toString();
    }

    static final String tspecials = "()<>@,;:/[]?=\\\"";

    public static boolean isTokenChar(char c) {
        // Token characters are printable ASCII above space, below DEL, and outside tspecials.
        return c > ' ' && c < 127 && tspecials.indexOf(c) < 0;
    }

    public static int skipWhiteSpace(int i, String s) {
        int len = s.length();
        // Returns len when only whitespace remains; i beyond len is returned unchanged.
        while (i < len && Character.isWhitespace(s.charAt(i)))
            i++;
        return i;
    }

    /** Leaves the parameter table unset. */
    public HeaderParameters(int i) {
    }
}
