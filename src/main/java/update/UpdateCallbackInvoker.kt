package update

import app.reminder.about.AboutFragmentHolder
import java.util.function.Consumer

/**
 * Tells the waiting About screen that the store has a newer version, so it shows the update
 * action.
 */
class UpdateCallbackInvoker : Consumer<AboutFragmentHolder> {
    override fun accept(holder: AboutFragmentHolder) {
        holder.fragment.updateActionState(true)
    }
}
