/*
 * Routes one Consumer callback to one of three actions picked by the kind fixed at construction:
 * an alarm-time callback, replaying a search query into a search screen, or autocomplete
 * filtering. Each branch casts the captured target and the accepted argument to the types it
 * needs, so a mismatched pair fails with a ClassCastException when accept runs.
 */
package com.samsung.android.app.reminder.model.type

import android.net.Uri
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import app.autocomplete.AutoCompleteFilter
import app.autocomplete2.AutoCompleteProvider
import com.samsung.android.app.reminder.ui.list.search.SearchEventListener
import com.samsung.android.app.reminder.ui.list.search.SearchFeatureFlags
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment
import java.util.function.Consumer

// Shared consumer; `kind` selects which captured action runs on the accepted value.
class DispatchConsumer(@JvmField val target : Any, @JvmField val kind : Int) : Consumer<Any>
{

	override fun accept(argument : Any) : Unit
	{
		when (kind)
		{
			0 ->
			{
				AlarmTimeUtils.invokeCallback(target as AlarmTimeCalculator, argument)
				return
			}
			1 ->
			{
				val query : String = target as String
				val eventListener : SearchEventListener = argument as SearchEventListener
				val modelsUri : Uri? = SearchListFragment.modelsUri
				// The listener must be a SearchListActivity, and its holder may not have a search
				// view yet; in that case no query is set and no selection is moved.
				val searchView : SearchView? = (eventListener as SearchListActivity).searchViewHolder.searchView
				val isAtLeastSemPlatform : Boolean = SearchFeatureFlags.isAtLeastSemPlatform
				val editText : EditText? = if (searchView != null) searchView.findViewById<EditText>(2131363967) else null
				// Passing true submits the query as well as showing it, and the cursor is then
				// moved to the end of the text so that further typing appends to it.
				searchView?.setQuery(query, true)
				if (editText != null)
				{
					editText.setSelection(editText.length())
				}
				return
			}
			else ->
			{
				// Any kind other than 0 or 1 runs filtering on the captured filter's text.
				val request : AutoCompleteFilter = target as AutoCompleteFilter
				(argument as AutoCompleteProvider).performFiltering(request.filterText)
				return
			}
		}
	}

}
