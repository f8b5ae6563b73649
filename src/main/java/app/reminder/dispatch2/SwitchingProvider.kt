package app.reminder.dispatch2

import android.content.ContentResolver
import androidx.room.E_2
import app.reminder.migration.ReminderDatabaseProvider
import app.reminder.schema.SchemaMigration
import app.sync.CloudSyncHandle
import app.sync.ConditionPresetHandle
import app.sync.GroupShareHandle
import app.sync.LocalSyncHandle
import app.sync.SearchLocalHandle
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.room.ReminderDatabase
import dagger.internal.Provider

/**
 * Builds the dependency registered under [switchId], taking its inputs from [component].
 */
class SwitchingProvider<T>(
    val component: ReminderComponent,
    val switchId: Int
) : Provider<T> {
    /**
     * Each call builds a new instance; nothing here caches, so sharing one instance across calls
     * depends on how the provider is wrapped by the component.
     */
    override fun get(): T {
        // Any switchId outside 0..23 reaches the else branch and throws AssertionError carrying
        // that id.
        return when (switchId) {
            0 -> ReminderDatabaseProvider.createDatabase(component.appModule.context) as T

            // Builds a second ReminderDatabase on the file "reminder_backup.db", separate from the
            // one built by case 0.
            1 -> {
                val context = component.appModule.context
                val applicationContext = context.applicationContext
                val builder = E_2.a(applicationContext, "reminder_backup.db", ReminderDatabase::class.java)
                // Hand the context to the migrations that take one before they are registered
                ReminderDatabaseProvider.MIGRATION_22.attachContext(context)
                // attachContext runs on every call, so repeated calls hand these shared migration
                // objects the context again.
                ReminderDatabaseProvider.MIGRATION_23.attachContext(context)
                ReminderDatabaseProvider.MIGRATION_24.attachContext(context)
                ReminderDatabaseProvider.MIGRATION_28.attachContext(context)
                ReminderDatabaseProvider.MIGRATION_29.attachContext(context)
                ReminderDatabaseProvider.MIGRATION_32.attachContext(context)
                ReminderDatabaseProvider.MIGRATION_40.attachContext(context)
                // The array runs MIGRATION_01 to MIGRATION_43 in order with no gaps; a new
                // migration must be appended in sequence.
                val migrations = arrayOf<SchemaMigration>(
                    ReminderDatabaseProvider.MIGRATION_01,
                    ReminderDatabaseProvider.MIGRATION_02,
                    ReminderDatabaseProvider.MIGRATION_03,
                    ReminderDatabaseProvider.MIGRATION_04,
                    ReminderDatabaseProvider.MIGRATION_05,
                    ReminderDatabaseProvider.MIGRATION_06,
                    ReminderDatabaseProvider.MIGRATION_07,
                    ReminderDatabaseProvider.MIGRATION_08,
                    ReminderDatabaseProvider.MIGRATION_09,
                    ReminderDatabaseProvider.MIGRATION_10,
                    ReminderDatabaseProvider.MIGRATION_11,
                    ReminderDatabaseProvider.MIGRATION_12,
                    ReminderDatabaseProvider.MIGRATION_13,
                    ReminderDatabaseProvider.MIGRATION_14,
                    ReminderDatabaseProvider.MIGRATION_15,
                    ReminderDatabaseProvider.MIGRATION_16,
                    ReminderDatabaseProvider.MIGRATION_17,
                    ReminderDatabaseProvider.MIGRATION_18,
                    ReminderDatabaseProvider.MIGRATION_19,
                    ReminderDatabaseProvider.MIGRATION_20,
                    ReminderDatabaseProvider.MIGRATION_21,
                    ReminderDatabaseProvider.MIGRATION_22,
                    ReminderDatabaseProvider.MIGRATION_23,
                    ReminderDatabaseProvider.MIGRATION_24,
                    ReminderDatabaseProvider.MIGRATION_25,
                    ReminderDatabaseProvider.MIGRATION_26,
                    ReminderDatabaseProvider.MIGRATION_27,
                    ReminderDatabaseProvider.MIGRATION_28,
                    ReminderDatabaseProvider.MIGRATION_29,
                    ReminderDatabaseProvider.MIGRATION_30,
                    ReminderDatabaseProvider.MIGRATION_31,
                    ReminderDatabaseProvider.MIGRATION_32,
                    ReminderDatabaseProvider.MIGRATION_33,
                    ReminderDatabaseProvider.MIGRATION_34,
                    ReminderDatabaseProvider.MIGRATION_35,
                    ReminderDatabaseProvider.MIGRATION_36,
                    ReminderDatabaseProvider.MIGRATION_37,
                    ReminderDatabaseProvider.MIGRATION_38,
                    ReminderDatabaseProvider.MIGRATION_39,
                    ReminderDatabaseProvider.MIGRATION_40,
                    ReminderDatabaseProvider.MIGRATION_41,
                    ReminderDatabaseProvider.MIGRATION_42,
                    ReminderDatabaseProvider.MIGRATION_43
                )
                // Migrations are registered before the build below, so the database is created
                // with the full chain.
                builder.a(*migrations)
                builder.b() as ReminderDatabase as T
            }

            // Needs the ContentResolver from case 3 and the local data source from case 4.
            2 -> repository.ReminderRepository(component.contentResolver.get() as ContentResolver, component.localDataSource.get() as datasource.CloudSyncHandle) as T

            3 -> component.appModule.context.contentResolver as T

            // Fetches the database from reminderDatabaseConfig twice and the DAOs through
            // component getters; each DAO getter also calls reminderDatabaseConfig.get().
            4 -> app.space.sync.ReminderLocalDataSource(
                component.appModule.context, app.executor.OperationContext(),
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getAlarmDao(), component.getRecurrenceDao(), component.getShareDao(),
                component.getCategoryDao(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).reminderCountDao()!!,
                (component.reminderDatabaseConfig.get() as ReminderDatabase).reminderQueryHelper()!!
            ) as T

            // Builds from the search local data source of case 6; in ReminderComponent this
            // provider is the field named searchRemoteDataSource.
            5 -> app.model.SearchHistoryRepository(component.searchLocalDataSource.get() as SearchLocalHandle) as T

            // Each call gets a fresh OperationContext.
            6 -> app.space.sync.SearchRepositoryHolder(
                component.appModule.context, app.executor.OperationContext(),
                component.getAlarmDao()
            ) as T

            // Depends on cases 3, 4, 8 and 9, so those providers must resolve without reaching
            // back to case 7.
            7 -> app.model.SyncRepository(
                component.contentResolver.get() as ContentResolver, component.localDataSource.get() as LocalSyncHandle,
                component.remoteDataSource.get() as CloudSyncHandle, component.groupShareDataSource.get() as GroupShareHandle
            ) as T

            // The !! throws if spaceCategoryStore() returns null.
            8 -> app.space.sync.ReminderRemoteDataSource(
                component.appModule.context,
                (component.reminderDatabaseConfig.get() as ReminderDatabase).spaceCategoryStore()!!,
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getRecurrenceDao(), component.getShareDao(), component.getCategoryDao()
            ) as T

            9 -> app.space.sync.GroupShareDataSource(
                component.appModule.context, app.executor.OperationContext(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).spaceCategoryStore()!!,
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getAlarmDao(), component.getRecurrenceDao(), component.getShareDao(), component.getCategoryDao()
            ) as T

            // Depends on case 3 and on case 11, which supplies the ConditionPresetHandle.
            10 -> app.model.ConditionPresetRepository(component.contentResolver.get() as ContentResolver, component.conditionPresetDataSource.get() as ConditionPresetHandle) as T

            11 -> app.space.sync.TaskContext(
                app.executor.OperationContext(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).conditionPresetDao()!!
            ) as T

            // Depends on case 13 for the trash source and on case 4.
            12 -> app.model.TrashRepository(component.trashDataSource.get() as app.space.sync.TrashDataSource, component.localDataSource.get() as LocalSyncHandle) as T

            13 -> app.space.sync.TrashDataSource(
                component.appModule.context, app.executor.OperationContext(),
                component.getShareDao(), component.getRecurrenceDao(), component.getMainDao()
            ) as T

            // Cases 14 to 16, 18 and 19 each wrap the same repository from case 2, cast to
            // ListenerMarker; the cast throws if that repository does not implement it.
            14 -> app.category.cleanup.ReminderRepositoryProvider(component.reminderRepository.get() as ListenerMarker) as T

            15 -> app.category.cleanup.ReminderRepositoryBinder(component.reminderRepository.get() as ListenerMarker) as T

            16 -> app.category.cleanup.ReminderRepositoryGuard(component.reminderRepository.get() as ListenerMarker) as T

            17 -> {
                // The repository is still resolved, although the cleaner is built without it
                component.reminderRepository.get() as ListenerMarker
                // The ListenerMarker cast above still runs, so case 17 fails the same way as its
                // siblings when the cast does not hold.
                app.category.cleanup.CategoryCleaner() as T
            }

            18 -> app.category.cleanup.ReminderRepositoryWrapper(component.reminderRepository.get() as ListenerMarker) as T

            19 -> app.category.cleanup.ShareGroupDeleteUseCase(component.reminderRepository.get() as ListenerMarker) as T

            20 -> app.category.cleanup.CategoryIndexer() as T

            21 -> app.category.cleanup.CategoryRefresher() as T

            22 -> app.category.cleanup.CategoryReset() as T

            // Needs only the application module's context.
            23 -> com.samsung.android.app.reminder.ui.list.group.GroupActions(component.appModule.context) as T

            else -> throw AssertionError(switchId)
        }
    }
}
