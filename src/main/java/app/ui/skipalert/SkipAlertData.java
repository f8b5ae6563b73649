/*
 * Value holder for one skip-alert row: its text, a flag and a mutable selected state. equals and
 * hashCode use all three fields; text is dereferenced in both, so it must be non-null.
 */
package app.ui.skipalert;

public final class SkipAlertData {

    public final String text;
    public boolean isSelected;
    public final int flag;

    public SkipAlertData(String text, int flag, boolean isSelected) {
        this.text = text;
        this.isSelected = isSelected;
        this.flag = flag;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkipAlertData)) {
            return false;
        }
        SkipAlertData skipAlertData = (SkipAlertData) obj;
        return this.text.equals(skipAlertData.text) && this.isSelected == skipAlertData.isSelected && this.flag == skipAlertData.flag;
    }

    public final int hashCode() {
        // Combines as flag + (text hash * 31 + selected hash) * 31; changing isSelected changes
        // the hash, so an instance stored in a hash-based collection can no longer be found.
        return Integer.hashCode(this.flag) + (this.text.hashCode() * 31 + Boolean.hashCode(this.isSelected)) * 31;
    }

    public final String toString() {
        boolean selected = this.isSelected;
        StringBuilder sb = new StringBuilder("SkipAlertData(text=");
        sb.append(this.text);
        sb.append(", isSelected=");
        sb.append(selected);
        sb.append(", flag=");
        return sb.append(this.flag).append(")").toString();
    }
}
