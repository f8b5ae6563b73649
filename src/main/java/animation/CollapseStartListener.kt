package animation

/** Start of one row's collapse animation; nothing has to happen before the height shrinks. */
class CollapseStartListener : Runnable {
    override fun run() {
    }
}
