/*
 * Base for rows in the category list. It supplies empty GroupInfo defaults (count 0, null group id
 * and subtitle, setCount ignored) and requires each row to give its own id.
 */
package app.widget.category;

import app.group.GroupInfo;

public abstract class CategoryItem implements GroupInfo {

    public void setCount(long j) {
    }

    @Override // app.group.GroupInfo
    public long getCount() {
        return 0L;
    }

    @Override // app.group.GroupInfo
    public String getGroupId() {
        return null;
    }

    @Override // app.group.GroupInfo
    public String getSubtitle() {
        return null;
    }

    public abstract long getId();
}
