/*
 * Runs one of three jobs on whatever thread executes it, chosen by the mode integer given at
 * construction and applied to an untyped target object. Mode 0 treats the target as the
 * application and performs startup: it installs the global component provider, maps each
 * voice-action ID to its handler, refreshes widgets once, obtains a device identifier, and then
 * brings up shared state, observers and component registries in a fixed order. Mode 1 hands a
 * pending scroll to its delegate. Every other mode finishes a quick-add drag by showing and
 * positioning the add view container and then locking further dragging.
 */
package app.reminder.dispatch2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import app.log2.Logger2
import app.log2.PackageUtils
import app.log3.WelnetixUtils
import widget.WidgetUpdater
import welnetix.reminder.handler.AddReminderHandler
import welnetix.reminder.handler.CompleteReminderAlertHandler
import welnetix.reminder.handler.DeleteReminderHandler2
import welnetix.reminder.handler.CreateCategoryHandler
import welnetix.reminder.handler.CreateParkingReminderHandler
import welnetix.reminder.handler.CreateReminderHandler
import welnetix.reminder.handler.DeleteCategoriesHandler
import welnetix.reminder.handler.DeleteReminderHandler
import welnetix.reminder.handler.DismissReminderAlertHandler
import welnetix.reminder.handler.EditItemHandler
import welnetix.reminder.handler.EditReminderCategoryHandler
import welnetix.reminder.handler.EditReminderHandler
import welnetix.reminder.handler.FindReminderCategoriesHandler
import welnetix.reminder.handler.FindReminderHandler
import welnetix.reminder.handler.GetLatestReminderHandler
import welnetix.reminder.handler.NotificationPermissionHandler
import welnetix.reminder.handler.GetPermissionSettingHandler
import welnetix.reminder.handler.IsValidReminderHandler
import welnetix.reminder.handler.OpenReminderActionHandler
import welnetix.reminder.handler.ShowReminderCategoryHandler
import welnetix.reminder.handler.SnoozeReminderAlertHandler
import welnetix.reminder.handler.ViewParkingReminderHandler
import com.samsung.android.app.reminder.application.ReminderApp
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.AddNewReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CompleteReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CompleteReminderAlertAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateParkingLocationReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderCategoryAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.DeleteReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.DeleteReminderCategoriesAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.DismissReminderAlertAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditConfirmAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditItemAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditReminderCategoryAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.FindReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.FindReminderCategoriesAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.GetLatestRemindersAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.GetLocationAccessPermissionAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.GetParkingReminderStatusAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.GetPermissionSettingAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.IsValidReminderAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.OpenReminderPageAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.ShowReminderCategoryAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.SnoozeReminderAlertAction
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.ViewParkingReminderAction
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager
import com.samsung.android.app.reminder.pde.SharedStateProvider
import com.samsung.android.app.reminder.ui.list.PendingScrollDelegate
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate3
import com.samsung.android.app.reminder.ui.quickadd.QuickAddHandlerView
import com.samsung.android.app.reminder.ui.utils.UiUtils2
import com.samsung.android.sdk.bixby2.Sbixby
import components.GlobalComponents
import deviceid.DeviceIdHelper
import deviceid.DeviceIdServiceConnection
import app.device.DeviceInfo
import initializer.ComponentInitializer
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import observer.PdeObserver
import registrar.ComponentRegistrar
import setup.InitialSetup
import tryit.TryItDataInitializer

/**
 * The target's real type is fixed by mode: 0 needs a ReminderApp, 1 a PendingScrollDelegate, and
 * any other value a QuickAddHandlerView. A mismatched pair fails with a ClassCastException inside
 * run.
 */
