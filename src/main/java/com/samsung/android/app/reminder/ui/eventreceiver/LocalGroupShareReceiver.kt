/*
 * Turns group-sharing broadcasts into local work: notifications, invitation-card bookkeeping and
 * sync-state resets. onReceive first drops every broadcast when the network-dialog check or the
 * local-sharing switch says so. Otherwise it copies the intent extras into a GroupShareData kept
 * in pendingGroupData, and either hands an accept or decline to GroupActions or runs one branch of
 * the action switch. Two flags set inside that switch decide the follow-up steps at the end of the
 * same call: pendingCardClear requests group members, and isNoti starts a GroupSyncRunnable
 * thread. The companion removeInvitation undoes the invitation card and badge that the invite-push
 * branch records.
 */
package com.samsung.android.app.reminder.ui.eventreceiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.reminder.dispatch2.ContextRunnable
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity
import com.samsung.android.app.reminder.ui.list.group.GroupActions
import com.samsung.android.app.reminder.ui.list.group.GroupDetailLauncher
import com.samsung.android.app.reminder.ui.notification.util.GroupNotificationManager
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import event.SuccessEmitterHolder
import groupdata.GroupShareData
import groupsync.GroupSyncRunnable
import app.log2.AppLogger
import app.reminder.util.NetworkUtils
import app.ui.base.MigrationPrefs
import reminder.data.ReminderProvider
import reminder.receiver.GroupIdMapper
import reminder.receiver.GroupShareConsumer
import reminder.receiver.InvitationListSyncedConsumer
import reminder.receiver.LocalGroupShareConsumer
import reminder.receiver.ReceiverFinishRunnable
import reminder.receiver.ReceiverFinishTask
import reminder.receiver.SuccessEmitterConsumer
import java.util.Optional

/**
 * Each instance is passed as the first argument to GroupShareConsumer and LocalGroupShareConsumer,
 * together with the context, group id and GroupActions.
 */
class LocalGroupShareReceiver : BroadcastReceiver {

    /**
     * Assigned near the top of every onReceive that passes the gate, before any branch reads it;
     * reading it on an instance that never got that far throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingGroupData: GroupShareData
    /**
     * Set only by the member-delete branch and reset at the end of the same onReceive call, so it
     * is false again once the call returns.
     */
    var pendingCardClear: Boolean = false

    companion object {
        /** Read by the invitation consumers; the receiver keeps no other state between broadcasts. */
        const val STATE: Int = 0

        /** The invitation card removal the accept and decline consumers run when their request ends. */
        @JvmStatic
        fun removeInvitationCard(context: Context, groupId: String, groupActions: GroupActions) =
            removeInvitation(context, groupId, groupActions)

        /**
         * Works by side effects only: cancels the group's notification, deletes its card key,
         * recomputes the badge from the keys that remain, then notifies the success emitter if one
         * is registered.
         */
        @JvmStatic
        fun removeInvitation(context: Context, groupId: String, groupActions: GroupActions) {
            GroupNotificationManager.getInstance(context).cancelGroupNotification(groupId)
            // apply() writes to disk later but updates the in-memory map at once, so the getAll()
            // scan below no longer sees the key removed here.
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.remove("INVITATION_CARD:" + groupId)
            editor.apply()
            // Clears the invitation badge when no invitation card is left
            val iterator = sharedPreferences.getAll().keys.iterator()
            // The loop stops at the first key with the card prefix and leaves the badge as it is;
            // the badge is cleared only when the iterator runs out. Example: with keys {"x",
            // "INVITATION_CARD:b"} left, "x" is skipped, the card key ends the loop, and the badge
            // stays on. With only {"x"}, or an empty map, the badge is set to false.
            do {
                if (!iterator.hasNext()) {
                    MigrationPrefs.putBoolean(context, "com.samsung.android.app.reminder_preferences", "key_show_invitation_n_badge", false)
                    break
                }
            } while (!iterator.next().startsWith("INVITATION_CARD:"))
            // SuccessEmitterConsumer is invoked only when SuccessEmitterHolder.emitter is non-null
            // at this moment.
            if (SuccessEmitterHolder.emitter != null) {
                Optional.ofNullable(SuccessEmitterHolder.emitter).ifPresent(SuccessEmitterConsumer())
            }
        }
    }

