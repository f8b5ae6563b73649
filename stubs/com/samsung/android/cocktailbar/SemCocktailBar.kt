// Stand-in for the maker's framework classes com.samsung.android.cocktailbar.SemCocktailBarManager / SemCocktailProvider (Edge panels): a device without an Edge panel.
package com.samsung.android.cocktailbar

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

/** No Edge panel: no panel is enabled, no id is bound, updates go nowhere. */
class SemCocktailBarManager private constructor() {
    fun isCocktailEnabled(provider: ComponentName): Boolean = false

    fun getCocktailIds(provider: ComponentName): IntArray = IntArray(0)

    fun updateCocktail(cocktailId: Int, category: Int, flags: Int, contentView: RemoteViews?, helpView: RemoteViews?) {}

    fun notifyCocktailViewDataChanged(cocktailId: Int, viewId: Int) {}

    fun closeCocktail(cocktailId: Int) {}

    companion object {
        private val sharedInstance by lazy { SemCocktailBarManager() }

        @JvmStatic
        fun getInstance(context: Context): SemCocktailBarManager = sharedInstance
    }
}

/** Base of an Edge panel provider: a receiver whose panel callbacks the Edge system would call. */
open class SemCocktailProvider : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}

    open fun onUpdate(context: Context, cocktailBarManager: SemCocktailBarManager, cocktailIds: IntArray) {}

    open fun onEnabled(context: Context) {}

    open fun onDisabled(context: Context) {}

    open fun onCocktailVisibilityChanged(context: Context, cocktailId: Int, visibility: Int) {}
}
