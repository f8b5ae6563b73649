/*
 * A stream mapper that recasts a GroupInfo to SpaceCategoryItem; any element of another class
 * throws ClassCastException.
 */
package app.widget.category;

import app.group.GroupInfo;

import java.util.function.Function;

public final class CategoryItemMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        GroupInfo groupInfo = (GroupInfo) obj;
        return (SpaceCategoryItem) groupInfo;
    }
}
