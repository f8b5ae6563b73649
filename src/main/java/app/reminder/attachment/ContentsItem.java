/*
 * A final subclass of Contents that passes all eleven constructor arguments to the superclass
 * unchanged.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.Contents;

public final class ContentsItem extends Contents {
    public ContentsItem(int id, String name, int category, int color, String icon, boolean status, String description, String cId, int authority, int adapterTitle, int cardTitle) {
        super(id, name, category, color, icon, status, description, cId, authority, adapterTitle, cardTitle);
    }
}
