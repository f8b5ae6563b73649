/*
 * Reads the user's profile, contacts and pets through BasicDomainServiceImpl, creating a new
 * service instance on every call. Each method catches Throwable and falls back to a default: a
 * default DrivingItem, an empty list, or just a log line. Only getDrivingInfo rethrows
 * CancellationException. The results feed PdeDataInitializer's driving, family and pet caches.
 */
package com.samsung.android.app.reminder.pde

import android.content.Context
import android.util.Log
import com.samsung.android.sdk.moneta.basicdomain.entity.Person
import com.samsung.android.sdk.moneta.basicdomain.entity.PersonType
import com.samsung.android.sdk.moneta.basicdomain.service.BasicDomainServiceImpl
import app.exercise.map.DrivingItem
import app.log2.AppLogger
import app.model.ConditionPresetRepository
import repositories.RepositoryProvider
import com.samsung.android.sdk.moneta.basicdomain.entity.MyProfile
import kotlin.coroutines.cancellation.CancellationException

object PersonalDataEngine {

    /**
     * Throws only on cancellation; a missing profile, a missing "driving" key, or any other error
     * gives a default DrivingItem().
     */
    suspend fun getDrivingInfo(context: Context): DrivingItem {
        return try {
            val service = BasicDomainServiceImpl(context)
            val myProfile = service.getMyProfile()

            if (myProfile != null) {
                AppLogger.logInfo(
                    "[PDE] PersonalDataEngine",
                    "User profile loaded successfully"
                )
                val properties = myProfile.properties
                // getFloat is reached only when the key exists. A value of 0.49 gives a
                // non-driving item, and 0.5 gives a driving one.
                if (properties.containsKey("driving")) {
                    val carAppConnected = properties.getFloat("driving")
                    AppLogger.logInfo("[PDE] PersonalDataEngine", "driving $carAppConnected")
                    // Queries preset 3 from the repository cast to ConditionPresetRepository. If
                    // that cast fails, the catch block below returns a default DrivingItem.
                    val preset =
                        (RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository).queryPreset(3)
                    // A driving score of at least 0.5 counts as driving
                    DrivingItem(carAppConnected >= 0.5f, preset)
                } else {
                    DrivingItem()
                }
            } else {
                AppLogger.logWarn("[PDE] PersonalDataEngine", "No user profile data available")
                DrivingItem()
            }
        } catch (e: Throwable) {
            // Rethrown so that withTimeout or scope cancellation reaches the caller instead of
            // turning into a default item.
            if (e is CancellationException) throw e
            AppLogger.logErrorWithThrowable(
                "[PDE] PersonalDataEngine",
                "Failed to load myFamily: ${e.message}", e
            )

            DrivingItem()
        }
    }

    suspend fun getMyFamily(context: Context): List<Person> {
        // Reads persons of type CONTACT. Any Throwable, cancellation included, turns into an empty
        // list.
        return try {
            val service = BasicDomainServiceImpl(context)
            Log.i("Moneta:sdk:[1.0.46]@" + "BasicDomain-BasicDomainServiceImpl", "[getMyFamily]")
            val persons = service.getPersons(PersonType.CONTACT)

            persons.forEach { person ->
                person.name
            }

            AppLogger.logInfo("[PDE] PersonalDataEngine", "Loaded ${persons.size} family")
            persons
        } catch (e: Throwable) {
            AppLogger.logErrorWithThrowable(
                "[PDE] PersonalDataEngine",
                "Failed to load myFamily: ${e.message}", e
            )
            emptyList()
        }
    }

    /**
     * Returns the service's list untyped, or an empty list on any Throwable. The caller filters
     * the elements down to Pet.
     */
    suspend fun getMyPets(context: Context): List<*> {
        return try {
            val service = BasicDomainServiceImpl(context)
            val pets = service.getPets()

            AppLogger.logInfo("[PDE] PersonalDataEngine", "Loaded ${pets.size} pets")
            pets

        } catch (e: Throwable) {
            AppLogger.logErrorWithThrowable(
                "[PDE] PersonalDataEngine",
                "Failed to load pets: ${e.message}", e
            )
            emptyList<Any>()
        }
    }

    /**
     * Loads the user's profile and logs the result.
     */
    suspend fun getMyProfile(context: Context) {
        AppLogger.logInfo("[PDE] PersonalDataEngine", "Loading user profile...")
        // Nothing is returned: the profile is fetched only to log whether it exists, and any
        // failure is logged rather than thrown.
        try {
            val profileService: BasicDomainServiceImpl = BasicDomainServiceImpl(context)
            val profile: MyProfile? = profileService.getMyProfile()

            if (profile != null) {
                AppLogger.logInfo("[PDE] PersonalDataEngine", "User profile loaded successfully")
            } else {
                AppLogger.logWarn("[PDE] PersonalDataEngine", "No user profile data available")
            }
        } catch (t: Throwable) {
            AppLogger.logErrorWithThrowable("[PDE] PersonalDataEngine", "Failed to load user profile: ${t.message}", t)
        }
    }
}
