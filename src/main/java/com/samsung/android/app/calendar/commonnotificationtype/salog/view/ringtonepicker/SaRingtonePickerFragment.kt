/*
 * Abstract Fragment base with no members of its own.
 */
package com.samsung.android.app.calendar.commonnotificationtype.salog.view.ringtonepicker

import androidx.fragment.app.Fragment

abstract class SaRingtonePickerFragment : Fragment()
