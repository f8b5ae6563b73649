/*
 * Routes reminder broadcasts by action: some are forwarded as activity launches, one fetches a
 * reminder, and the rest build and show notifications. Each branch works only from the incoming
 * intent and the context, and the receiver keeps no state between calls. Register and
 * calendar-permission broadcasts reuse the incoming intent, so its extras travel to the target
 * activity. The sync branch turns a numeric type into a title and text pair before showing one
 * channel notification. A null intent or action is logged and dropped, and an unmatched action
 * does nothing.
 */
package com.samsung.android.app.reminder.ui.eventreceiver

import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import gear.util.GearBroadcastUtils
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.notification.SyncNotificationService
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.app.reminder.ui.share.CheckPermissionActivity
import com.samsung.android.app.reminder.ui.share.ShareActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import feature.FeatureToggles
import app.log2.AppLogger
import app.reminder.notify.ChannelNotification
import app.reminder.notify.GroupReminderAcceptInvitationNotification
import app.reminder.notify.GroupReminderNotification
import reminder.receiver.ReminderSoundNotifier
import repository.ReminderRepository
import semcompat.semSetPendingIntentAfterUnlock

class ReminderReceiver : BroadcastReceiver {
    public constructor() {
    }
    
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            AppLogger.logError("ReminderReceiver", "onReceive: intent is null")
            return
        }
        
        val action: String? = intent.getAction()
        if (action == null) {
            AppLogger.logError("ReminderReceiver", "onReceive: action is null")
            return
        }
        AppLogger.logInfo("ReminderReceiver", "onReceive: action: $action")
        
        when (action) {
            "com.samsung.android.app.reminder.action.REGISTER" -> {
                // The incoming intent is retargeted rather than copied, so all its extras reach
                // ShareActivity; the new-task flag lets it be started from a receiver context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val triggerType: String = "com.samsung.android.app.reminder.action.addLocationReminder"
                // The location flag is checked first. Example: with both the location and vision
                // extras set to true, the action becomes addLocationReminder. With neither set,
                // the action stays REGISTER.
                val prioritizedAction: String? = if (intent.getBooleanExtra(triggerType, false)) triggerType 
                                                else if (intent.getBooleanExtra("com.samsung.android.app.reminder.action.addVisionReminder", false)) "com.samsung.android.app.reminder.action.addVisionReminder" 
                                                else null
                
                if (prioritizedAction != null) {
                    intent.setAction(prioritizedAction)
                }
                intent.setClass(context, ShareActivity::class.java)
                ActivityLauncher.startActivity(context, intent)
            }
            
            "com.samsung.android.app.reminder.action.ACTION_CHECK_PERMISSION_FROM_EDGE" -> {
                // Nothing is launched here. The PendingIntent for the main list is handed to the
                // keyguard, through the semSetPendingIntentAfterUnlock extension, to run after
                // unlock with the afterKeyguardGone extra.
                val edgePanelIntent: Intent = Intent(Intent.ACTION_MAIN)
                edgePanelIntent.setClass(context, MainListActivity::class.java)
                edgePanelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val pendingEdgePanel: PendingIntent = PendingIntent.getActivity(context, 0, edgePanelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val manager: KeyguardManager = context.getSystemService("keyguard") as KeyguardManager
                manager.semSetPendingIntentAfterUnlock(pendingEdgePanel, Intent().putExtra("afterKeyguardGone", true))
            }
            
            "com.samsung.android.app.reminder.action.ACTION_CHECK_PERMISSION_FROM_CALENDAR" -> {
                // As with REGISTER, the same intent and its extras are forwarded, this time to
                // CheckPermissionActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.setClass(context, CheckPermissionActivity::class.java)
                ActivityLauncher.startActivity(context, intent)
            }
            
            "com.samsung.android.app.reminder.ACTION.SHOW_REMINDER_NOTIFICATION" -> {
                // A missing uuid is passed to the repository as an empty string.
                // ReminderSoundNotifier, built with the intent and the snooze flag, is the
                // callback that receives the lookup result.
                val uuid: String? = intent.getStringExtra("uuid")
                val isSnoozed: Boolean = intent.getBooleanExtra("isSnoozed", false)
                val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
                val soundNotifier: ReminderSoundNotifier = ReminderSoundNotifier(context, intent, isSnoozed)
                (reminderRepository as ReminderRepository).getReminder(uuid ?: "", soundNotifier, null)
            }
            
            "com.samsung.android.app.reminder.ACTION.SHOW_GROUP_NOTIFICATION" -> {
                // The notification is shown before the subject extra is added, and then the same
                // intent, now with that extra, is sent as a local broadcast through
                // GearBroadcastUtils.
                GroupReminderNotification(context, intent).show()
                intent.putExtra("subject", "action_shared_reminder")
                GearBroadcastUtils.sendLocalBroadcast(context, intent)
            }
            
            "com.samsung.android.app.reminder.ACTION.SHOW_GROUP_NOTIFICATION_ACCEPT_INVITATION" -> {
                val groupNotificationAcceptInvitation: GroupReminderAcceptInvitationNotification = GroupReminderAcceptInvitationNotification(context, 0)
                // Both extras are read with !!, so a broadcast missing either one throws
                // NullPointerException before anything is shown.
                val acceptInvitationGroupName: String = intent.getStringExtra("group_reminder_group_name")!!
                val acceptInvitationSpaceId: String = intent.getStringExtra("group_reminder_space_id")!!
                groupNotificationAcceptInvitation.spaceId = acceptInvitationSpaceId
                val reminderCount: Int = intent.getIntExtra("reminderCount", 0)
                groupNotificationAcceptInvitation.notificationId = 5
                AppLogger.logDebug("GroupReminderNotificationAcceptInvitation", "buildNotification")
                val invitationTitle: String = context.getResources().getString(2131952516)
                val invitationResources: android.content.res.Resources = context.getResources()
                // The plural form is chosen by reminderCount (0 when the extra is absent), and the
                // count and group name are the format arguments.
                val quantityString: String = invitationResources.getQuantityString(2131820581, reminderCount, reminderCount, acceptInvitationGroupName)
                val invitationBuilder: NotificationCompat.Builder = groupNotificationAcceptInvitation.builder
                invitationBuilder.setContentTitle(invitationTitle)
                val invitationStyle: BigTextStyle = BigTextStyle()
                invitationStyle.bigText(quantityString)
                invitationBuilder.setStyle(invitationStyle)
                invitationBuilder.setContentText(quantityString)
                invitationBuilder.setShowWhen(true)
                invitationBuilder.setWhen(System.currentTimeMillis())
                groupNotificationAcceptInvitation.show()
            }
            
            "com.samsung.android.app.reminder.ACTION.SHOW_SYNC_NOTIFICATION" -> {
                val dataPlanType: Int = intent.getIntExtra("notificationType", 0)
                val usedInBytes: Double = intent.getDoubleExtra("sync_usage_used", 0.0)
                val allowedInBytes: Double = intent.getDoubleExtra("sync_usage_total", 0.0)
                // A one-element array carrying the notification id (6) goes to
                // SyncNotificationService along with the type, so the service receives both when
                // the notification is tapped.
                val syncIds: IntArray = IntArray(1)
                
                val channelNotification: ChannelNotification = ChannelNotification(context, 0)
                channelNotification.notificationId = 6
                val serviceIntent: Intent = Intent(context, SyncNotificationService::class.java)
                serviceIntent.putExtra("type", dataPlanType)
                syncIds[0] = channelNotification.notificationId
                serviceIntent.putExtra("ids", syncIds)
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 6. Type
                // 5 overrides this content intent further down.
                val contentIntent: PendingIntent = PendingIntent.getService(context, channelNotification.notificationId, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                
                channelNotification.builder.setContentIntent(contentIntent)
                
                val resources: android.content.res.Resources = context.getResources()
                // Types 1 to 3 and unknown types keep this default title; an unknown type also
                // keeps the empty content text.
                var notifTitle: String = context.getResources().getString(2131953809)
                var notifContent: String = ""
                
                when (dataPlanType) {
                    1 -> {
                        // Worked example: allowed 10485760 and used 5242880 leave 5242880 bytes,
                        // divided by 1048576 gives "5.00". The result goes negative when usage
                        // exceeds the allowance. String.format uses the default locale, so the
                        // decimal separator can differ.
                        val remainingInBytes: Double = allowedInBytes - usedInBytes
                        var remainingInMB: Double = remainingInBytes / 1048576.0
                        val formattedRemaining: String = String.format("%.2f", remainingInMB)
                        val itemsText: String = resources.getString(2131953931)
                        notifContent = resources.getString(2131953812, formattedRemaining, itemsText)
                    }
                    2 -> {
                        notifContent = resources.getString(2131953811)
                    }
                    3 -> {
                        notifContent = resources.getString(2131953810)
                    }
                    4 -> {
                        // Type 4 selects one of three title and text pairs: one when the feature
                        // toggle is on, otherwise one of two chosen by the sales-code check. All
                        // three use the same argument string.
                        if (!FeatureToggles.INSTANCE.isEnabled()) {
                            if (FeatureUtils2.isVzwOrVppSalesCode()) {
                                notifTitle = resources.getString(2131953916)
                                notifContent = resources.getString(2131953913, resources.getString(2131951715))
                            } else {
                                notifTitle = resources.getString(2131953914)
                                notifContent = resources.getString(2131953911, resources.getString(2131951715))
                            }
                        } else {
                            notifTitle = resources.getString(2131953915)
                            notifContent = resources.getString(2131953912, resources.getString(2131951715))
                        }
                    }
                    5 -> {
                        // The login PendingIntent gets a fresh request code from the shared
                        // counter, so it never replaces an earlier one. It serves as both the
                        // content intent and the single action, and the notification auto-cancels
                        // and alerts only once.
                        val loginActivityIntent: Intent = Intent()
                        loginActivityIntent.setComponent(ComponentName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.list.main.MainListActivity"))
                        loginActivityIntent.putExtra("launch_with_ms_login_again", true)
                        loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        val requestCode: Int = NotificationUtils.requestCodeCounter.getAndIncrement()
                        val loginPendingIntent: PendingIntent = PendingIntent.getActivity(context, requestCode, loginActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        
                        notifTitle = context.getResources().getString(2131953792)
                        notifContent = context.getResources().getString(2131953791)
                        
                        channelNotification.builder.setContentIntent(loginPendingIntent)
                        channelNotification.builder.addAction(0, context.getResources().getString(2131954081), loginPendingIntent)
                        
                        channelNotification.builder.setAutoCancel(true)
                        channelNotification.builder.setOnlyAlertOnce(true)
                    }
                }
                
                // Title and text are applied only after the type switch, so each branch's
                // overrides of the defaults take effect here.
                channelNotification.builder.setContentTitle(notifTitle)
                val bigTextStyle: BigTextStyle = BigTextStyle()
                bigTextStyle.bigText(notifContent)
                channelNotification.builder.setStyle(bigTextStyle)
                channelNotification.builder.setContentText(notifContent)
                channelNotification.show()
            }
        }
    }

    companion object {
        const val STATE = 0
    }
}
