package app.lunar;

import java.util.Locale;

/**
 * Whether the device's region uses a lunar calendar, taken from the default locale's country:
 * "KOREA", "CHINA", "HKTW" (Hong Kong, Taiwan) or "VIETNAM", and "" elsewhere.
 */
public final class LunarSupport {

    private LunarSupport() {
    }

    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        switch (country) {
            case "KR":
                return "KOREA";
            case "CN":
                return "CHINA";
            case "HK":
            case "TW":
                return "HKTW";
            case "VN":
                return "VIETNAM";
            default:
                return "";
        }
    }

    /** The lunar region, under the same names as {@link #getCountryCode()}. */
    public static String getRegion() {
        return getCountryCode();
    }

    public static boolean isSupported() {
        return !getCountryCode().isEmpty();
    }
}
