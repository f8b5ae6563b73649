/*
 * Maps a fixed set of country names to Locale objects. Each Locale is either a Locale constant or
 * is built by makeLocale from a language code and a region code. Callers read the value through
 * getLocale. values() and ordinal follow the declaration order.
 */
package com.samsung.android.app.reminder.base.utils;

import java.util.Locale;

/**
 * Locale equality compares language and country, so any lookup must match these exact pairings,
 * such as "de" with "BE", "sv" with "FI" or "fr" with "CH".
 */
enum DefaultOffLocale$CountryCode {
    KOREA(Locale.KOREA),
    JAPAN(Locale.JAPAN),
    USA(Locale.US),
    CHINA(Locale.CHINA),
    GREECE(makeLocale("el", "GR")),
    NETHERLANDS(makeLocale("nl", "NL")),
    DENMARK(makeLocale("da", "DK")),
    GERMANY(Locale.GERMANY),
    LATVIA(makeLocale("lv", "LV")),
    ROMANIA(makeLocale("ro", "RO")),
    LUXEMBOURG(makeLocale("de", "LU")),
    LITHUANIA(makeLocale("lt", "LT")),
    MALTA(makeLocale("mt", "MT")),
    BELGIUM(makeLocale("de", "BE")),
    BULGARIA(makeLocale("bg", "BG")),
    SWEDEN(makeLocale("sv", "SE")),
    SPAIN(makeLocale("es", "ES")),
    SLOVAKIA(makeLocale("sk", "SK")),
    SLOVENIA(makeLocale("sl", "SI")),
    IRELAND(makeLocale("en", "IE")),
    ESTONIA(makeLocale("et", "EE")),
    ENGLAND(Locale.UK),
    AUSTRIA(makeLocale("de", "AT")),
    ITALY(Locale.ITALY),
    CZECH(makeLocale("cs", "CZ")),
    CROATIA(makeLocale("hr", "HR")),
    CYPRUS(makeLocale("tr", "CY")),
    PORTUGAL(makeLocale("pt", "PT")),
    POLAND(makeLocale("pl", "PL")),
    FRANCE(Locale.FRANCE),
    FINLAND(makeLocale("sv", "FI")),
    HUNGARY(makeLocale("hu", "HU")),
    ICELAND(makeLocale("is", "IS")),
    LIECHTENSTEIN(makeLocale("de", "LI")),
    NORWAY(makeLocale("nb", "NO")),
    SWITZERLAND(makeLocale("fr", "CH"));

    private final Locale locale;

    DefaultOffLocale$CountryCode(Locale locale) {
        this.locale = locale;
    }

    /**
     * This method is static so that the constant arguments, which are evaluated before any
     * instance exists, can call it.
     */
    public static Locale makeLocale(String language, String country) {
        return new Locale(language, country);
    }

    public Locale getLocale() {
        return locale;
    }
}
