/*
 * Turns an integer index into a concrete dependency: get() switches on switchId and constructs the
 * matching object, pulling its inputs from ReminderComponent's fields and DAO getters. Several
 * cases resolve other indices through the component, so building one object can build others
 * first; the repository at 2, for example, resolves 3 and 4. Results are unchecked casts to T, so
 * a mismatch between an index and the requested type surfaces at the caller, not here.
 */
package app.reminder.dispatch2

import androidx.room.migration.Migration
import android.content.ContentResolver
import androidx.room.Room
import app.reminder.migration.ReminderDatabaseProvider
import app.sync.LocalSyncHandle
import app.sync.SyncHandle
import datasource.CloudSyncHandle
import datasource.SearchRepositoryApi
import datasource.TaskContextApi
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
     * Each call runs its case again, so every case that calls a constructor returns a new
     * instance, while case 3 returns the context's own ContentResolver.
     */
    override fun get(): T {
        return when (switchId) {
            // Index 0 is the database from ReminderDatabaseProvider.createDatabase, which
            // ReminderComponent's DAO getters use.
            0 -> ReminderDatabaseProvider.createDatabase(component.appModule.context) as T

            // Index 1 is a second Room database in the file reminder_backup.db. The builder gets
            // the application context, while the migrations below get the context as passed.
            1 -> {
                val context = component.appModule.context
                val applicationContext = context.applicationContext
                val builder = Room.databaseBuilder(applicationContext, ReminderDatabase::class.java, "reminder_backup.db")
                // Hand the context to the migrations that take one before they are registered
                ReminderDatabaseProvider.migration22To23.setContext(context)
                ReminderDatabaseProvider.migration23To24.setContext(context)
                ReminderDatabaseProvider.migration24To25.setContext(context)
                ReminderDatabaseProvider.migration28To29.setContext(context)
                ReminderDatabaseProvider.migration29To30.setContext(context)
                ReminderDatabaseProvider.migration32To33.setContext(context)
                ReminderDatabaseProvider.migration40To41.setContext(context)
                // Holds 43 migrations. Versions 1 through 8 each jump straight to 9, then single
                // steps run from 9 up to 44. A version-5 file, for example, takes migration5To9
                // and then the 35 steps 9To10 through 43To44. No fallback is set on this builder,
                // so Room refuses to open a file whose version has no registered path.
                val migrations = arrayOf<Migration>(
                    ReminderDatabaseProvider.migration1To9,
                    ReminderDatabaseProvider.migration2To9,
                    ReminderDatabaseProvider.migration3To9,
                    ReminderDatabaseProvider.migration4To9,
                    ReminderDatabaseProvider.migration5To9,
                    ReminderDatabaseProvider.migration6To9,
                    ReminderDatabaseProvider.migration7To9,
                    ReminderDatabaseProvider.migration8To9,
                    ReminderDatabaseProvider.migration9To10,
                    ReminderDatabaseProvider.migration10To11,
                    ReminderDatabaseProvider.migration11To12,
                    ReminderDatabaseProvider.migration12To13,
                    ReminderDatabaseProvider.migration13To14,
                    ReminderDatabaseProvider.migration14To15,
                    ReminderDatabaseProvider.migration15To16,
                    ReminderDatabaseProvider.migration16To17,
                    ReminderDatabaseProvider.migration17To18,
                    ReminderDatabaseProvider.migration18To19,
                    ReminderDatabaseProvider.migration19To20,
                    ReminderDatabaseProvider.migration20To21,
                    ReminderDatabaseProvider.migration21To22,
                    ReminderDatabaseProvider.migration22To23,
                    ReminderDatabaseProvider.migration23To24,
                    ReminderDatabaseProvider.migration24To25,
                    ReminderDatabaseProvider.migration25To26,
                    ReminderDatabaseProvider.migration26To27,
                    ReminderDatabaseProvider.migration27To28,
                    ReminderDatabaseProvider.migration28To29,
                    ReminderDatabaseProvider.migration29To30,
                    ReminderDatabaseProvider.migration30To31,
                    ReminderDatabaseProvider.migration31To32,
                    ReminderDatabaseProvider.migration32To33,
                    ReminderDatabaseProvider.migration33To34,
                    ReminderDatabaseProvider.migration34To35,
                    ReminderDatabaseProvider.migration35To36,
                    ReminderDatabaseProvider.migration36To37,
                    ReminderDatabaseProvider.migration37To38,
                    ReminderDatabaseProvider.migration38To39,
                    ReminderDatabaseProvider.migration39To40,
                    ReminderDatabaseProvider.migration40To41,
                    ReminderDatabaseProvider.migration41To42,
                    ReminderDatabaseProvider.migration42To43,
                    ReminderDatabaseProvider.migration43To44
                )
                // Spreads the array into Room's vararg addMigrations. build() comes after, so the
                // list and the contexts set above are in place before the database object exists.
                builder.addMigrations(*migrations)
                builder.build() as T
            }

            // Index 2 resolves indices 3 and 4. The local data source is cast to CloudSyncHandle,
            // so a type that does not implement it fails here with ClassCastException.
            2 -> repository.ReminderRepository(component.contentResolver.get() as ContentResolver, component.localDataSource.get() as CloudSyncHandle) as T

            3 -> component.appModule.context.contentResolver as T

            // Index 4 takes each DAO from a separate getter call on the component, plus two
            // objects read directly from the index-0 database. It also gets an OperationContext
            // constructed just for it.
            4 -> app.space.sync.ReminderLocalDataSource(
                component.appModule.context, app.executor.OperationContext(),
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getAlarmDao(), component.getRecurrenceDao(), component.getShareDao(),
                component.getCategoryDao(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).reminderCountDao()!!,
                (component.reminderDatabaseConfig.get() as ReminderDatabase).reminderQueryHelper()!!
            ) as T

            // Index 5 wraps index 6, so resolving it builds a SearchRepositoryHolder first.
            5 -> app.model.SearchHistoryRepository(component.searchLocalDataSource.get() as SearchRepositoryApi) as T

            // getAlarmDao returns the SearchDao, the only DAO this holder receives.
            6 -> app.space.sync.SearchRepositoryHolder(
                component.appModule.context, app.executor.OperationContext(),
                component.getAlarmDao()
            ) as T

            // Index 7 combines indices 3, 4, 8 and 9, each cast to the handle type the constructor
            // takes.
            7 -> app.model.SyncRepository(
                component.contentResolver.get() as ContentResolver, component.localDataSource.get() as CloudSyncHandle,
                component.remoteDataSource.get() as LocalSyncHandle, component.groupShareDataSource.get() as SyncHandle
            ) as T

            // Index 8 takes the eight DAO getters of index 4 except getAlarmDao, plus
            // spaceCategoryStore. Unlike indices 4 and 9, it receives no OperationContext.
            8 -> app.space.sync.ReminderRemoteDataSource(
                component.appModule.context,
                (component.reminderDatabaseConfig.get() as ReminderDatabase).spaceCategoryStore()!!,
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getRecurrenceDao(), component.getShareDao(), component.getCategoryDao()
            ) as T

            // Index 9 takes all eight DAO getters, spaceCategoryStore and its own
            // OperationContext.
            9 -> app.space.sync.GroupShareDataSource(
                component.appModule.context, app.executor.OperationContext(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).spaceCategoryStore()!!,
                component.getMainDao(), component.getSyncDao(), component.getBaseDao(), component.getAttachmentDao(),
                component.getAlarmDao(), component.getRecurrenceDao(), component.getShareDao(), component.getCategoryDao()
            ) as T

            // Index 10 wraps index 11, cast to TaskContextApi.
            10 -> app.model.ConditionPresetRepository(component.contentResolver.get() as ContentResolver, component.conditionPresetDataSource.get() as TaskContextApi) as T

            11 -> app.space.sync.TaskContext(
                app.executor.OperationContext(),
                (component.reminderDatabaseConfig.get() as ReminderDatabase).conditionPresetDao()!!
            ) as T

            // Index 12 needs both the trash source at 13 and the local source at 4. The first is
            // cast to the concrete TrashDataSource class rather than to an interface.
            12 -> app.model.TrashRepository(component.trashDataSource.get() as app.space.sync.TrashDataSource, component.localDataSource.get() as CloudSyncHandle) as T

            13 -> app.space.sync.TrashDataSource(
                component.appModule.context, app.executor.OperationContext(),
                component.getShareDao(), component.getRecurrenceDao(), component.getMainDao()
            ) as T

            // Indices 14 to 19 each take the index-2 repository cast to ListenerMarker. The cast
            // throws ClassCastException if that repository does not implement it.
            14 -> app.category.cleanup.ReminderRepositoryProvider(component.reminderRepository.get() as ListenerMarker) as T

            15 -> app.category.cleanup.ReminderRepositoryBinder(component.reminderRepository.get() as ListenerMarker) as T

            16 -> app.category.cleanup.ReminderRepositoryGuard(component.reminderRepository.get() as ListenerMarker) as T

            17 -> {
                // The repository is still resolved, although the cleaner is built without it
                component.reminderRepository.get() as ListenerMarker
                // The cast above still runs, so a repository that is not a ListenerMarker makes
                // this case throw before the use case is created.
                usecase.UpdateCategoryPinUseCase() as T
            }

            18 -> app.category.cleanup.ReminderRepositoryWrapper(component.reminderRepository.get() as ListenerMarker) as T

            19 -> app.category.cleanup.ShareGroupDeleteUseCase(component.reminderRepository.get() as ListenerMarker) as T

            // Indices 20 to 22 build use cases with no constructor inputs, so they touch neither
            // the database nor the context.
            20 -> usecase.DeleteShareGroupUseCase() as T

            21 -> usecase.LeaveShareGroupUseCase() as T

            22 -> usecase.UpdateShareGroupUseCase() as T

            // Index 23 needs only the Context from the AppModule.
            23 -> com.samsung.android.app.reminder.ui.list.group.GroupInvitationModelImpl(component.appModule.context) as T

            else -> throw AssertionError(switchId)
        }
    }
}
