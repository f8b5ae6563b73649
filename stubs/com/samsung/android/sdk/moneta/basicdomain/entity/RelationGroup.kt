// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.RelationGroup:
// the group a related person belongs to. Parcelled by name (the app's parcel creators read it back with valueOf);
// as for RelationShip, the service's group names are not shown in this tree, so only UNKNOWN is served.
package com.samsung.android.sdk.moneta.basicdomain.entity

enum class RelationGroup {
    UNKNOWN
}
