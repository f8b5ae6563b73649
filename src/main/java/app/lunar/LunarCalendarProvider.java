package app.lunar;

/**
 * The process-wide {@link LunarCalendar} for solar-to-lunar conversion, built on first use. Null
 * where the device's region has no lunar calendar ({@link LunarSupport#isSupported()}).
 */
public final class LunarCalendarProvider {

    private static LunarCalendar instance;

    private LunarCalendarProvider() {
    }

    public static synchronized LunarCalendar getInstance() {
        if (!LunarSupport.isSupported()) {
            return null;
        }
        if (instance == null) {
            instance = new LunarCalendar(new ChineseCalendarTable());
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static LunarCalendar get() {
        return getInstance();
    }
}
