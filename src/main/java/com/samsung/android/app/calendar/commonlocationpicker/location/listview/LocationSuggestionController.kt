/*
 * Reads saved places from the location content provider and turns them into list entries or
 * LocationData. getAllLocationSuggestionData builds suggestion rows. getPOI formats the label for
 * an entry from its CATEGORY extra. The two getData methods look up a single place by keyword or
 * by category. Category codes 1, 2 and 5 get fixed home, office and other labels, 3 reads the
 * Bluetooth name and MAC columns, and any other code reads the plain name and address columns.
 * Each query catches exceptions, logs them under TAG and falls back to null or to the items
 * gathered so far.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.SuggestionListItemData
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import com.samsung.android.libcalendar.common.location.Coordinates

object LocationSuggestionController {
    private const val TAG = "LocationSuggestionController"

    @JvmStatic
    fun getPOI(context: Context, listItemData: ListItemData, isSearchingMode: Boolean?): String? {
        val name = listItemData.name
        val str = listItemData.address
        // Bundle.getInt returns 0 when CATEGORY is absent, so such items keep their own name as
        // the label.
        val category: Int = listItemData.extra.getInt(ListItemData.ExtraKey.CATEGORY)
        var str2 = name
        if (category == 1) {
            str2 = context.getString(R.string.settings_home_address)
        } else if (category == 2) {
            str2 = context.getString(R.string.set_office_address)
        } else if (category == 5) {
            str2 = context.getString(R.string.set_other_address)
        } else if (category == 3) {
            str2 = context.getString(R.string.location_poi_work_and_home)
        }
        // isSearchingMode must be non-null or this throws. Example: category 1 with address "12
        // Main St" gives the home label followed by "(12 Main St)", while in searching mode only
        // the bare label is returned.
        if (!isSearchingMode!!) {
            // Category 3 with a non-empty name puts that name in parentheses. Otherwise a
            // non-empty address is used, and if both are empty the bare label or name falls
            // through to the final return.
            if (category == 3 && !TextUtils.isEmpty(name)) {
                //noinspection StringBufferReplaceableByString
                return StringBuilder().apply {
                    append(str2)
                    append("(")
                    append(name)
                    append(")")
                }.toString()
            } else if (!TextUtils.isEmpty(str)) {
                //noinspection StringBufferReplaceableByString
                return StringBuilder().apply {
                    append(str2)
                    append("(")
                    append(str)
                    append(")")
                }.toString()
            }
        }
        return str2
    }

    @JvmStatic
    fun getAllLocationSuggestionData(context: Context, isDependencyEnabled: Boolean?): List<ListItemData> {
        // The result keeps query order: home and office first, then Bluetooth entries when
        // enabled, then other, then category 4. Within one query, rows come sorted by category.
        val locationItems: MutableList<ListItemData> = ArrayList<ListItemData>()
        val queries = ArrayList<String?>()
        queries.add("category IN(1, 2) AND location_type IN(1, 3, 5, 7)")
        // A null isDependencyEnabled throws here, outside any try, before any query runs.
        if (isDependencyEnabled!!) {
            queries.add("category IS 3")
        }
        queries.add("category IN(5) AND location_type IN(1, 3, 5, 7)")
        queries.add("category IN(4) AND location_type IN(1, 3, 5, 7)")
        for (query in queries) {
            try {
                // Each query has its own try, so a failing query is logged and skipped while rows
                // from the other queries are still returned.
                val cursor: Cursor? = context.contentResolver.query(Constants.LOCATION_URI, null, query, null, "category ASC")
                if (cursor == null) continue
                cursor.use { cursor ->
                    while (cursor.moveToNext()) {
                        val i = cursor.getColumnIndexOrThrow("category")
                        val type = cursor.getInt(i)

                        var name: String?
                        var address: String?
                        when(type) {
                            1, 2, 5 -> {
                                // Home, office and other rows show a localized label as their name
                                // instead of any stored name column.
                                name = if (type == 1) context.getString(R.string.settings_home_address) else
                                    if (type == 2) context.getString(R.string.set_office_address) else
                                        if (type == 5) context.getString(R.string.set_other_address) else null
                                address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
                            }
                            3 -> {
                                // Bluetooth rows take their name from the device name column and
                                // their address from the MAC address column.
                                name = cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_name"))
                                address = cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_mac_address"))
                            }
                            else -> {
                                name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                                address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
                            }
                        }
                        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))

                        // A missing place_key becomes an empty string; null name and address are
                        // likewise turned into empty strings when the item is built below.
                        val categoryType: String = cursor.getString(cursor.getColumnIndexOrThrow("place_key")) ?: ""

                        val suggestionItem = SuggestionListItemData(context,
                                1, categoryType, type, name ?: "", address ?: "", Coordinates(latitude, longitude))
                        locationItems.add(suggestionItem)
                    }
                }
            } catch (e: Exception) {
                Log.e("[LocationPicker] " + TAG, e.toString())
            }
        }
        return locationItems
    }

    @JvmStatic
    fun getDataFromUnifiedProfile(context: Context, targetKeyword: String): LocationData? {
        // Spaces are stripped from both the keyword and each stored name, and the comparison
        // ignores case, so "my office" matches "MyOffice".
        val keyword: String = targetKeyword.replace(" ", "")
        try {
            // There is no category filter here, so a row of any category can match; the first
            // matching row in cursor order is returned.
            val query: String = "location_type IN(1, 3, 5, 7)"
            val cursor: Cursor? = context.contentResolver.query(Constants.LOCATION_URI, null, query, null, null)
            if (cursor == null) return null

            cursor.use { cursor ->
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val category: Int = cursor.getInt(cursor.getColumnIndexOrThrow("category"))
                        // A row with a null name is skipped; a null address becomes an empty
                        // string.
                        val name: String = cursor.getString(cursor.getColumnIndexOrThrow("name")) ?: continue
                        val address: String = cursor.getString(cursor.getColumnIndexOrThrow("address")) ?: ""
                        val latitude: Double = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                        val longitude: Double = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))

                        if (keyword.equals(name.replace(" ", ""), ignoreCase = true)) {
                            // address goes to the constructor and is set again; poi and upName
                            // both hold the stored name, and upType holds the row's category.
                            val locationData = LocationData(Coordinates(latitude, longitude), address, null).apply {
                                this.address = address
                                this.poi = name
                                this.upType = category
                                this.upName = name
                            }
                            return locationData
                        }
                    }
                }
            }
            // Reached when no row matches or the cursor has no rows.
            return null
        } catch (e: Exception) {
            Log.e("[LocationPicker] " + TAG, e.toString())
            return null
        }
    }

    @JvmStatic
    fun getHomeDataFromUnifiedProfile(context: Context, category: Int): LocationData? {
        // This selection also admits location_type 4, which the other queries in this object leave
        // out.
        val query: String = "category IS $category AND location_type IN(1, 3, 4, 5, 7)"
        try {
            val cursor: Cursor? = context.contentResolver.query(Constants.LOCATION_URI, null, query, null, null)
            if (cursor == null) return null

            cursor.use { cursor ->
                val count: Int = cursor.count
                if (count > 0) {
                    val unifiedDataList: MutableList<LocationData?> = ArrayList<LocationData?>(count)

                    var unifiedData: LocationData?
                    while (cursor.moveToNext()) {
                        val type: Int = cursor.getInt(cursor.getColumnIndexOrThrow("category"))
                        val latitude: Double = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                        val longitude: Double = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))

                        var name: String?
                        var address: String?
                        if (category == 3) {
                            address = cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_mac_address"))
                            name = cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_name"))
                        } else {
                            name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
                        }

                        unifiedData = LocationData(Coordinates(latitude, longitude), address, null).apply {
                            // poi comes from LocationUtils.getPOIName given the row category and
                            // raw name, while upName keeps the raw name unchanged.
                            this.poi = LocationUtils.getPOIName(context, type, name)
                            this.upType = type
                            this.upName = name
                        }
                        unifiedDataList.add(unifiedData)
                    }

                    // Every row is converted, but only the last one in cursor order is returned.
                    if (unifiedDataList.isNotEmpty()) {
                        return unifiedDataList[unifiedDataList.size - 1]
                    }
                }
            }
            return null
        } catch (e: Exception) {
            // Any exception, including a missing column reported by getColumnIndexOrThrow, is
            // logged and yields null.
            Log.e("[LocationPicker] " + TAG, e.toString())
            return null
        }
    }
}
