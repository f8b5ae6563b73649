/*
 * Builds a confirmation dialog about a group, which can also show an existing profile's name and
 * picture, and hands the group id and name back to the attached host when confirmed. Its fields
 * are set before the dialog is shown and are saved to and restored from the instance Bundle, so a
 * recreated dialog shows the same content. The inflated view is kept in rootView so that a
 * configuration change can reset its vertical padding. The listener exists only between attach and
 * detach.
 */
package app.callback

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.app.AlertDialog
import java.util.Locale

class ProfileDialogFragment : DialogFragment() {
    var groupId: String? = null
    var groupName: String? = null
    var listener: PairCallback? = null
    var firstRun: Boolean = false
    var profileName: String? = null
    var profileUrl: String? = null
    var rootView: View? = null

    /**
     * The listener comes only from a host context that implements PairCallback; otherwise any
     * listener set earlier stays in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PairCallback) {
            listener = context
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val view = rootView
        if (view != null) {
            // Top and bottom padding are read again from dimension resources so they follow the
            // new configuration, while left and right padding stay as they are.
            val newTopBottomPadding = resources.getDimensionPixelSize(2131166035)
            val newBottomPadding = resources.getDimensionPixelSize(2131166034)
            view.setPadding(view.paddingLeft, newTopBottomPadding, view.paddingRight, newBottomPadding)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that ConfirmClickListener finds no listener once the host is gone.
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("group_id", groupId)
        outState.putString("group_name", groupName)
        outState.putBoolean("first_run", firstRun)
        outState.putString("profile_name", profileName)
        outState.putString("profile_url", profileUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These keys must match those written in onSaveInstanceState. On a first creation, the
        // fields keep the values assigned before the dialog was shown.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("group_id")
            groupName = savedInstanceState.getString("group_name")
            firstRun = savedInstanceState.getBoolean("first_run", false)
            profileName = savedInstanceState.getString("profile_name")
            profileUrl = savedInstanceState.getString("profile_url")
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton(2131952545, ConfirmClickListener(this))
        builder.setNegativeButton(2131951771, DismissClickListener())
        val alert = builder
        alert.setCancelable(true)
        // The package name comparison picks which label resource fills the title, the body and the
        // first-run heading.
        val isGarage = "com.samsung.android.app.reminder" == alert.context.packageName
        val msgResId = if (isGarage) 2131952560 else 2131952559
        // The chosen label is lowercased with Locale.ROOT before it is formatted into the title
        // string.
        alert.setTitle(getString(2131952558, getString(msgResId).lowercase(Locale.ROOT)))
        val view = View.inflate(activity, 2131558827, null)
        // On a first run the existing-profile section is shown and filled; otherwise it is set to
        // GONE so it takes no space.
        if (firstRun) {
            val existingViewGroup = view.findViewById<LinearLayout>(2131363711)
            if (existingViewGroup != null) {
                existingViewGroup.visibility = View.VISIBLE
            }
            val title = view.findViewById<TextView>(2131363712)
            if (title != null) {
                val titleResId = if (isGarage) 2131952560 else 2131952559
                title.text = getString(2131952555, getString(titleResId).lowercase(Locale.ROOT))
            }
            val icon = view.findViewById<ImageView>(2131362460)
            if (icon != null) {
                // The picture loads only for a non-empty url. The icon is clipped to its
                // background's outline, and DiskCacheStrategy.ALL keeps both the source and the
                // transformed images on disk.
                if (!profileUrl.isNullOrEmpty()) {
                    icon.setBackground(view.getContext().getDrawable(2131231407))
                    icon.setClipToOutline(true)
                    val requestManager: RequestManager = Glide.with(view.getContext())
                    val url = profileUrl
                    requestManager.`as`(Drawable::class.java)
                        .load(url)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(icon)
                }
            }
            val name = view.findViewById<TextView>(2131362462)
            if (name != null) {
                // A null name shows a fallback string, while an empty name is shown as empty.
                name.text = if (profileName != null) profileName else view.getContext().getString(2131954121)
            }
        } else {
            val existingViewGroup = view.findViewById<LinearLayout>(2131363711)
            if (existingViewGroup != null) {
                existingViewGroup.visibility = View.GONE
            }
        }
        val msg = view.findViewById<TextView>(2131362461)
        if (msg != null) {
            val msgResId = if (isGarage) 2131952560 else 2131952559
            msg.text = getString(2131952554, getString(msgResId).lowercase(Locale.ROOT))
        }
        rootView = view
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
