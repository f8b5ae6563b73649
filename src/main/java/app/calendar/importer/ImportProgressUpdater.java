/*
 * Forwards each save result to SaveCalendarTask.onReminderSaved along with the shared
 * AtomicInteger and the total, so the task can count results across separate callbacks.
 */
package app.calendar.importer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 저장 결과를 SaveCalendarTask에 전달하는 클래스입니다.
 */
public final class ImportProgressUpdater {
    public final SaveCalendarTask importTask;
    public final AtomicInteger counter;
    public final int total;

    public ImportProgressUpdater(SaveCalendarTask importTask, AtomicInteger counter, int total) {
        this.importTask = importTask;
        this.counter = counter;
        this.total = total;
    }

    public final void updateProgress(int i) {
        importTask.onReminderSaved(counter, total, i);
    }
}
