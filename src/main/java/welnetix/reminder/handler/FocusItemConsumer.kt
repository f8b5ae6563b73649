/*
 * Puts the "focusItem" extra on the wrapped intent when the item type matches the condition or
 * repeat edit item, ignoring case; any other type leaves the intent unchanged.
 */
package welnetix.reminder.handler

import android.content.Intent
import com.samsung.android.app.reminder.base.constant.WelnetixConstants
internal class FocusItemConsumer(private val intent: Intent) : Function1<String, Unit> {

   override fun invoke(itemType: String): Unit {
        // The second argument true makes equals ignore case.
        if (WelnetixConstants.EditItemAction.ITEM_CONDITION.value().equals(
                itemType,
                true
            ) || WelnetixConstants.EditItemAction.ITEM_REPEAT.value()
                .equals(itemType, true)
        ) {
            intent.putExtra("focusItem", itemType)
        }
    }
}
