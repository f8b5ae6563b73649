/*
 * Reads the trash count through the repository, cast to TrashRepository.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.model.TrashRepository

internal fun MainListPresenter.trashItemCount(): Int {
    return (this.trashRepository as TrashRepository).getTrashItemCount()
}
