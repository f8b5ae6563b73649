package app.text.locale;

import android.text.TextUtils;



import java.util.Locale;

/**
 * Language checks against the default locale, read on every call so a locale change shows at once.
 */
public abstract class LocaleUtils
{
    /**
     * @return returns the ISO 639 code of the default locale's language.
     */
    public static String getLanguage2()
    {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isArabic()
    {
        return "ar".equals( getLanguage2() );
    }

    public static boolean isUrdu()
    {
        return "ur".equals( getLanguage2() );
    }

    public static boolean isSpanish()
    {

        return "es".equals( getLanguage2() );
    }

    public static boolean isChinese()
    {
        // Locale constants are used for comparison, so only the language part counts: zh_TW also
        // matches.
        return getLanguage2().equals( Locale.CHINESE.getLanguage() );

    }


    public static boolean isKorean()
    {
        return getLanguage2().equals( Locale.KOREA.getLanguage() );
    }

    public static boolean isJapanese()
    {
        return getLanguage2().equals( Locale.JAPAN.getLanguage() );
    }

    /**
     * Checks if the layout direction of the default locale is right to left.
     *
     * @return true if default locale is rtl, false otherwise.
     */
    public static boolean isRtl()
    {
        // 1 is View.LAYOUT_DIRECTION_RTL.
        return 1 == TextUtils.getLayoutDirectionFromLocale( Locale.getDefault() );
    }

    /**
     * Languages whose plural rules give the numbers one and two forms of their own (Arabic, Hebrew,
     * Slovenian, ...): there a plural text for 1 or 2 is a whole word without the number.
     */
    public static boolean isSpecialNumberLocale()
    {
        return android.icu.text.PluralRules.forLocale( Locale.getDefault() ).getKeywords().contains( "two" );
    }
}
