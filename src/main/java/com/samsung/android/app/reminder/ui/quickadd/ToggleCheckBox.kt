/*
 * Toggles an image row on the main thread while holding the adapter's mutex. A new selection is
 * refused when the limit is reached or the image format is unsupported. Otherwise the selection
 * change is recorded in the adapter's attachments.
 */
package com.samsung.android.app.reminder.ui.quickadd

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.ToastUtils

suspend fun QuickAddAdapter.toggleCheckBox(holder: QuickAddViewHolder, item: QuickAddItem) {
    withContext(Dispatchers.Main) {
        // The mutex makes each tap's toggle, limit check and attachment update run one at a time;
        // unlocking in finally keeps an exception from leaving it held.
        mutex.lock()
        try {
            holder.checkBox?.toggle()
            // Only a toggle to checked is tested against the limit; unchecking always goes
            // through.
            if (holder.checkBox?.isChecked == true && isLimitReached()) {
                holder.setSelectedState(false)
                return@withContext
            }
            // Items without a uri fall back to a file URI built from filePath.
            val itemPath = item.uri ?: android.net.Uri.fromFile(java.io.File(item.filePath))
            val context = this@toggleCheckBox.context

            if (ImageUtils.isAlreadySupportedFormat(context, itemPath)) {
                val isSelected = holder.checkBox?.isChecked == true
                QuickAddAdapter.updateAttachments(this@toggleCheckBox, item, isSelected)
                holder.setSelectedState(isSelected)
            } else {
                ToastUtils.showToast(context, context.getString(R.string.not_supported_image_type))
                holder.setSelectedState(false)
            }
        } finally {
            mutex.unlock()
        }
    }
}

/**
 * A tap on an image row (ToggleCheckBoxClickListener): toggles it on the main thread, then refreshes
 * the row's content descriptions for the new state.
 */
fun QuickAddAdapter.launchToggleCheckBox(holder: QuickAddViewHolder, item: QuickAddItem) {
    CoroutineScope(Dispatchers.Main).launch {
        toggleCheckBox(holder, item)
        holder.updateContentDescriptions()
    }
}
