package app.appsearch.util

import androidx.sqlite.SQLiteConnection
/**
 * type 값에 따라 동작이 달라지는 함수 클래스
 * 
 * 0: 주어진 ContextElement의 다음 요소가 ContextElement이면 그것을, 아니면 null을 반환합니다.
 * 그 외: 데이터베이스에서 앱 카드 유형이 4이고 item_status가 2가 아닌 카드 데이터의 reminder_uuid 목록을 추출합니다.
 */
class CardUuidQuery(val type: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (this.type) {
            0 -> {
                // The cast throws if type 0 is given anything other than a ContextElement.
                val contextElement = input as ContextElement
                val nextElement = contextElement.next
                return if (nextElement is ContextElement) nextElement else null
            }
            else -> {
                val sqlConnection = input as SQLiteConnection
                // The LEFT JOIN means a card with no matching reminder row yields a null
                // item_status, and the != 2 test then drops that card too.
                val prepareSql = sqlConnection.prepare("SELECT reminder_uuid FROM card_data LEFT JOIN reminder ON reminder_uuid = uuid WHERE app_card_type == 4 AND item_status != 2")
                val list = ArrayList<String>()
                try {
                    while (prepareSql.step()) {
                        list.add(prepareSql.getText(0))
                    }
                } finally {
                    prepareSql.close()
                }
                return list
            }
        }
    }
}
