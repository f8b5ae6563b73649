/*
 * Mutable holder for parsed text, its result and entity list; modelRef holds the RepeatPeriodUtil
 * weakly, so reading it back may give null.
 */
package com.samsung.android.libcalendar.libautocomplete.data

import calendar.velmelin.RepeatPeriodUtil
import java.lang.ref.WeakReference

class EntityState (entityModel : RepeatPeriodUtil){
    @JvmField
    var text = ""
    @JvmField
    var result : DateTimeEntityResult? = null
    @JvmField
    var entities : MutableList<Any> = ArrayList()
    @JvmField
    val modelRef = WeakReference(entityModel)

}
