package listener

/**
 * Answer of the "delete old completed reminders" confirm dialog: the settings screen deletes on
 * confirm and unchecks its switch on cancel.
 */
interface DeleteCompletedListener {
    fun onDeleteCompleteConfirmed()

    fun onDeleteCompleteCancelled()
}
