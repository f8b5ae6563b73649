/*
 * Shows a tip card row with a title and two buttons, and manages an optional overlay view held in
 * tipView. bindContent fills the texts and, when the adapter callback reports no toolbar, posts an
 * OverlayCreateRunnable. Without a toolbar it calls removeTipView instead, as do bindDisabled,
 * bindPending and recycling. A click on either button writes false under the tip card's show key,
 * reloads the list with a DefaultItemAnimator in place, and posts DisableItemAnimatorRunnable 300
 * ms later. Only the primary button also starts the settings activity.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import app.accessibility.RoleAccessibilityDelegate
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.DisableItemAnimatorRunnable
import app.ui.base.MigrationPrefs
import app.log2.AppLogger
import app.log2.DisplayUtils

class AddTipCardViewHolder(initView: View) : BaseReminderViewHolder(initView), View.OnClickListener {

    /**
     * The item view must be an AddTipCardRootView, or constructing the holder throws
     * ClassCastException.
     */
    internal val rootView: AddTipCardRootView = itemView as AddTipCardRootView
    /**
     * The layout must contain these ids, or the non-null assertions throw during construction.
     */
    val titleView: TextView = itemView.findViewById<TextView>(R.id.tip_card_title)!!
    @JvmField
    val primaryButton: AppCompatButton = itemView.findViewById<AppCompatButton>(R.id.button_primary)!!
    val secondaryButton: AppCompatButton = itemView.findViewById<AppCompatButton>(R.id.button_secondary)!!
    /**
     * Holds the overlay view; removeTipView detaches it from its parent and sets this back to
     * null.
     */
    @JvmField
    var tipView: View? = null

    init {
        // The card itself takes no clicks, so only the two buttons reach onClick.
        itemView.isClickable = false
        primaryButton.visibility = View.VISIBLE
        secondaryButton.visibility = View.VISIBLE
        primaryButton.setOnClickListener(this)
        secondaryButton.setOnClickListener(this)
        
        DisplayUtils.limitTextSize(titleView)
        DisplayUtils.limitTextSize(primaryButton)
        DisplayUtils.limitTextSize(secondaryButton)
        
        // Turns off the accessibility double-tap-and-hold long press on the card
        val targetView: View? = itemView
        if (targetView == null) {
            AppLogger.logWarning("AccessibilityUtils", "Target view is null for disableAccessibilityDoubleTapAndHoldLongPress")
        } else {
            val delegate = RoleAccessibilityDelegate()
            delegate.longClickable = false
            ViewCompat.setAccessibilityDelegate(targetView, delegate)
        }
    }

    override fun bindContent(item: Reminder) {
        itemView.visibility = View.VISIBLE
        // The same no-toolbar flag decides both the root view's width rule here and whether an
        // overlay is posted below.
        val isQuickAdd = adapter.adapterCallback.hasNoToolbar
        rootView.useQuickAddWidthToFabArea = isQuickAdd
        
        titleView.text = itemView.context.getString(R.string.detail_on_device_ai_tip_title)
        itemView.contentDescription = titleView.text
        // Keeps the delegate set in init, so long-click stays unavailable to accessibility once
        // the card is bound.
        val delegate = RoleAccessibilityDelegate()
        delegate.longClickable = false
        ViewCompat.setAccessibilityDelegate(itemView, delegate)
        
        primaryButton.text = itemView.context.getString(R.string.detail_on_device_ai_tip_setting)
        secondaryButton.text = itemView.context.getString(R.string.detail_on_device_ai_tip_dismiss)
        
        // With a toolbar, any overlay left from an earlier bind is removed. Otherwise creation is
        // posted, so it runs after this bind returns, on a later turn of the UI thread's queue.
        if (!adapter.adapterCallback.hasNoToolbar) {
            removeTipView()
        } else {
            itemView.post(OverlayCreateRunnable(this))
        }
    }

    /**
     * A disabled card is hidden entirely, and its width rule and overlay are reset so neither
     * carries over to a later bind.
     */
    override fun bindDisabled(item: Reminder) {
        rootView.useQuickAddWidthToFabArea = false
        removeTipView()
        itemView.visibility = View.GONE
    }

    /**
     * Same reset as bindDisabled: the width rule goes off, the overlay goes away and the row is
     * hidden.
     */
    override fun bindPending(item: Reminder) {
        rootView.useQuickAddWidthToFabArea = false
        removeTipView()
        itemView.visibility = View.GONE
    }

    /** The tip card holds nothing to select. */
    override fun isCheckable(): Boolean = false

    /**
     * Drops the overlay so a reused holder starts without one.
     */
    override fun onViewRecycled() {
        removeTipView()
    }

    /**
     * If tipView is null or has no parent, nothing is removed; the field and the primary button's
     * pressed state are still reset.
     */
    fun removeTipView() {
        val parent = tipView?.parent as? ViewGroup
        parent?.removeView(tipView)
        tipView = null
        primaryButton.isPressed = false
    }

    override fun onClick(view: View?) {
        // A null view is ignored, with no preference write and no reload.
        view ?: return
        
        // This runs for both buttons, so dismiss and settings both store false under the tip card
        // key.
        MigrationPrefs.putBoolean(
            itemView.context, 
            "com.samsung.android.app.reminder_preferences", 
            "key_show_detail_on_device_ai_tip_card", 
            false
        )
        
        val callback = adapter.adapterCallback
        val addView = callback.addView
        
        // The animator is set before reloadAll so the reload is animated; the delayed runnable
        // posted below follows 300 ms later.
        addView.recyclerView?.itemAnimator = DefaultItemAnimator()
        addView.adapter?.reloadAll()
        
        callback.handler.postDelayed(DisableItemAnimatorRunnable(callback), 300L)
        
        // Only the primary button opens settings; the secondary button stops after the reload.
        if (view.id == R.id.button_primary) {
            itemView.context.startActivity(
                Intent("com.samsung.settings.PERSONALIZATION_SERVICES_SETTINGS")
            )
        }
    }
}
