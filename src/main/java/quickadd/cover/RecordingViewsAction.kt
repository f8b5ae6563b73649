package quickadd.cover

/**
 * Runs once recognition has been started: builds the cover views in recording mode, so the
 * voice bars show while the user speaks.
 */
class RecordingViewsAction(val delegate: QuickAddCoverDelegate) : Function0<Unit> {
    override fun invoke() {
        delegate.initViews(true)
    }
}
