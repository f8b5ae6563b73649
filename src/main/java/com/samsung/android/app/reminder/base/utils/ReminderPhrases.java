/*
 * A fixed list of twenty Korean example to-do queries, such as this week's tasks, next week's
 * tasks, overdue tasks and repeating tasks, plus one query for each month from January to
 * December.
 */
package com.samsung.android.app.reminder.base.utils;

public abstract class ReminderPhrases {
    public static final String[] PHRASES =
            new String[]{"이번 주 해야 할 일이 뭐있지?", "다음 주 해야 할 일 알려줘", "지난 달 할 일 알려줘", "최근에 저장된 할 일", "미완료한 할 일", "기한이 지난 할 일", "매주 반복되는 할 일", "콜백해야 될 거 있어?", "1월에 해야 할 일 뭐더라", "2월에 해야 할 일 뭐더라", "3월에 해야 할 일 뭐더라", "4월에 해야 할 일 뭐더라", "5월에 해야 할 일 뭐더라", "6월에 해야 할 일 뭐더라", "7월에 해야 할 일 뭐더라", "8월에 해야 할 일 뭐더라", "9월에 해야 할 일 뭐더라", "10월에 해야 할 일 뭐더라", "11월에 해야 할 일 뭐더라", "12월에 해야 할 일 뭐더라"};
}
