/*
 * Keeps a repetition type and anchor time, holding the context only through a soft reference that
 * the garbage collector may clear.
 */
package calendar.velmelin

import android.content.Context
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import java.lang.ref.SoftReference

/**
 * 반복 유형과 기준 시간을 보관하는 엔티티 모델
 */
class RepetitionEntityModel(
    context: Context,
    val repetitionType: RepetitionType,
    val anchorTime: Long,
) : RepeatPeriodUtil() {

    val contextRef = SoftReference(context)

}
