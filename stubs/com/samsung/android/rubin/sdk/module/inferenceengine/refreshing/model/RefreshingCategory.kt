// Stand-in for the maker's Rubin SDK enum RefreshingCategory (kind of a refreshing activity).
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

enum class RefreshingCategory { WALKING, EXERCISING, MUSIC_LISTENING, RELAXING, PLAYING_GAMES, UNKNOWN }
