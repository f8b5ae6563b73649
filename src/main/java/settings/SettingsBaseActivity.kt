/*
 * Base for settings screens. It fixes the layout, finishes on an outside touch or the home button,
 * and keeps the app bar collapsed after configuration changes. onCreate is final: subclasses run
 * setup in initWithContext, which gets the application context after super.onCreate and before the
 * toolbar title from getToolbarTitle is applied.
 */
package settings

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import base.BaseActivity as BaseToolbarActivity
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.app.reminder.R

/**
 * The base class for Settings
 */
abstract class SettingsBaseActivity : BaseToolbarActivity() {
    abstract fun getToolbarTitle(): String

    override fun onUpdateFloatingToolbarAware(view: View) {}
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(true)
        initWithContext(applicationContext)
        setToolbarTitle(getToolbarTitle())
    }

    /**
     * Final, so every settings screen shares this one layout resource.
     */
    public final override fun getLayoutResId(): Int {
        return 2131558423
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The !! throws if the layout has no appbar view. Passing false, false collapses the bar
        // without animation.
        val appBarLayout: AppBarLayout = findViewById<AppBarLayout>(R.id.appbar)!!
        appBarLayout.setExpanded(false, false)
    }

    public final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) button closes the screen instead of navigating elsewhere.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun initWithContext(context: Context)
}
