/*
 * The two place kinds used as keys in the map that initializePlaceData stores.
 */
package com.samsung.android.app.reminder.pde

enum class PlaceType {
    HOME,
    WORK
}
