/*
 * Wraps one of two lookups as a one-argument function, chosen by kind: kind 0 checks a Contents
 * against an int array of content types, and any other kind reads reminder uuids for one space
 * from a database connection. The input captured at construction is that array or that space id.
 */
package com.samsung.android.app.reminder.model.type

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import java.io.Serializable
import java.util.ArrayList

class SpaceUuidQuery(@JvmField val input : Serializable?, @JvmField val kind : Int) : Function1<Any, Any?>
{

				override fun invoke(argument : Any) : Any?
				{
								return when (kind)
				{
					0 ->
					{
						Contents.matchesAnyContentsType(input as IntArray?, argument as Contents)
					}
					else ->
					{
						val query : String? = input as String?
						val connection : SQLiteConnection = argument as SQLiteConnection
						val statement : SQLiteStatement = connection.prepare(
							"SELECT uuid FROM reminder WHERE is_dirty_for_graph = 1 AND group_type = 2 AND space_id =? "
						)
						val result : MutableList<String> = ArrayList()
						try
						{
							// A null space id is bound as SQL NULL, and since "= NULL" never
							// matches, the query then returns an empty list.
							if (query == null)
							{
								statement.bindNull(1)
							}
							else
							{
								statement.bindText(1, query)
							}
							while (statement.step())
							{
								result.add(statement.getText(0))
							}
						}
						finally
						{
							// The statement is closed even when stepping or reading a row throws.
							statement.close()
						}
						result
					}
				}
				}

}
