/*
 * Header row in the category list. As type 0 it gets a title view from the adapter and marks the
 * boundary of a run when corner shapes are chosen.
 */
package app.widget.category;

public final class HeaderItem extends CategoryItem {
    public final String title;

    public HeaderItem(String str) {
        this.title = str;
    }

    @Override // app.widget.category.CategoryItem
    public final long getId() {
        return 1L;
    }

    @Override // app.group.GroupInfo
    public final String getTitle() {
        return this.title;
    }

    @Override // app.group.GroupInfo
    public final int getType() {
        return 0;
    }
}
