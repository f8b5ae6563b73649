/*
 * Posts and clears share-group notifications for reminder group events. Each group gets one
 * notification in the SHARE_GROUP group, with its tag set to the non-negative hash of its group id
 * and id 8. There is also one summary with tag group_reminder_summary_notification and id 9.
 * postGroupNotification builds the title and text for the event, and createSummaryBuilder posts
 * the summary when the group has no notifications yet, then returns the member builder.
 * cancelGroupNotification removes one group's notification, then 100 ms later on the main thread
 * drops the summary if it is the only one left.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log2.Logger2;
import reminder.data.ReminderProvider;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.sdk.mobileservice.social.group.GroupMember;
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Optional;

public final class GroupNotificationManager
{

    /**
     * Volatile, so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile GroupNotificationManager instance = null;
    /**
     * Weakly held application context; cancelGroupNotification, postGroupNotification and
     * removeSummaryIfOnlyOne return early when it is null.
     */
    public final WeakReference contextRef;

    public GroupNotificationManager(Context context) {
        this.contextRef = new WeakReference(context);
        // Creates the notification channels when NotificationUtils reports them as not enabled,
        // before any notification is posted.
        if (!NotificationUtils.isNotificationChannelEnabled(context)) {
            NotificationUtils.createNotificationChannels(context);
        }
    }

    public static String getDisplayNameOrDefault(Context context, String name) {
        // Null or empty names fall back to a fixed string resource.
        return TextUtils.isEmpty(name) ? context.getResources().getString(2131954121) : name;
    }

    public static int getNotificationId(String groupId) {
        // Tag source for a group's notification: the group id's hash, made non-negative, so "abc"
        // gives 96354 and a hash of -5 gives 5. A null groupId throws NoSuchElementException from
        // orElseThrow.
        return ((Integer) Optional.ofNullable(groupId).map(new HashCodeFunction()).orElseThrow()).intValue();
    }

    public static GroupNotificationManager getInstance(Context context) {
        GroupNotificationManager groupNotificationManager = instance;
        if (groupNotificationManager == null) {
            synchronized (GroupNotificationManager.class) {
                groupNotificationManager = instance;
                if (groupNotificationManager == null) {
                    // Only the first caller's context is used, and only its application context,
                    // so the singleton keeps no shorter-lived context.
                    groupNotificationManager = new GroupNotificationManager(context.getApplicationContext());
                    instance = groupNotificationManager;
                }
            }
        }
        return groupNotificationManager;
    }

    public static String getGroupLeaderName(Context context, String groupId) {
        // Returns the name of the first leader in member order; a null result, a null member list
        // or no leader all give the R.string.you text.
        GroupMemberResult requestGroupMemberList = GroupShareHelper.requestGroupMemberList(groupId);
        if (requestGroupMemberList == null) {
            Logger2.logInfo("LocalGroupNotificationManager", "groupMemberResult is null");
            return context.getString(R.string.you);
        } else if (requestGroupMemberList.getGroupMembers() == null) {
            Logger2.logInfo("LocalGroupNotificationManager", "groupMemberResult getGroupMembers is null");
            return context.getString(R.string.you);
        } else {
            for (GroupMember groupMember : requestGroupMemberList.getGroupMembers()) {
                if (groupMember.isLeader()) {
                    return groupMember.getName();
                }
            }
            return context.getString(R.string.you);
        }
    }

    public final void cancelGroupNotification(String groupId) {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return;
        }
        ((NotificationManager) context.getSystemService("notification")).cancel(String.valueOf(getNotificationId(groupId)), 8);
        // The summary check is queued 100 ms later on the main looper instead of running right
        // after cancel.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedNotificationTask(this, 0), 100);
    }

    /**
     * strArr must hold the title at index 0 and the text at index 1. The first PendingIntent is
     * opened from the summary and the second from the returned member notification, which the
     * caller must post itself.
     */
    public final Notification.Builder createSummaryBuilder(Context context, String[] strArr, PendingIntent pendingIntent, PendingIntent pendingIntent2) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Post the group summary first if no share-group notification is showing yet
        if (((int) Arrays.stream(notificationManager.getActiveNotifications()).filter(new ShareGroupPredicate()).count()) == 0) {
            // The summary is built from the weakly held context and posted with the tag and id 9
            // that removeSummaryIfOnlyOne later cancels.
            Notification.Builder builder = new Notification.Builder((Context) this.contextRef.get()).setSmallIcon(R.drawable.notification_icon).setGroup("com.samsung.android.app.reminder.notification.SHARE_GROUP").setGroupSummary(true).setPriority(Notification.PRIORITY_DEFAULT).setVibrate(new long[]{0, 0, 0}).setAutoCancel(true);
            builder.setColor(context.getColor(2131100370)).setContentIntent(pendingIntent).setChannelId("REMINDER_CHANNEL_ID_NOTIFICATION");
            notificationManager.notify("group_reminder_summary_notification", 9, builder.build());
        }
        Notification.Builder builder2 = new Notification.Builder(context).setStyle(new Notification.BigTextStyle().bigText(strArr[1])).setSmallIcon(R.drawable.notification_icon).setContentTitle(strArr[0]).setContentText(strArr[1]).setGroup("com.samsung.android.app.reminder.notification.SHARE_GROUP").setPriority(Notification.PRIORITY_MAX).setVibrate(new long[]{1, 1, 1}).setAutoCancel(true);
        // Dismissing the member notification sends a REFRESH_GROUP_NOTIFICATION broadcast limited
        // to the reminder package.
        Intent intent = new Intent("com.samsung.android.app.reminder.REFRESH_GROUP_NOTIFICATION");
        intent.setPackage("com.samsung.android.app.reminder");
        return builder2.setColor(context.getColor(2131100370)).setContentIntent(pendingIntent2).setDeleteIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).setChannelId("REMINDER_CHANNEL_ID_NOTIFICATION");
    }

    /**
     * The value of eventType picks the message: 1002 means a member left, 1003 a member was added, and
     * 1004 a member was deleted.
     */
    public final void postGroupNotification(int eventType, groupdata.GroupShareData groupShareData) {
        String memberName;
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            int notificationId = getNotificationId(groupShareData.groupId);
            String groupId = groupShareData.groupId;
            Intent intent = new Intent("com.samsung.android.mobileservice.action.ACTION_EXTERNAL_GROUP_DETAIL");
            intent.setFlags(268435456);
            intent.setPackage("com.samsung.android.app.reminder");
            if (!TextUtils.isEmpty(groupId)) {
                intent.putExtra("group_id", groupId);
            }
            boolean isMine = false;
            // Both PendingIntents wrap the same intent but use different request codes. Code 0,
            // used for the summary, is shared by every group, while each group's own notification
            // gets one keyed by its id. FLAG_UPDATE_CURRENT refreshes the group_id extra each
            // time.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Deletions name the removed target; left and added events name the member.
            if (eventType == 1004) {
                memberName = groupShareData.targetName;
            } else {
                memberName = groupShareData.memberName;
            }
            // TextUtils.equals treats two nulls as equal, so missing leader and own ids both count
            // as leader here.
            boolean isLeader = TextUtils.equals(groupShareData.leaderId, groupShareData.myId);
            String groupName = groupShareData.groupName;
            String requesterName = groupShareData.requesterName;
            String[] strArr = new String[2];
            if (eventType == 1002) {
                strArr[0] = context.getString(R.string.notification_group_mem_left_title);
                strArr[1] = context.getString(R.string.notification_group_mem_left_content, getDisplayNameOrDefault(context, memberName), getDisplayNameOrDefault(context, groupName));
            } else if (eventType != 1003) {
                if (eventType == 1004) {
                    strArr[0] = context.getString(R.string.notification_group_mem_deleted_title);
                    strArr[1] = context.getString(R.string.notification_group_mem_deleted_content, getDisplayNameOrDefault(context, memberName), getDisplayNameOrDefault(context, groupName));
                }
            } else {
                // With no requester name, the group leader's name from GroupShareHelper is used,
                // or the you string when no leader is found.
                if (TextUtils.isEmpty(requesterName)) {
                    requesterName = getGroupLeaderName(context, groupId);
                }
                strArr[0] = context.getString(R.string.notification_group_mem_add_title);
                // The leader's message names the requester and the group; other members' messages
                // also include the member name.
                if (isLeader) {
                    strArr[1] = context.getString(R.string.notification_group_content_leader, requesterName, getDisplayNameOrDefault(context, groupName));
                } else {
                    strArr[1] = context.getString(R.string.notification_group_content_member, requesterName, getDisplayNameOrDefault(context, memberName), getDisplayNameOrDefault(context, groupName), getDisplayNameOrDefault(context, memberName));
                }
            }
            // This call may post the summary first; the member notification is then posted under
            // the group's tag and id 8.
            Notification.Builder createSummaryBuilder = createSummaryBuilder(context, strArr, broadcast, broadcast2);
            ((NotificationManager) context.getSystemService("notification")).notify(String.valueOf(notificationId), 8, createSummaryBuilder.build());
            // Added-member events are also forwarded to a wearable through the ReminderProvider
            // command send_group_member_delete_to_wearable.
            if (eventType == 1003) {
                Bundle bundle = new Bundle();
                String wearableRequesterName = groupShareData.requesterName;
                if (TextUtils.isEmpty(wearableRequesterName)) {
                    wearableRequesterName = getGroupLeaderName(context, groupShareData.groupId);
                }
                bundle.putString("send_group_notification_group_id", groupShareData.groupId);
                bundle.putString("send_group_notification_group_name", groupShareData.groupName);
                bundle.putString("send_group_notification_group_requester_name", wearableRequesterName);
                bundle.putString("send_group_notification_group_member_name", groupShareData.memberName);
                // Unlike isLeader above, isMine stays false unless both ids are non-empty and
                // equal.
                if (!TextUtils.isEmpty(groupShareData.myId) && !TextUtils.isEmpty(groupShareData.leaderId)) {
                    isMine = TextUtils.equals(groupShareData.myId, groupShareData.leaderId);
                }
                bundle.putBoolean("send_group_notification_group_is_mine", isMine);
                context.getContentResolver().call(ReminderProvider.commandUri, "send_group_member_delete_to_wearable", (String) null, bundle);
                Logger2.logInfo("LocalGroupNotificationManager", "send request member delete to watch");
            }
        }
    }

    public final void removeSummaryIfOnlyOne() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            // The count includes the summary itself, since it is in the SHARE_GROUP group. A
            // summary plus one member gives 2 and keeps the summary; once that member is gone the
            // count drops to 1.
            int count = (int) Arrays.stream(notificationManager.getActiveNotifications()).filter(new ShareGroupMembershipPredicate()).count();
            Optional findFirst = Arrays.stream(notificationManager.getActiveNotifications()).filter(new GroupSummaryPredicate()).findFirst();
            // Only the summary itself is left in the group
            if (count == 1 && findFirst.isPresent()) {
                notificationManager.cancel("group_reminder_summary_notification", 9);
            }
        }
    }
}
