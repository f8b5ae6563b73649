package app.text.locale;

import android.text.TextUtils;
import android.widget.TextView;

import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

import ui.addreminder.AddReminderListener;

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
     * Stores the selection in the listener, hides the keyboard and clears the focus of the view.
     */
    public static void saveSelectionAndClearFocus( TextView textView, int selectionStart, AddReminderListener addReminderListener )
    {
        // Does nothing unless the view is focused and the keyboard is showing, so the saved
        // selection is never overwritten by an unfocused field.
        if ( textView != null && textView.hasFocus() && KeyboardUtils.isKeyboardActive( textView ) )
        {
            // The listener must be an AddPresenterImpl; the passed start is stored as the start.
            if ( addReminderListener != null )
            {
                ((AddPresenterImpl) addReminderListener).focusState.focusedFieldSelectionStart = selectionStart;
            }

            if ( addReminderListener != null )
            {
                // The selection end field is filled from the view's current selection start.
                int textSelectionStart = textView.getSelectionStart();
                ((AddPresenterImpl) addReminderListener).focusState.focusedFieldSelectionEnd = textSelectionStart;
            }
            // The keyboard is hidden before focus is cleared.
            KeyboardUtils.setKeyboardVisible( textView, false );
            textView.clearFocus();
        }
    }
}
