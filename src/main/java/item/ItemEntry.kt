package item

/**
 * One row of the add screen's list: its view type and the id it has within that type (the
 * adapter's stable id is viewType * 1,000,000 + id).
 */
data class ItemEntry(val viewType: Int, val id: Int)
