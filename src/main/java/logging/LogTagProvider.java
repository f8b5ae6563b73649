/*
 * Lets implementers supply a log tag, with a default empty prefix and a fixed version string.
 */
package logging;

public interface LogTagProvider {
    String getLogTag();

    default String getPrefix() {
        return "";
    }

    default String getVersion() {
        return "[sesl9-material:1.0.30]";
    }
}
