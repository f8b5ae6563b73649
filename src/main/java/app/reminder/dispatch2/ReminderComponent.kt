/*
 * Holds the application's dependency graph. It keeps the AppModule and exposes twenty-four
 * Provider fields. Each field is made by ProviderFactory.createProvider from this component and an
 * index from 0 to 23, the same numbers SwitchingProvider.get switches on. SwitchingProvider reads
 * these fields and the DAO getters below to build each dependency from its inputs. Every DAO
 * getter casts the index-0 provider's value to ReminderDatabase and asks it for one DAO.
 */
package app.reminder.dispatch2

import app.reminder.context.AppModule
import app.reminder.di.ServiceComponent
import app.reminder.entry.ReminderEntryAccess
import app.reminder.entry.ReminderEntryPoint
import app.reminder.receiver.ReceiverComponent
import com.samsung.android.app.reminder.room.ReminderDatabase
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader
import components.ComponentProvider
import dagger.internal.Provider
import entrypoint.RepositoryEntryPoint
import startup.ApplicationInjector

/**
 * appModule supplies the Context that SwitchingProvider reads in every case that needs one.
 */
class ReminderComponent(
    val appModule: AppModule,
) : ApplicationInjector, RepositoryEntryPoint, ReminderEntryPoint,
    ReminderEntryAccess, ServiceComponent, ReceiverComponent, ComponentProvider {
    /**
     * Declared first because property initializers run in declaration order, so self is already
     * set when each provider below receives it.
     */
    val self: ReminderComponent = this
    /**
     * Index 0 opens the database through ReminderDatabaseProvider.createDatabase, and every DAO
     * getter in this class reads from this provider rather than from reminderDatabase.
     */
    val reminderDatabaseConfig: Provider<Any> = ProviderFactory.createProvider(self, 0)

    /**
     * JvmName keeps this property's JVM getter from taking the name getReminderDatabase, which the
     * function further down already uses. Index 1 builds a separate Room database in the file
     * reminder_backup.db.
     */
    @get:JvmName("getReminderDatabaseProvider")
    val reminderDatabase: Provider<Any> = ProviderFactory.createProvider(self, 1)

    val contentResolver: Provider<Any> = ProviderFactory.createProvider(self, 3)

    val localDataSource: Provider<Any> = ProviderFactory.createProvider(self, 4)

    /**
     * Indices do not follow declaration order: this field holds 2 and reads 3 and 4, while
     * searchRemoteDataSource holds 5 and reads searchLocalDataSource at 6.
     */
    val reminderRepository: Provider<Any> = ProviderFactory.createProvider(self, 2)

    val searchLocalDataSource: Provider<Any> = ProviderFactory.createProvider(self, 6)

    val searchRemoteDataSource: Provider<Any> = ProviderFactory.createProvider(self, 5)

    val remoteDataSource: Provider<Any> = ProviderFactory.createProvider(self, 8)

    val groupShareDataSource: Provider<Any> = ProviderFactory.createProvider(self, 9)

    /**
     * Index 7 yields a SyncRepository built from the values at indices 3, 4, 8 and 9.
     */
    val alarmDataSource: Provider<Any> = ProviderFactory.createProvider(self, 7)

    val conditionPresetDataSource: Provider<Any> = ProviderFactory.createProvider(self, 11)

    val conditionPresetRepository: Provider<Any> = ProviderFactory.createProvider(self, 10)

    val trashDataSource: Provider<Any> = ProviderFactory.createProvider(self, 13)

    val trashRepository: Provider<Any> = ProviderFactory.createProvider(self, 12)

    val reminderRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 14)

    val listRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 15)

    val groupRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 16)

    val reminderSyncProvider: Provider<Any> = ProviderFactory.createProvider(self, 17)

    val historyRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 18)

    val shareRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 19)

    val settingsRepositoryProvider: Provider<Any> = ProviderFactory.createProvider(self, 20)

    val notificationProvider: Provider<Any> = ProviderFactory.createProvider(self, 21)

    val widgetProvider: Provider<Any> = ProviderFactory.createProvider(self, 22)

    val groupListProvider: Provider<Any> = ProviderFactory.createProvider(self, 23)

    /**
     * Each getter fetches the index-0 value again, casts it to ReminderDatabase and applies !!, so
     * a null DAO throws NullPointerException here rather than inside a data source. Getter names
     * and returned DAO types differ, as here where getBaseDao returns the AlarmDao.
     */
    fun getBaseDao(): AlarmDao = (reminderDatabaseConfig.get() as ReminderDatabase).alarmDao()!!

    fun getCategoryDao(): AlarmPreNotifyDao = (reminderDatabaseConfig.get() as ReminderDatabase).alarmPreNotifyDao()!!

    fun getSyncDao(): CardDataDao = (reminderDatabaseConfig.get() as ReminderDatabase).cardDataDao()!!

    fun getMainDao(): ReminderDaoBase = (reminderDatabaseConfig.get() as ReminderDatabase).reminderDao()!!

    /**
     * Reads index 0 as well, so it returns the createDatabase result, not the reminder_backup.db
     * instance behind the reminderDatabase field.
     */
    fun getReminderDatabase(): ReminderDatabase = reminderDatabaseConfig.get() as ReminderDatabase

    fun getAlarmDao(): SearchDao = (reminderDatabaseConfig.get() as ReminderDatabase).searchDao()!!

    fun getRecurrenceDao(): SpaceCategoryDao = (reminderDatabaseConfig.get() as ReminderDatabase).spaceCategoryDao()!!

    fun getAttachmentDao(): SyncDirtyFieldStore = (reminderDatabaseConfig.get() as ReminderDatabase).syncDirtyFieldStore()!!

    fun getShareDao(): TrashReader = (reminderDatabaseConfig.get() as ReminderDatabase).trashReader()!!
}
