package app.appsearch.util

import com.samsung.android.app.reminder.model.type.Dates
import app.log2.AppLogger
/**
 * type 값에 따라 동작이 달라지는 포맷터 클래스
 * 
 * 0: ContextElement를 "키=값" 문자열로 포맷팅합니다.
 * 그 외: Dates의 시작 시각을 포맷팅합니다.
 */
class PairFormatter(val type: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (this.type) {
            0 -> {
                val contextElement = input as ContextElement
                // Produces "key=value" text, for example "String=abc" style pairs joined by
                // toString.
                return "${contextElement.key}=${contextElement.value}"
            }
            else -> {
                val dates = input as Dates
                // Only the start time is formatted; any other Dates fields are ignored.
                return AppLogger.formatDate(dates.startTime)
            }
        }
    }
}
