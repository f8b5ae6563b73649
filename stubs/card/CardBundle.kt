// Stand-in for the maker's card SDK class CardBundle: the content of one home card, kept as the
// ContentValues the card host's provider is updated with (template name and one JSON field per tag).
package card

import android.content.ContentValues

class CardBundle {
    /** Tag name -> JSON text of that field; the caller also puts plain JSON fields here. */
    val values = ContentValues()

    /** Names the card template the host draws, e.g. ON_BOARDING before the app can be used. */
    fun setTemplate(template: String) {
        values.put(KEY_TEMPLATE, template)
    }

    /** The template under the name the failure path uses (NO_CONTENTS for an empty card). */
    fun setType(type: String) {
        setTemplate(type)
    }

    /** Puts one field set under its tag, with the kind of field it is (image, button, ...). */
    fun putTagData(tag: String, fieldType: Int, data: CardFieldSet) {
        values.put(tag, data.toJson(fieldType))
    }

    companion object {
        const val KEY_TEMPLATE = "template"
    }
}
