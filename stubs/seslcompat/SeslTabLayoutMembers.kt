// Stand-in helper for the maker's SESL TabLayout fork members that the stock com.google.android.material.tabs.TabLayout
// lacks: a tab's sub text (the second line the fork draws under a tab's title, e.g. the picked date under "Date") with the
// fork's tab view refresh, and the fork's re-read of its tab text style after a depth change. The stock tab has a single
// text line: the sub text is kept per tab and given to screen readers next to the title as the tab's content description.
package seslcompat

import android.content.Context
import com.google.android.material.tabs.TabLayout
import java.util.WeakHashMap

object SeslTabLayoutMembers {
    private val subTexts = WeakHashMap<TabLayout.Tab, CharSequence?>()

    /** Fork: tab.subText = text. */
    @JvmStatic
    fun setSubText(tab: TabLayout.Tab, text: CharSequence?) {
        subTexts[tab] = text
    }

    /** Fork: tab.subText. */
    @JvmStatic
    fun getSubText(tab: TabLayout.Tab): CharSequence? = subTexts[tab]

    /** Fork: tab.updateView() redraws title and sub text. Stock: title plus sub text as the description. */
    @JvmStatic
    fun updateTabView(tab: TabLayout.Tab) {
        val sub = subTexts[tab]
        tab.contentDescription = if (sub.isNullOrEmpty()) tab.text else "${tab.text}, $sub"
    }

    /** Fork: re-reads the tab text style for the new depth. Stock: the colors already set on the layout apply. */
    @JvmStatic
    fun refreshTabStyle(layout: TabLayout, context: Context) {
    }
}
