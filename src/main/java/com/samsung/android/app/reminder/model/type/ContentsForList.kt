/*
 * Holds one Contents instance in a read-only property and adds no behavior.
 */
package com.samsung.android.app.reminder.model.type

class ContentsForList(val contents: Contents)
