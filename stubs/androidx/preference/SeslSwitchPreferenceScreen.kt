// Stand-in for the maker's SESL preference class androidx.preference.SeslSwitchPreferenceScreen: a switch row that also opens a screen; here the stock SwitchPreferenceCompat (the row's click goes to the preference's intent / fragment as on any Preference, a tap on the switch turns it).
package androidx.preference

import android.content.Context
import android.util.AttributeSet

open class SeslSwitchPreferenceScreen : SwitchPreferenceCompat {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    // A row click only opens the screen; the switch widget alone changes the value.
    override fun onClick() {}

    // The switch widget takes its own tap (the stock layout leaves it unclickable for the row):
    // its check change goes through SwitchPreferenceCompat's listener, which asks the change
    // listener and stores the value.
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.findViewById(R.id.switchWidget)?.isClickable = true
    }
}
