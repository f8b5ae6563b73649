/*
 * Holds a fixed list of 35 country-code constants. ReminderSyncUtils.canUseAccount reads each
 * constant's locale country and compares the results with the device's country ISO property.
 */
package com.samsung.android.app.reminder.base.utils;

import java.util.Arrays;
import java.util.List;

public abstract class CountryCodes {
    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException. The raw List type means readers must cast elements, as
     * canUseAccount does.
     */
    public static final List countryCodes = Arrays.asList(new DefaultOffLocale$CountryCode[]{DefaultOffLocale$CountryCode.KOREA, DefaultOffLocale$CountryCode.JAPAN, DefaultOffLocale$CountryCode.CHINA, DefaultOffLocale$CountryCode.GREECE, DefaultOffLocale$CountryCode.NETHERLANDS, DefaultOffLocale$CountryCode.DENMARK, DefaultOffLocale$CountryCode.GERMANY, DefaultOffLocale$CountryCode.LATVIA, DefaultOffLocale$CountryCode.ROMANIA, DefaultOffLocale$CountryCode.LUXEMBOURG, DefaultOffLocale$CountryCode.LITHUANIA, DefaultOffLocale$CountryCode.MALTA, DefaultOffLocale$CountryCode.BELGIUM, DefaultOffLocale$CountryCode.BULGARIA, DefaultOffLocale$CountryCode.SWEDEN, DefaultOffLocale$CountryCode.SPAIN, DefaultOffLocale$CountryCode.SLOVAKIA, DefaultOffLocale$CountryCode.SLOVENIA, DefaultOffLocale$CountryCode.IRELAND, DefaultOffLocale$CountryCode.ESTONIA, DefaultOffLocale$CountryCode.ENGLAND, DefaultOffLocale$CountryCode.AUSTRIA, DefaultOffLocale$CountryCode.ITALY, DefaultOffLocale$CountryCode.CZECH, DefaultOffLocale$CountryCode.CROATIA, DefaultOffLocale$CountryCode.CYPRUS, DefaultOffLocale$CountryCode.PORTUGAL, DefaultOffLocale$CountryCode.POLAND, DefaultOffLocale$CountryCode.FRANCE, DefaultOffLocale$CountryCode.FINLAND, DefaultOffLocale$CountryCode.HUNGARY, DefaultOffLocale$CountryCode.ICELAND, DefaultOffLocale$CountryCode.LIECHTENSTEIN, DefaultOffLocale$CountryCode.NORWAY, DefaultOffLocale$CountryCode.SWITZERLAND});
}
