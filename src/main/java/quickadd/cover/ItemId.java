/*
 * Immutable value holding four integer view IDs for one quick-add item. Equality, hash and text
 * form all cover the same four fields.
 */
package quickadd.cover;


public final class ItemId {
    public final int backgroundId;
    public final int categoryId;
    public final int iconId;
    public final int textViewId;

    public ItemId(int categoryId, int textViewId, int backgroundId, int iconId) {
        this.categoryId = categoryId;
        this.textViewId = textViewId;
        this.backgroundId = backgroundId;
        this.iconId = iconId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemId) {
            ItemId itemId = (ItemId) obj;
            // Two instances are equal only when all four IDs match, whatever their order in the
            // table.
            return this.categoryId == itemId.categoryId && this.textViewId == itemId.textViewId && this.backgroundId == itemId.backgroundId && this.iconId == itemId.iconId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier 31 as ((category*31 + textView)*31 +
        // background)*31 + icon. For all fields equal to 1 this gives ((31+1)*31+1)*31+1 = 30784.
        // Objects that are equal therefore hash the same.
        return Integer.hashCode(this.iconId) + ((((Integer.hashCode(this.categoryId) * 31) + Integer.hashCode(this.textViewId)) * 31) + Integer.hashCode(this.backgroundId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilderA = new StringBuilder("ItemId(categoryId=").append(this.categoryId).append(", textViewId=").append(this.textViewId).append(", backgroundId=");
        stringBuilderA.append(this.backgroundId);
        stringBuilderA.append(", iconId=");
        stringBuilderA.append(this.iconId);
        stringBuilderA.append(")");
        return stringBuilderA.toString();
    }
}
