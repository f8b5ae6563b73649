/*
 * Defines four reorder options, each tied to the string resource used as its label. fromLabel maps
 * a label back to its action. findMovablePositionByCustomAction scans from an item toward the top
 * or the bottom and asks ItemMoveChecker2 about each candidate position. isMovableByCustomAction
 * turns the to-end actions into single steps, because it only needs to know whether any move
 * exists.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.annotation.StringRes
import com.samsung.android.app.reminder.R

enum class ReorderAction(@field:StringRes val label: Int) {
    MOVE_UP(R.string.reorder_option_move_up),
    MOVE_TO_TOP(R.string.reorder_option_move_to_top),
    MOVE_DOWN(R.string.reorder_option_move_down),
    MOVE_TO_BOTTOM(R.string.reorder_option_move_to_bottom);

    companion object {
        @JvmStatic
        fun fromLabel(@StringRes label: Int): ReorderAction? {
            // Searches the entries one by one; a label that matches no entry gives null.
            return entries.find { it.label == label }
        }

        @JvmStatic
        fun isMoveUp(action: ReorderAction): Boolean {
            return action == MOVE_UP || action == MOVE_TO_TOP
        }

        @JvmStatic
        fun isMoveToEnd(action: ReorderAction): Boolean {
            // True for the two jump-to-end actions, whichever direction they go.
            return action == MOVE_TO_TOP || action == MOVE_TO_BOTTOM
        }

        @JvmStatic
        fun findMovablePositionByCustomAction(position: Int, action: ReorderAction?, itemCount: Int, isMovable: ItemMoveChecker2): Int {
            // A null action means no move, so the caller gets back its own position.
            if (action == null) return position
            val isToEnd: Boolean = isMoveToEnd(action)
            return if (action != MOVE_UP && action != MOVE_TO_TOP) {
                // action is move down
                var lastMovablePosition: Int = position
                // Worked example: position 2, itemCount 6, moves allowed to 4 and 5. MOVE_DOWN
                // returns the first allowed index, 4. MOVE_TO_BOTTOM keeps the last one, 5. If no
                // move is allowed, the result is 2.
                for (i in position + 1 until itemCount) {
                    if (isMovable.isMoveAllowed(position, i)) {
                        if (isToEnd) {
                            lastMovablePosition = i
                        } else {
                            return i
                        }
                    }
                }
                lastMovablePosition // return -> last movable position
            } else {
                // action is move up
                var lastMovablePosition: Int = position
                var i: Int = position - 1
                // This mirrors the downward scan, checking indexes from position - 1 down to 0.
                while (i >= 0) {
                    if (isMovable.isMoveAllowed(position, i)) {
                        if (isToEnd) {
                            lastMovablePosition = i
                        } else {
                            return i
                        }
                    }
                    i--
                }
                lastMovablePosition // return -> last movable position
            }
        }

        @JvmStatic
        fun isMovableByCustomAction(position: Int, action: ReorderAction, itemCount: Int, isMovable: ItemMoveChecker2): Boolean {
            var actionCheck: ReorderAction
            if (action == MOVE_TO_TOP) {
                actionCheck = MOVE_UP
            } else if (action == MOVE_TO_BOTTOM) {
                actionCheck = MOVE_DOWN
            } else {
                actionCheck = action
            }
            // An unchanged position is the signal for "cannot move", so any allowed target makes
            // the result true.
            return findMovablePositionByCustomAction(position, actionCheck, itemCount, isMovable) != position
        }
    }
}
