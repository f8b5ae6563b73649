/*
 * Carries one reminder or category through a sync pass: the operation type, local and graph ids,
 * update time and a locally-deleted flag, plus the local reminder and the one returned by the
 * cloud. applyRemoteReminder merges the cloud result into the local reminder and copies its uuid
 * onto each attached record. toString gives a log summary whose details are left out on user
 * builds.
 */
package reminder.sync;

import app.log2.Logger2;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;
import com.samsung.android.app.reminder.model.type.BaseId;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SyncItem {
    public SpaceCategory category;
    public SyncData.OpType opType;
    /**
     * Local copy of the reminder. applyRemoteReminder creates an empty one when this is null and
     * leaves the merged result here.
     */
    public Reminder reminder;
    /**
     * The reminder as returned by the cloud after an update; when null, the merge only adjusts the
     * local status.
     */
    public Reminder remoteReminder;

    public long updatedTime;
    public int count;

    public String localId;
    public String graphId;
    // the item is deleted locally (a category or reminder marked deleted)
    public boolean pending;

    public SyncItem() {

    }

    /**
     * 클라우드에서 Update되고 나온 결과를 Reminder와 merge를 한다.
     *
     */
    public void applyRemoteReminder() {
        if (reminder == null) {
            reminder = new Reminder();
        }

        if (remoteReminder != null) {
            // Id, uuid and cloud uuid are all taken from the cloud copy, overwriting the local
            // values.
            reminder.setId(remoteReminder.getId());
            reminder.setUuid(remoteReminder.getUuid());
            reminder.setCloudUuid(remoteReminder.getCloudUuid());

            // A cloud status of 0 is copied unless the local status is 2, which is kept as it is.
            if ((remoteReminder.getItemStatus() == 0)
                    && (reminder.getItemStatus() != 2)) {
                reminder.setItemStatus(0);
            }

            // Alarm
            BaseId alarm = reminder.getAlarm();
            // Each attached record is re-pointed to the cloud uuid so it stays linked after the
            // reminder's uuid changed above; null attachments are skipped.
            if (alarm != null) {
                alarm.setReminderUuid(remoteReminder.getUuid());
            }

            BaseId cardData = reminder.getCardData();
            if (cardData != null) {
                cardData.setReminderUuid(remoteReminder.getUuid());
            }

            BaseId cardWeb = reminder.getWebCardData();
            if (cardWeb != null) {
                cardWeb.setReminderUuid(remoteReminder.getUuid());
            }

            BaseId cardToDo = reminder.getToDoCardData();
            if (cardToDo != null) {
                cardToDo.setReminderUuid(remoteReminder.getUuid());
            }

            BaseId date = reminder.getDates();
            if (date != null) {
                date.setReminderUuid(remoteReminder.getUuid());
            }

            BaseId dueDate = reminder.getDueDate();
            if (dueDate != null) {
                dueDate.setReminderUuid(remoteReminder.getUuid());
            }
        } else {
            // With no cloud result, status 1 becomes 0, while any other status, such as 2, is
            // kept.
            if ((reminder.getItemStatus() == 0)
                    || reminder.getItemStatus() == 1) {
                reminder.setItemStatus(0);
            }
        }
    }

    @Override
    public String toString() {
        // opType must be non-null here, or calling toString on it throws a NullPointerException.
        StringBuilder strBuilder = new StringBuilder(opType.toString());
        strBuilder.append(System.lineSeparator());
        // On user builds the summary is only the operation type followed by a line separator.
        if (!Logger2.isUserBuild()) {
            strBuilder.append("[Title]: ");
            if (reminder == null) {
                // The title falls back to the category name, and then to a fixed text when both
                // are null.
                strBuilder.append((category == null) ? "Reminder&category is null" : category.getName());
            } else {
                strBuilder.append(reminder.getTitle());
            }

            strBuilder.append(System.lineSeparator());
            strBuilder.append("[Local Id]: ");
            strBuilder.append(localId);
            strBuilder.append(System.lineSeparator());
            strBuilder.append("[Graph Id]: ");
            strBuilder.append(graphId);
            strBuilder.append(System.lineSeparator());
            strBuilder.append("[Data]: null");
            strBuilder.append(", ");
            strBuilder.append("[Time Updated]: ");
            strBuilder.append(updatedTime);
        }
        return strBuilder.toString();
    }

}
