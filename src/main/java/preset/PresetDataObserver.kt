/*
 * On any adapter change, allows selection only with more than two items, rebuilds the options menu
 * and posts a bottom-margin update to the list.
 */
package preset

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

class PresetDataObserver(val fragment: CustomPresetFragment) : AdapterDataObserver() {
    override fun onChanged() {
        fragment.selectionAllowed = fragment.adapter!!.itemCount > 2
        fragment.requireActivity().invalidateOptionsMenu()
        fragment.recyclerView?.post(BottomMarginUpdater(fragment))
    }
}
