// Stand-in for the maker's framework class com.samsung.android.game.SemGameManager: no game is known to run in front.
package com.samsung.android.game

class SemGameManager {
    fun isForegroundGame(): Boolean = false
}
