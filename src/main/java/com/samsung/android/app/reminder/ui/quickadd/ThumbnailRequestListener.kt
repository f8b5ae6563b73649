/*
 * A Glide listener for a row's thumbnail load: on failure it hides the holder's action view, and
 * on success it does nothing. Both callbacks return false, so Glide still applies the result
 * itself, such as setting the error drawable or the loaded image on the target.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ThumbnailRequestListener(private val holder: QuickAddViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val actionView = holder.actionView
        if (actionView != null) actionView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
