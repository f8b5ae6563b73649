// Stand-in for the maker's Continuity SDK device-info helper (sysinfo.SystemInfo).
package sysinfo;

/**
 * Stands in for the Continuity SDK's device-info helper (the device code and the hex device id
 * that the maker's framework reports). Off the maker's devices there is no such id: code is 0 and
 * getHexCode returns "".
 */
public final class SystemInfo {
    public static final int code = 0;

    private SystemInfo() {
    }

    public static String getHexCode() {
        return "";
    }
}
