// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.event.option.AccountType:
// the account kinds an event query can be limited to. The app passes an empty set (all sources), so no
// kind is named here.
package com.samsung.android.sdk.moneta.event.option

enum class AccountType
