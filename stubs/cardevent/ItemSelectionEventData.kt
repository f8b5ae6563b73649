// Stand-in for the maker's card SDK class ItemSelectionEventData: a card event for a selected item.
package cardevent

import android.os.Bundle
import event.EventData

class ItemSelectionEventData(extras: Bundle) : EventData(extras)