class DispatchRunnable(val target:Any, val mode:Int):Runnable {
    override public fun run() {
        when(this.mode) {
            0 -> {
                // The cast is unchecked against mode, so a wrong target type throws here before
                // any startup step has run.
                val context = this.target as ReminderApp
                Logger2.debug("ReminderApp", "initializeGlobalComponents")
                // The provider is assigned before any handler is created or registered below, so
                // anything that reads GlobalComponents during registration already finds it set.
                GlobalComponents.provider = ReminderComponentProvider()
                WelnetixUtils.logInfo("[WelnetixService] initialize Welnetix2.0")
                // Sbixby.initialize must come before getInstance; the handlers that follow are all
                // registered on the instance returned after initialization.
                Sbixby.initialize(context)
                val sbixby = Sbixby.getInstance()
                sbixby.addActionHandler(CreateReminderAction.ID.value(), CreateReminderHandler())
                sbixby.addActionHandler(EditConfirmAction.ID.value(), EditReminderHandler())
                sbixby.addActionHandler(CreateParkingLocationReminderAction.ID.value(), CreateParkingReminderHandler())
                sbixby.addActionHandler(FindReminderAction.ID.value(), FindReminderHandler())
                sbixby.addActionHandler(ViewParkingReminderAction.ID.value(), ViewParkingReminderHandler())
                // The handler class is written fully qualified because its simple name is the same
                // as the imported GetParkingReminderStatusAction constant used as the key.
                sbixby.addActionHandler(GetParkingReminderStatusAction.ID.value(), welnetix.reminder.handler.GetParkingReminderStatusAction())
                sbixby.addActionHandler(OpenReminderPageAction.ID.value(), OpenReminderActionHandler())
                sbixby.addActionHandler(GetLatestRemindersAction.ID.value(), GetLatestReminderHandler())
                sbixby.addActionHandler(AddNewReminderAction.ID.value(), AddReminderHandler())
                sbixby.addActionHandler(GetLocationAccessPermissionAction.ID.value(), NotificationPermissionHandler())
                sbixby.addActionHandler(IsValidReminderAction.ID.value(), IsValidReminderHandler())
                sbixby.addActionHandler(EditItemAction.ID.value(), EditItemHandler())
                sbixby.addActionHandler(DeleteReminderAction.ID.value(), DeleteReminderHandler())
                sbixby.addActionHandler(CompleteReminderAction.ID.value(), DeleteReminderHandler2())
                sbixby.addActionHandler(CompleteReminderAlertAction.ID.value(), CompleteReminderAlertHandler())
                sbixby.addActionHandler(DismissReminderAlertAction.ID.value(), DismissReminderAlertHandler())
                sbixby.addActionHandler(SnoozeReminderAlertAction.ID.value(), SnoozeReminderAlertHandler())
                sbixby.addActionHandler(GetPermissionSettingAction.ID.value(), GetPermissionSettingHandler())
                // The category handler is built and has an empty, immutable category list set
                // before registration, so it never starts with an unset list.
                val createCategoryHandler = CreateCategoryHandler()
                createCategoryHandler.categories = Collections.emptyList()
                sbixby.addActionHandler(CreateReminderCategoryAction.ID.value(), createCategoryHandler)
                sbixby.addActionHandler(EditReminderCategoryAction.ID.value(), EditReminderCategoryHandler())
                sbixby.addActionHandler(FindReminderCategoriesAction.ID.value(), FindReminderCategoriesHandler())
                sbixby.addActionHandler(DeleteReminderCategoriesAction.ID.value(), DeleteCategoriesHandler())
                sbixby.addActionHandler(ShowReminderCategoryAction.ID.value(), ShowReminderCategoryHandler())

                // The WidgetList flag in the private common preferences makes the widget refresh a
                // once-only step: a missing key reads as false, so the first start updates all
                // widgets and stores true, and later starts skip the block.
                if(!context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("WidgetList", false)) {
                    Logger2.debug("ReminderApp", "checkInitializationUpdateForWidget")
                    WidgetUpdater.updateAllWidgets(context)
                    // apply writes asynchronously; the flag is set only after updateAllWidgets
                    // returns, so an exception there leaves it false and the refresh runs again on
                    // the next start.
                    context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("WidgetList", true).apply()
                }

                // A device id is fetched only when none is stored yet and an application context
                // exists; if the context is null the id is left as it was.
                val deviceIdHelper = DeviceIdHelper.getInstance()
                val applicationContext = context.applicationContext
                Logger2.info("DeviceIdHelper", "initOAID")
                if(applicationContext == null) {
                    Logger2.info("DeviceIdHelper", "context is null")
                } else if(TextUtils.isEmpty(deviceIdHelper.deviceId)) {
                    val mcc = DeviceInfo.getMcc(applicationContext)
                    // The device id service is only bound on China MCCs where it is installed
                    if("460" != mcc && "461" != mcc
                            || !PackageUtils.isPackageInstalled(applicationContext, "com.samsung.android.deviceidservice")) {
                        Logger2.info("DeviceIdHelper", "it is not china mcc or deviceidservice is not installed")
                        // The secure android_id setting is stored directly, so this branch
                        // finishes synchronously.
                        deviceIdHelper.deviceId = Settings.Secure.getString(applicationContext.contentResolver, "android_id")
                    } else {
                        try {
                            val intent = Intent()
                            intent.setClassName("com.samsung.android.deviceidservice",
                                    "com.samsung.android.deviceidservice.DeviceIdService")
                            // An existing connection object is reused, so repeated runs bind with
                            // the same ServiceConnection instead of creating a new one each time.
                            if(deviceIdHelper.serviceConnection == null) {
                                deviceIdHelper.serviceConnection = DeviceIdServiceConnection(deviceIdHelper, applicationContext)
                            }
                            // The id is not available when bindService returns; the connection
                            // object receives the service later. Any exception is caught and only
                            // logged, leaving deviceId empty.
                            applicationContext.bindService(intent, deviceIdHelper.serviceConnection!!, 1)
                        } catch (e: Exception) {
                            Logger2.error("DeviceIdHelper", "Failed to bind to device id service : " + e.message)
                        }
                    }
                }

                // InitialSetup runs only when the feature check reports false.
                if(!FeatureUtils2.isFeatureEnabled()) {
                    InitialSetup.apply(context)
                }
                UiUtils2.initialize(context, false)
                val pdeManager = SharedStateProvider().getInstance()
                // The shared-state manager is initialised with the IO dispatcher before the
                // observer below is attached to a provider instance.
                pdeManager.init(context, Dispatchers.IO)
                val appContext = context.applicationContext
                // The PDE observer is registered only once per process
                synchronized(TryItDataInitializer.lock) {
                    if(!TryItDataInitializer.isRegistered) {
                        SharedStateProvider().getInstance().initCallback = PdeObserver(appContext!!)
                        TryItDataInitializer.isRegistered = true
                        Logger2.info("[PDE] TryItDataInitializer", "PdeObserver has been registered.")
                    }
                }
                // The component initializer runs before the registrar, and the context-engine
                // observer is registered last, after every earlier startup step has finished.
                ComponentInitializer.getInstance().initialize(context)
                ComponentRegistrar.getInstance().initialize(context)
                ContextEngineManager.registerObserver(false)
            }
            // Mode 1 does nothing except ask the delegate to consume its pending scroll.
            1 -> (this.target as PendingScrollDelegate).consumePendingScroll()
            else -> {
                // All modes other than 0 and 1, including negative values, land here.
                val view = this.target as QuickAddHandlerView
                // The expand listener is assumed to be a QuickAddButtonDelegate3; any other
                // listener type throws on the cast. A null listener skips the block quietly.
                val listener = view.fullAddExpandListener
                if(listener != null) {
                    val expandListener = listener as QuickAddButtonDelegate3
                    Logger2.info("QuickAddButtonDelegate", "onExpandExceeded")
                    // The add view container is made visible first, then moved in the next block,
                    // so it appears at the drag position on the same pass.
                    expandListener.controller.addViewContainer.visibility = View.VISIBLE
                }

                val expandingListener = view.fullAddExpandListener
                if(expandingListener != null) {
                    // The container's offset is the drag start minus the last delta: with
                    // dragStartY 800 and lastDeltaY 300 it is placed at 500.
                    val translationY = view.dragStartY - view.lastDeltaY
                    val delegate = (expandingListener as QuickAddButtonDelegate3).controller
                    delegate.addViewContainer.translationY = translationY
                    val addFragment = delegate.getTemplateFragment()
                    // The fragment must be attached before its bottom menu is touched; a detached
                    // or missing fragment skips the redraw.
                    if(addFragment != null && addFragment.isAdded) {
                        val bottomMenu = addFragment.bottomMenu
                        if(bottomMenu != null && bottomMenu.menuEnabled) {
                            // Only the divider button layout is invalidated, and only when the
                            // menu exists and is enabled.
                            bottomMenu.dividerButtonLayout.invalidate()
                        }
                    }
                }

                // dragLocked is set even when no expand listener is present, so the view stops
                // accepting drags in every case.
                view.dragLocked = true
            }
        }
    }
}