    constructor() {
    }

    /**
     * The accept and decline actions return early. Every other action falls into the switch and
     * then reaches the shared tail that handles pendingCardClear and isNoti.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.getAction()
        AppLogger.logInfo("LocalGroupShareReceiver", "onReceive : " + action)

        // This guard runs before any extra is read, so every action, including accept and decline,
        // is ignored while it holds.
        if (NetworkUtils.shouldShowNetworkDialog(context) || !GroupShareUtils.isLocalGroupSharingEnabled()) {
            return
        }

        // This local copy of group_id is what the delete-push lookup, the external-detail request
        // and the member request at the end use; the nested accept and decline block reads its own
        // copy from pendingGroupData.
        val groupId: String? = intent.getStringExtra("group_id")
        val groupShareData: GroupShareData = GroupShareData()
        groupShareData.groupId = intent.getStringExtra("group_id")
        groupShareData.groupName = intent.getStringExtra("group_name")
        groupShareData.myId = intent.getStringExtra("my_id")
        groupShareData.deletedMemberId = intent.getStringExtra("group_deleted_member_id")
        groupShareData.requesterId = intent.getStringExtra("group_requester_id")
        groupShareData.requesterName = intent.getStringExtra("group_requester_name")
        groupShareData.memberName = intent.getStringExtra("member_name")
        groupShareData.acceptedMemberName = intent.getStringExtra("group_accepted_member_name")
        // Only the clear-notification branch reads this list.
        groupShareData.groupIds = intent.getStringArrayListExtra("group_ids")
        intent.getIntExtra("group_invitation_response", 0)
        groupShareData.deletedMemberId = intent.getStringExtra("group_deleted_member_id")
        intent.getStringExtra("events")

        // The data is stored before the thread starts and before dispatch, so everything below,
        // including the consumers that receive this instance, works from this broadcast's extras.
        this.pendingGroupData = groupShareData
        // A ContextRunnable with argument 1 is started on a new thread for every broadcast that
        // passes the gate, whatever its action.
        Thread(ContextRunnable(context, 1)).start()

        // Accept and decline leave before the switch, so neither sets isNoti or triggers the
        // member request at the end.
        if (("com.samsung.android.app.reminder.ACTION_DECLINE_INVITE" == action) || ("com.samsung.android.app.reminder.ACTION_ACCEPT_INVITE" == action)) {
            val groupActions: GroupActions = GroupActions(context)
            val groupId: String? = this.pendingGroupData.groupId
            val groupName: String? = this.pendingGroupData.groupName
            val isAccept: Boolean = "com.samsung.android.app.reminder.ACTION_ACCEPT_INVITE" == action

            // Decline needs only a group id; accept also needs a name. Example: a decline
            // broadcast with group_id "g1" and no group_name still goes ahead, but an accept
            // broadcast like that is logged and dropped.
            if ((groupId == null) || (isAccept && (groupName == null))) {
                Log.e("LocalGroupShareReceiver", "groupId or groundName is null")
                return
            }

            if (isAccept) {
                // Both members of the Pair are non-null here because of the check above.
                groupActions.acceptInvitation(Pair(groupId, groupName), GroupShareConsumer(this, context, groupId, groupActions))
                return
            } else {
                groupActions.declineInvitation(groupId, LocalGroupShareConsumer(this, context, groupId, groupActions))
                return
            }
        }

        // Set to true only by the force-member-delete, I_FORCE_MEMBER_DELETE and I_DELETE
        // branches; all others leave it false.
        var isNoti: Boolean = false

        when (action) {
            "com.samsung.android.app.reminder.REFRESH_GROUP_NOTIFICATION" -> {
                (GroupNotificationManager.getInstance(context)).removeSummaryIfOnlyOne()
                isNoti = false
            }
            "com.samsung.android.app.reminder.CLEAR_GROUP_NOTIFICATION" -> {
                // A null or empty id list cancels nothing; otherwise each listed group's
                // notification is cancelled one by one.
                val groupIds: ArrayList<String>? = this.pendingGroupData.groupIds
                if ((groupIds != null) && !groupIds.isEmpty()) {
                    val clearMgr: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                    groupIds.forEach { clearMgr.cancelGroupNotification(it) }
                }
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_INVITE_PUSH" -> {
                // The invitation list is requested whatever happens next. If the manager's
                // contextRef yields null, no notification is posted and nothing goes to the
                // wearable, but the emitter, badge and card steps after the block still run.
                GroupShareHelper.getInvitationList(InvitationListSyncedConsumer())
                val manager: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                val groupData: GroupShareData = this.pendingGroupData
                val notificationContext: Context? = manager.contextRef.get() as Context?
                if (notificationContext != null) {
                    // This id is used twice: its string form is the notification tag, and it is
                    // the request code for both action PendingIntents. Because the accept and
                    // decline intents carry different actions, they still produce two separate
                    // PendingIntents.
                    val notificationId: Int = GroupNotificationManager.getNotificationId(groupData.groupId)
                    val title: String = notificationContext.getString(2131952513, notificationContext.getString(2131951670))
                    val bigText: String = notificationContext.getString(2131952548, groupData.requesterName, groupData.groupName) + "\n" +
                            notificationContext.getString(2131952546, groupData.groupName)
                    // Tapping the notification opens CategoryActivity on the invitation list,
                    // wrapped by ActivityLauncher.toPopOverIntent. FLAG_UPDATE_CURRENT replaces
                    // the extras of an earlier intent with request code 0.
                    val invitationListIntent: Intent = Intent("android.intent.action.VIEW")
                    invitationListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    invitationListIntent.putExtra("key_launch_invitation_list", true)
                    invitationListIntent.putExtra("is_open_from_notification", true)
                    invitationListIntent.setClass(notificationContext, CategoryActivity::class.java)
                    val contentIntent: PendingIntent = PendingIntent.getActivity(notificationContext, 0,
                        ActivityLauncher.toPopOverIntent(notificationContext, invitationListIntent),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val builder: Notification.Builder = manager.createSummaryBuilder(notificationContext, arrayOf(title, bigText), contentIntent, contentIntent)
                    val styledBuilder: Notification.Builder = builder.setStyle(Notification.BigTextStyle().bigText(bigText))
                    val declineLabel: String = notificationContext.getString(2131952544)
                    // The decline intent carries only group_id, which is all the decline path
                    // above checks; the accept intent below adds group_name because accept rejects
                    // a null name.
                    val declineIntent: Intent = Intent("com.samsung.android.app.reminder.ACTION_DECLINE_INVITE")
                    declineIntent.putExtra("group_id", groupData.groupId)
                    declineIntent.setPackage("com.samsung.android.app.reminder")
                    val declineBuilder: Notification.Builder = styledBuilder.addAction(0, declineLabel,
                        PendingIntent.getBroadcast(notificationContext, notificationId, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    val acceptLabel: String = notificationContext.getString(2131952543)
                    val acceptIntent: Intent = Intent("com.samsung.android.app.reminder.ACTION_ACCEPT_INVITE")
                    acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    acceptIntent.putExtra("group_id", groupData.groupId)
                    acceptIntent.putExtra("group_name", groupData.groupName)
                    acceptIntent.setPackage("com.samsung.android.app.reminder")
                    // The Notification.Builder setters return the same builder, so builder.build()
                    // below already includes the style, both actions and the channel set through
                    // this chain.
                    declineBuilder.addAction(0, acceptLabel,
                        PendingIntent.getBroadcast(notificationContext, notificationId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        .setChannelId("REMINDER_CHANNEL_ID_NOTIFICATION")
                    (notificationContext.getSystemService("notification") as NotificationManager)
                        .notify(notificationId.toString(), 8, builder.build())
                    // The group id, name and requester are passed by name to ReminderProvider
                    // through ContentResolver.call, using the method name for forwarding an
                    // invitation to a wearable.
                    val bundle: Bundle = Bundle()
                    bundle.putString("send_group_notification_group_id", groupData.groupId)
                    bundle.putString("send_group_notification_group_name", groupData.groupName)
                    bundle.putString("send_group_notification_group_requester_name", groupData.requesterName)
                    notificationContext.getContentResolver()
                        .call(ReminderProvider.commandUri, "send_group_invitation_notification_to_wearable", null, bundle)
                    AppLogger.logInfo("LocalGroupNotificationManager", "Send request group invitation to watch.")
                }
                if (SuccessEmitterHolder.emitter != null) {
                    Optional.ofNullable(SuccessEmitterHolder.emitter).ifPresent(SuccessEmitterConsumer())
                }

                // The badge flag is turned on for every invite push. The card key uses the same
                // "INVITATION_CARD:" prefix that removeInvitation deletes and scans for.
                MigrationPrefs.putBoolean(context, "com.samsung.android.app.reminder_preferences", "key_show_invitation_n_badge", true)

                val invitationCardGroupId: String? = this.pendingGroupData.groupId
                if (invitationCardGroupId != null) {
                    PreferenceUtils.putBoolean2(context, "INVITATION_CARD:" + invitationCardGroupId, true)
                }
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_DELETE_PUSH" -> {
                // The group is looked up through GroupIdMapper on the repository. If the
                // repository or the lookup result is null, the whole branch is skipped, including
                // the sync-state reset.
                val all: SpaceCategory? = Optional.ofNullable(RepositoryHolder.INSTANCE.reminderRepository).map(GroupIdMapper(groupId)).orElse(null) as SpaceCategory?

                if (null != all) {
                    val groupDelMgr: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                    val groupFullData: GroupShareData = this.pendingGroupData
                    val deletedGroupId: String? = groupFullData.groupId
                    val deletedGroupName: String? = groupFullData.groupName
                    val requesterName: String? = groupFullData.requesterName
                    val notificationContext: Context? = groupDelMgr.contextRef.get() as Context?
                    if (notificationContext != null) {
                        val notificationId: Int = GroupNotificationManager.getNotificationId(deletedGroupId)
                        // The two PendingIntents below wrap the same CategoryActivity intent but
                        // differ in request code (0 and the group's notification id), so the
                        // system keeps them as separate records.
                        val categoryIntent: Intent = Intent(notificationContext, CategoryActivity::class.java)
                        categoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        val defaultIntent: PendingIntent = PendingIntent.getActivity(notificationContext, 0, categoryIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        val groupIntent: PendingIntent = PendingIntent.getActivity(notificationContext, notificationId, categoryIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // When the requester name is null or empty, the group leader's name from
                        // GroupNotificationManager is used as the owner shown in the text.
                        val ownerName: String? = if (TextUtils.isEmpty(requesterName))
                            GroupNotificationManager.getGroupLeaderName(notificationContext, deletedGroupId) else requesterName
                        val builder: Notification.Builder = groupDelMgr.createSummaryBuilder(notificationContext,
                            arrayOf(notificationContext.getString(2131952511),
                                notificationContext.getString(2131952509, ownerName, GroupNotificationManager.getDisplayNameOrDefault(notificationContext, deletedGroupName))),
                            defaultIntent, groupIntent)
                        (notificationContext.getSystemService("notification") as NotificationManager)
                            .notify(notificationId.toString(), 8, builder.build())
                        val bundle: Bundle = Bundle()
                        bundle.putString("send_group_notification_group_id", deletedGroupId)
                        bundle.putString("send_group_notification_group_name", deletedGroupName)
                        bundle.putString("send_group_notification_group_requester_name", requesterName)
                        notificationContext.getContentResolver()
                            .call(ReminderProvider.commandUri, "send_group_delete_notification_to_wearable", null, bundle)
                        AppLogger.logInfo("LocalGroupNotificationManager", "Send request group deleted to watch.")
                    }
                    // The sync state is cleared whenever the group was found, even if no
                    // notification could be built because contextRef was empty.
                    GroupShareUtils.clearGroupSyncState(context)
                }
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_MEMBER_DELETE_PUSH" -> {
                val postGroupNotiMgr: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                // Posts type code 1002 and calls goAsync so the broadcast stays open.
                // ReceiverFinishRunnable receives the PendingResult and runs on the main looper
                // 1000 ms later. The flag set next makes the tail of this call request the group's
                // members.
                postGroupNotiMgr.postGroupNotification(1002, this.pendingGroupData)
                val cardDelay: Handler = Handler(Looper.getMainLooper())
                val result: PendingResult = this.goAsync()
                cardDelay.postDelayed(ReceiverFinishRunnable(context, result), 1000L)
                this.pendingCardClear = true
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_FORCE_MEMBER_DELETE_PUSH" -> {
                // TextUtils.equals treats two nulls as equal, so the notification and the
                // sync-state reset are skipped when both ids are missing as well as when they
                // match. isNoti is set either way.
                if (!TextUtils.equals(this.pendingGroupData.myId, this.pendingGroupData.requesterId)) {
                    val forceMgr: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                    forceMgr.postGroupNotification(1003, this.pendingGroupData)
                    GroupShareUtils.clearGroupSyncState(context)
                }
                isNoti = true
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_MEMBER_DELETE_PUSH" -> {
                GroupShareUtils.clearGroupSyncState(context)
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_FORCE_MEMBER_DELETE_PUSH" -> {
                isNoti = true
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_DELETE_PUSH" -> {
                GroupShareUtils.clearGroupSyncState(context)
                isNoti = true
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_UPDATE_GROUP_PUSH" -> {
                GroupShareUtils.clearGroupSyncState(context)
                isNoti = false
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_I_ACCEPT_INVITE_PUSH" -> {
                isNoti = false
                // Nothing else happens for this action: goAsync keeps the broadcast open, and
                // ReceiverFinishTask gets the PendingResult 1000 ms later on the main looper.
                val accCardDelay: Handler = Handler(Looper.getMainLooper())
                val accResult: PendingResult = this.goAsync()
                accCardDelay.postDelayed(ReceiverFinishTask(context, accResult), 1000L)
            }
            "com.samsung.android.mobileservice.social.ACTION_GROUP_ACCEPT_INVITE_PUSH" -> {
                isNoti = false
                val accMgr: GroupNotificationManager = GroupNotificationManager.getInstance(context)
                val accAddGrpData: GroupShareData = this.pendingGroupData
                accMgr.postGroupNotification(1004, accAddGrpData)
                GroupShareUtils.clearGroupSyncState(context)
            }
            "com.samsung.android.mobileservice.action.ACTION_EXTERNAL_GROUP_DETAIL" -> {
                // A lifecycle scope is passed only when the receiving context is a LifecycleOwner,
                // otherwise null. A missing group id reaches the helper as an empty string, while
                // GroupDetailLauncher gets the raw, possibly null, id.
                val groupInfoEm: LifecycleOwner? = if (context is LifecycleOwner) context else null
                GroupShareHelper.getGroupInfoAsync((if (groupInfoEm != null) groupInfoEm.lifecycleScope else null), context, groupId ?: "", GroupDetailLauncher(context, groupId, true))
                isNoti = false
            }
            else -> {
                isNoti = false
            }
        }

        // A null group id skips the member request, but the flag is still reset.
        if (this.pendingCardClear) {
            groupId?.let { GroupShareUtils.requestGroupMembers(it) }
            this.pendingCardClear = false
        }
        // Only the three branches that set isNoti start a GroupSyncRunnable thread.
        if (isNoti) {
            Thread(GroupSyncRunnable(context, 1)).start()
        }
    }
}
