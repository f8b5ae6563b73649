/*
 * Keeps the ArrayList-of-TryItInfo generic type for Gson deserialization.
 */
package app.reminder.template

import app.list.category.TryItInfo
import com.google.gson.reflect.TypeToken

class TryItListTypeToken : TypeToken<ArrayList<TryItInfo>>()
