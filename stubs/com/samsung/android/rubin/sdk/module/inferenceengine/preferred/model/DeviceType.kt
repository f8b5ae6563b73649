// Stand-in for the maker's Rubin SDK enum DeviceType (kind of a preferred connected device).
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

enum class DeviceType { BLUETOOTH, WIFI, CAR, WATCH, EARBUDS, TV, SPEAKER, UNKNOWN }
