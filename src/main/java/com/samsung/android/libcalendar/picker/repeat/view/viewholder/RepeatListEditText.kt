/*
 * Plain EditText subclass with the two-argument constructor that layout inflation uses; it adds no
 * behaviour.
 */
package com.samsung.android.libcalendar.picker.repeat.view.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class RepeatListEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs)
