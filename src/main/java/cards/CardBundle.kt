package cards

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseConditionViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.KeyValueStore

/**
 * The preset selection store of a quick-add condition row: the selected preset index per preset
 * key, kept in the quick-add conditions of [owner] (-1 when none is stored or there is no owner).
 */
class CardBundle(val kind: Int) : KeyValueStore {
    var owner: BaseConditionViewHolder? = null

    override fun put(i: Int, flag: String) {
        owner?.quickAdd?.putIntValue(i, flag)
    }

    override fun getIndexByKey(key: String): Int = owner?.quickAdd?.getIntValue(key) ?: -1
}
