package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity

import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

class LinkedEntityParserFactory private constructor() {
    /**
     * Construction always throws, so the class is used only through its companion functions.
     */
    init {
        throw AssertionError()
    }

    companion object {
        private const val TAG: String = "LinkedEntityParserFactory"

        @TestVisibleAnnotation
        @JvmStatic
        fun buildAllParser(): List<LinkedEntityParser> {
            val linkedEntityList: MutableList<LinkedEntityParser> = ArrayList<LinkedEntityParser>()
            linkedEntityList.add(ToDoCardEntity())
            linkedEntityList.add(CallEntity())
            linkedEntityList.add(AlbumCardEntity())
            linkedEntityList.add(MessageCardEntity())
            linkedEntityList.add(NotesCardEntity())
            linkedEntityList.add(RadioCardEntity())
            linkedEntityList.add(VideoCardEntity())
            linkedEntityList.add(WebUrlEntity())
            return linkedEntityList
        }

        @TestVisibleAnnotation
        @JvmStatic
        fun buildParser(linkedEntity: LinkedEntity): LinkedEntityParser {
            val externalId = linkedEntity.externalId
            if (externalId != null) {
                // The card/N suffix differs from the cardType each converter checks. For example,
                // card/0 selects CallEntity, which handles cardType 4.
                when (externalId) {
                    "com.samsung.android.app.reminder:card/0" -> return CallEntity()
                    "com.samsung.android.app.reminder:card/1" -> return WebUrlEntity()
                    "com.samsung.android.app.reminder:card/2" -> return AlbumCardEntity()
                    "com.samsung.android.app.reminder:card/3" -> return MessageCardEntity()
                    "com.samsung.android.app.reminder:card/4" -> return NotesCardEntity()
                    "com.samsung.android.app.reminder:card/5" -> return RadioCardEntity()
                    "com.samsung.android.app.reminder:card/6" -> return VideoCardEntity()
                }
                // Only unknown non-null ids are logged. A null id goes straight to the fallback.
                GraphLogger.w(TAG, "$externalId is wrong")
            }
            return ToDoCardEntity()
        }
    }
}
