// Stand-in for the deepsky vision-text SDK enum com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityType: the
// kinds of entity the OCR entity extractor asks the text classifier for. Only PHONE and EMAIL are named in this tree;
// their ids are the framework TextClassifier type ids the extractor passes to setIncludedTypes and compares links with.
package com.samsung.android.app.sdk.deepsky.visiontext.entity

import android.view.textclassifier.TextClassifier

enum class EntityType(val typeId: String) {
    PHONE(TextClassifier.TYPE_PHONE),
    EMAIL(TextClassifier.TYPE_EMAIL);

    companion object {
        /** The type with the given classifier id (the extractor only passes ids of requested types). */
        @JvmStatic
        fun toEntityType(typeId: String): EntityType = entries.first { it.typeId == typeId }
    }
}
