/*
 * Adapter for a single row that lists seven permission groups, each with a label and an icon taken
 * from the package manager. Binding walks the parallel arrays in PermissionNoticeConstants with
 * one index. It sets each label, wrapping the location label in a formatted string, and sets each
 * icon, using a bundled drawable when the group gives none. A group the system does not know is
 * logged and skipped, and that entry's views keep their inflated content. On tablets, the first
 * row's bottom padding is set to the system bottom inset.
 */
package app.reminder.about;

import app.ui.DeviceChecker;

import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.ui.settings.about.PermissionNoticeActivity;

public final class PermissionNoticeAdapter extends RecyclerView.Adapter {
    public final PermissionNoticeActivity activity;

    public PermissionNoticeAdapter(PermissionNoticeActivity permissionNoticeActivity) {
        this.activity = permissionNoticeActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Exactly one row; every permission entry lives inside that single inflated layout.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        PermissionNoticeActivity permissionNoticeActivity = this.activity;
        PackageManager packageManager = permissionNoticeActivity.getPackageManager();
        // The bound 7 must stay equal to the length of each array in PermissionNoticeConstants.
        for (int i = 0; i < 7; i++) {
            Drawable drawable = null;
            try {
                // Throws NameNotFoundException for a group unknown on this device, which jumps to
                // the catch and leaves that entry's views unchanged.
                PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(PermissionNoticeConstants.permissionGroups[i], 128);
                TextView textView = (TextView) view.findViewById(PermissionNoticeConstants.labelViewIds[i]);
                // Only the gps_txt entry (index 2) puts the system label into a formatted string
                // resource; the others show the plain label.
                if (PermissionNoticeConstants.labelViewIds[i] == R.id.gps_txt) {
                    textView.setText(permissionNoticeActivity.getString(R.string.reminder_microphone_permission_noti_2_designed, permissionGroupInfo.loadLabel(packageManager)));
                } else {
                    textView.setText(permissionGroupInfo.loadLabel(packageManager));
                }
                // An icon of 0 means the group declares no icon resource, so loadIcon is skipped.
                if (permissionGroupInfo.icon != 0) {
                    drawable = permissionGroupInfo.loadIcon(packageManager);
                }
                // Falls back to the bundled drawable at the same index, e.g. index 2 uses
                // reminder_gps_permission_noti.
                if (drawable == null) {
                    drawable = permissionNoticeActivity.getDrawable(PermissionNoticeConstants.iconResIds[i]);
                }
                ((ImageView) view.findViewById(PermissionNoticeConstants.iconViewIds[i])).setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logError("PermissionNoticeUtils", e.toString());
            }
        }
        View itemView = holder.itemView;
        PermissionNoticeActivity permissionNoticeActivity2 = this.activity;
        int bottomPadding = 0;
        // Padding is reset to 0 on phones or other positions, so a reused view does not keep a
        // stale inset.
        if (DeviceChecker.isTablet(permissionNoticeActivity2) && position == 0) {
            bottomPadding = ActivityUiUtils.getSystemInsets(permissionNoticeActivity2).bottom;
        }
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), bottomPadding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new PermissionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_permission_notice, viewGroup, false));
    }
}
