/*
 * Backs the quick-add image strip, a RecyclerView whose first row is an add-image tile and whose
 * other rows are selectable thumbnails. replaceItems fills items with the placeholder at index 0,
 * and onBindViewHolder binds either kind of tile. Selection is tracked in selectedItems by file
 * path, and updateAttachments mirrors it onto the add screen's attached images. isLimitReached
 * enforces the eight-attachment cap.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.ui.common.utils.ShowTextToastConsumer
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.util.Optional

class QuickAddAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After replaceItems, row 0 is the empty placeholder, so the image at index i of the passed
     * list sits at adapter position i + 1.
     */
    val items = ArrayList<QuickAddItem>()
    /**
     * Selected images, where membership is decided by filePath rather than object identity, both
     * when binding and in updateAttachments.
     */
    val selectedItems = ArrayList<QuickAddItem>()
    val pendingItems = ArrayList<QuickAddItem>()
    /** Paths of temporary image files (camera captures) that are deleted once their image is removed. */
    val tempFiles = HashSet<String>()
    @JvmField
    var fragment: QuickAddBottomSheetFragmentAddViewImpl? = null
    @JvmField
    var placeholderView: View? = null
    val mutex = Mutex()

    companion object {
        // Selects or deselects item and mirrors the change onto the add presenter's attachments.
        // Selecting a path already in selectedItems returns early, so a duplicate select loads
        // nothing twice, and deselecting removes every entry with that path. When no fragment is
        // attached, only the selection list changes.
        suspend fun updateAttachments(
            adapter: QuickAddAdapter,
            item: QuickAddItem,
            add: Boolean
        ) {
            val filePath = item.filePath
            val selected = adapter.selectedItems
            if (add) {
                if (selected.any { it.filePath == filePath }) {
                    return
                }
                selected.add(item)
            } else {
                selected.removeIf { it.filePath == item.filePath }
            }
            val presenter = adapter.fragment
            if (presenter != null) {
                if (add) {
                    val uriList = ArrayList<Uri>()
                    val uri = item.uri
                    if (uri != null) {
                        uriList.add(uri)
                    }
                    val callback = com.samsung.android.app.reminder.ui.detail.add.utils.ImageLoadCallback(uriList, presenter.fragment.requireContext(), presenter.weakRefHandler)
                    AttachedImageProcessor.loadImage(
                        presenter.fragment.requireContext(),
                        uriList,
                        callback
                    )
                } else {
                    val attachedFiles = presenter.imageList
                    // Attachments are matched on originalPath, so an image is removed only when it
                    // was attached from this same file path.
                    val matches = if (attachedFiles != null) {
                        attachedFiles.filter { file ->
                            file.originalPath != null && filePath == file.originalPath
                        }
                    } else {
                        emptyList<AttachedFile>()
                    }
                    if (matches.isNotEmpty()) {
                        for (match in matches) {
                            (presenter.presenter as AddPresenterImpl?)?.removeImage(match)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Position 0 is the add-image tile (type 0), and every other position is a thumbnail (type 1),
     * e.g. position 3 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position != 0) {
            1
        } else {
            0
        }
    }

    /**
     * Shows a toast and returns true once eight or more files are attached, e.g. 7 gives false
     * silently and 8 gives the toast and true. With no fragment or no file list, the count is
     * zero.
     */
    fun isLimitReached(): Boolean {
        val presenter = fragment ?: return false
        val attachedFiles = (presenter.presenter as AddPresenterImpl?)?.model?.attachedFiles
        val attachedFileCount = attachedFiles?.size ?: 0
        if (attachedFileCount < 8) {
            return false
        }
        val quantityString = context.resources.getQuantityString(
            R.plurals.reminder_add_file_limit_msg,
            8,
            8
        )
        Optional.ofNullable(context).ifPresent(
            ShowTextToastConsumer(
                context,
                quantityString
            )
        )
        return true
    }

    fun replaceItems(list: ArrayList<QuickAddItem>) {
        items.clear()
        items.addAll(list)
        // The placeholder is added after the copy, so the passed list holds only images and each
        // of them shifts down one position.
        val emptyItem = QuickAddItem("", null, null)
        items.add(0, emptyItem)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QuickAddViewHolder
        // The placeholder tile shows the add icon and reacts through QuickAddClickListener2. Image
        // tiles show the badge and toggle their own selection.
        if (position == 0) {
            viewHolder.iconView?.visibility = View.VISIBLE
            viewHolder.badgeView?.visibility = View.GONE
            viewHolder.itemView.setOnClickListener(QuickAddClickListener2(viewHolder, this))
            viewHolder.updateContentDescriptions()
            viewHolder.itemView.contentDescription = context.getString(R.string.reminder_add_image)
        } else {
            viewHolder.iconView?.visibility = View.GONE
            viewHolder.badgeView?.visibility = View.VISIBLE
            val listItem = items[position]
            val filePath = listItem.filePath
            viewHolder.itemView.setOnClickListener(ToggleCheckBoxClickListener(viewHolder, this, listItem))
            // subtitle carries the file path used both to load the thumbnail and, via
            // AttachmentClickListener, to open the viewer.
            viewHolder.subtitle = filePath
            val overlay = viewHolder.selectionOverlay
            if (overlay != null) {
                val file = File(viewHolder.subtitle)
                val listener = ThumbnailRequestListener(viewHolder)
                // Thumbnails cache only the transformed resource, skip the fade-in and use the
                // shared downsample strategy. They are center-cropped where the image type allows
                // it.
                val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .downsample(QuickAddViewHolder.sharedHelper)
                    .optionalTransform(CenterCrop())
                Glide.with(overlay.context)
                    .load(file)
                    .apply(options)
                    .listener(listener)
                    .into(overlay)
            }
            // Selection is recomputed on every bind, so recycled holders never keep a stale
            // checked state.
            val isSelected = selectedItems.any { it.filePath == filePath }
            viewHolder.setSelectedState(isSelected)
            viewHolder.updateContentDescriptions()
            val description = listItem.describe(context)
            viewHolder.setAccessibilityLabel(description)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quick_add_image_item,
            parent,
            false
        )
        val viewHolder = QuickAddViewHolder(view)
        viewHolder.subtitle = ""
        viewHolder.containerView = view.findViewById(R.id.container)
        viewHolder.dividerView = view.findViewById(R.id.divider)
        viewHolder.iconView = view.findViewById(R.id.icon)
        viewHolder.badgeView = view.findViewById(R.id.img_badge)
        viewHolder.selectionOverlay = view.findViewById(R.id.image)
        viewHolder.checkBox = view.findViewById(R.id.check_box)
        viewHolder.actionView = view.findViewById(R.id.viewer)
        // The viewer button is wired once per holder and reads the holder's current subtitle when
        // tapped.
        viewHolder.actionView?.setOnClickListener(AttachmentClickListener(view, viewHolder))
        viewHolder.actionView?.visibility = View.VISIBLE
        return viewHolder
    }
}
