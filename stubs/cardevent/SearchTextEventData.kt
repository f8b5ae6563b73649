// Stand-in for the maker's card SDK class SearchTextEventData: a card event carrying search text.
package cardevent

import android.os.Bundle
import event.EventData

class SearchTextEventData(extras: Bundle) : EventData(extras)
