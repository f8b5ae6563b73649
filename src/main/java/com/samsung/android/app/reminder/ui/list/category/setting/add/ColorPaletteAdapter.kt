/*
 * Holds one color item's binding together with the CategoryAdapter and ObjectHolder it was created
 * with.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import app.analytics.ObjectHolder
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding

class ColorPaletteAdapter internal constructor(val adapter: CategoryAdapter, val item: ColorItemBinding, val listener: ObjectHolder) : RecyclerView.ViewHolder(item.root)
