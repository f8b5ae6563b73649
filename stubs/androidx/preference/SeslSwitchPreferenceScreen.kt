// Stand-in for the maker's SESL preference class androidx.preference.SeslSwitchPreferenceScreen: a switch row that also opens a screen; here the stock SwitchPreferenceCompat (the row's click goes to the preference's intent / fragment as on any Preference).
package androidx.preference

import android.content.Context
import android.util.AttributeSet

open class SeslSwitchPreferenceScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchPreferenceCompat(context, attrs)
