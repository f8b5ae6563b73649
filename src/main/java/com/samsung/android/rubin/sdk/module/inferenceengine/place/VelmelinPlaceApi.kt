/*
 * Gives apps one entry point for place inference data by passing each call to one of two modules
 * picked when the object is built. The constructor hands the application context to
 * ModuleRegistry. It then goes through the event candidate list and the pattern candidate list.
 * From each it takes the highest-versioned class that is not newer than the installed app and
 * creates an instance reflectively; either field stays null when nothing fits. Every public getter
 * and register method then goes through withCheckVelmelinPrecondition with the matching module.
 * Event data (place, alt place, country and daily living area events) comes from placeEventModule,
 * and analysed patterns come from placePatternModule.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.fence.getAppVersion
import com.samsung.android.rubin.sdk.module.inferenceengine.place.event.PlaceEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.place.event.placeEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AltPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedPlace
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedWifi
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.Car
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryMappingInfo
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CurrentPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingArea
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingAreaEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.ReferencePlace
import com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern.PlacePatternModule
import com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern.placePatternModules
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

/**
 * The only state is the two module references fixed in init and the injected context supplier, and
 * no method reassigns them. Building an instance also has a side effect on ModuleRegistry.
 */
class VelmelinPlaceApi(ctx: Context) : SupportedVelmelinApi {
    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in textual
     * order, so this delegate has to exist before init calls injectContext() to read the app
     * version.
     */
    private val injectContext: () -> Context by VelmelinSdkSL.inject()
    /**
     * Null when no class in placeEventModules qualifies for the installed app version, when the
     * chosen class has no constructor, or when the new instance is not a PlaceEventModule. In that
     * case every event getter hands the null to withCheckVelmelinPrecondition.
     */
    private val placeEventModule: PlaceEventModule?
    private val placePatternModule: PlacePatternModule?

    init {
        // ctx is a plain constructor parameter, not a property, so this object never keeps it.
        // Only its application context goes to the registry.
        val applicationContext = ctx.applicationContext
        // Registers the application context under the Context class with the given string key.
        // This happens before the version lookups below, which get their context through
        // injectContext instead.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )

        // Picks the newest module implementation that is not newer than the installed app version.
        val eventAppVersion = AppVersion(injectContext().getAppVersion())
        // The chain maps candidates to VelmelinModule, keeps those within the app version and
        // picks the highest. It then calls that class's first reflected constructor with no
        // arguments, so a class whose first constructor needs arguments makes newInstance throw
        // here. The as? cast turns an instance of another type into null rather than an exception.
        placeEventModule = placeEventModules.map {
            // getVelmelinVersion gives null for a class with no declared version, so the elvis
            // keeps every candidate comparable instead of dropping it.
            VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }.filter {
            // Drops candidates newer than the installed app. For example, with candidates at
            // versions 1, 2 and 3 and an installed version of 2, only 1 and 2 remain. Whether a
            // candidate with UNKNOWN_VERSION stays depends on how that constant compares.
            it.version <= eventAppVersion
        }.maxByOrNull {
            // maxByOrNull returns null for an empty list and, on equal versions, the earliest
            // candidate in list order. In the example above it picks the version-2 class.
            it.version
        }?.clazz?.constructors?.firstOrNull()?.newInstance() as? PlaceEventModule

        // The app version is read again rather than reusing eventAppVersion, so the two lookups
        // each call injectContext separately.
        val patternAppVersion = AppVersion(injectContext().getAppVersion())
        // Follows the same rules as the event selection, but over placePatternModules and with an
        // as? cast to PlacePatternModule at the end.
        placePatternModule = placePatternModules.map {
            VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION)
        }.filter {
            it.version <= patternAppVersion
        }.maxByOrNull {
            it.version
        }?.clazz?.constructors?.firstOrNull()?.newInstance() as? PlacePatternModule

    }

    /**
     * Built on first access, which can only happen after init has assigned both fields. The list
     * may therefore hold nulls for modules that were not found. The UsingUri element type means
     * both module types must be UsingUri subtypes for this to compile.
     */
    override val modules: List<Any?> by lazy {
        listOf<UsingUri?>(
            placeEventModule,
            placePatternModule,
        )
    }

    /**
     * Every getter here passes one of the two possibly null modules to
     * withCheckVelmelinPrecondition together with CommonCode. The call on the module only runs
     * inside that lambda, where the module is no longer nullable. Getters for analysed and
     * reference places, wifi, cars, country mapping and daily living areas use placePatternModule.
     */
    fun getAnalyzedCars(): ApiResult<List<Car>, CommonCode> {
        // The declared local type gives withCheckVelmelinPrecondition its expected result type, so
        // the lambda's return value is checked against List<Car>.
        val result: ApiResult<List<Car>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getAnalyzedCars() }
        return result
    }

    /**
     * Returns the wifi analysis for every place. The overload below narrows it to one place.
     */
    fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode> {
        val result: ApiResult<List<AnalyzedWifi>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getAllAnalyzedWifi() }
        return result
    }

    /**
     * placeId is passed on unchecked. Any handling of an unknown id, such as an empty list or an
     * error code, is up to the pattern module.
     */
    fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode> {
        val result: ApiResult<List<AnalyzedWifi>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.getAllAnalyzedWifiForPlace(
                    placeId
                )
            }
        return result
    }

    fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode> {
        val result: ApiResult<List<CountryMappingInfo>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getAllCountryMappingInfo() }
        return result
    }

    /**
     * Alt place events come from placeEventModule, so this works even when only the pattern module
     * failed to load.
     */
    fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode> {
        val result: ApiResult<List<AltPlaceEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getAltPlaceEvents() }
        return result
    }

    /**
     * Differs from the overload above only in passing from to the module. This class puts no
     * default or bound on its value.
     */
    fun getAltPlaceEvents(from: Long): ApiResult<List<AltPlaceEvent>, CommonCode> {
        val result: ApiResult<List<AltPlaceEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getAltPlaceEvents(from) }
        return result
    }

    /**
     * With no category, the pattern module's unfiltered list is returned. The next overload passes
     * a PlaceCategory for filtering inside the module.
     */
    fun getAnalyzedPlaces(): ApiResult<List<AnalyzedPlace>, CommonCode> {
        val result: ApiResult<List<AnalyzedPlace>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getAnalyzedPlaces() }
        return result
    }

    fun getAnalyzedPlaces(placeCategory: PlaceCategory): ApiResult<List<AnalyzedPlace>, CommonCode> {
        val result: ApiResult<List<AnalyzedPlace>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.getAnalyzedPlaces(
                    placeCategory
                )
            }
        return result
    }

    /**
     * Country events come from the event module, while country mapping info below comes from the
     * pattern module. The two can therefore fail independently.
     */
    fun getCountryEvents(): ApiResult<List<CountryEvent>, CommonCode> {
        val result: ApiResult<List<CountryEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getCountryEvents() }
        return result
    }

    fun getCountryEvents(from: Long): ApiResult<List<CountryEvent>, CommonCode> {
        val result: ApiResult<List<CountryEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getCountryEvents(from) }
        return result
    }

    /**
     * The local is typed non-null, yet the method returns ApiResult<CountryMappingInfo?,
     * CommonCode>. That assignment compiles only because ApiResult's value type parameter is
     * covariant.
     */
    fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo?, CommonCode> {
        val result: ApiResult<CountryMappingInfo, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.getCountryMappingInfo(
                    placeCategory
                )
            }
        return result
    }

    /**
     * Looks up mapping info by placeId rather than by category. It uses the same pattern module
     * and the same nullable-result widening as the overload above.
     */
    fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo?, CommonCode> {
        val result: ApiResult<CountryMappingInfo, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getCountryMappingInfo(placeId) }
        return result
    }

    /**
     * Daily living area events use placeEventModule, while getDailyLivingAreas below uses
     * placePatternModule.
     */
    fun getDailyLivingAreaEvents(): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        val result: ApiResult<List<DailyLivingAreaEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getDailyLivingAreaEvents() }
        return result
    }

    fun getDailyLivingAreaEvents(from: Long): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        val result: ApiResult<List<DailyLivingAreaEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getDailyLivingAreaEvents(from) }
        return result
    }

    fun getDailyLivingAreas(): ApiResult<List<DailyLivingArea>, CommonCode> {
        val result: ApiResult<List<DailyLivingArea>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getDailyLivingAreas() }
        return result
    }

    /**
     * The four getLast methods share one shape: a non-null local widened to a nullable result, all
     * served by placeEventModule.
     */
    fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent?, CommonCode> {
        val result: ApiResult<AltPlaceEvent, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getLastAltPlaceEvent() }
        return result
    }

    fun getLastCountryEvent(): ApiResult<CountryEvent?, CommonCode> {
        val result: ApiResult<CountryEvent, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getLastCountryEvent() }
        return result
    }

    fun getLastDailyLivingAreaEvent(): ApiResult<DailyLivingAreaEvent?, CommonCode> {
        val result: ApiResult<DailyLivingAreaEvent, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getLastDailyLivingAreaEvent() }
        return result
    }

    fun getLastPlaceEvent(): ApiResult<CurrentPlaceEvent?, CommonCode> {
        val result: ApiResult<CurrentPlaceEvent, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getLastPlaceEvent() }
        return result
    }

    /**
     * Returns every place event the module holds. Use getLastPlaceEvent when only the most recent
     * one is needed.
     */
    fun getPlaceEvents(): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        val result: ApiResult<List<CurrentPlaceEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getPlaceEvents() }
        return result
    }

    fun getPlaceEvents(from: Long): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        val result: ApiResult<List<CurrentPlaceEvent>, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module -> module.getPlaceEvents(from) }
        return result
    }

    /**
     * Returns a list even though the name is singular, because one category can match several
     * reference places.
     */
    fun getReferencePlace(placeCategory: PlaceCategory): ApiResult<List<ReferencePlace>, CommonCode> {
        val result: ApiResult<List<ReferencePlace>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.getReferencePlace(
                    placeCategory
                )
            }
        return result
    }

    fun getReferencePlaces(): ApiResult<List<ReferencePlace>, CommonCode> {
        val result: ApiResult<List<ReferencePlace>, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module -> module.getReferencePlaces() }
        return result
    }

    /**
     * Each register method wraps the caller's OnVelmelinEventReceiver in a lambda that forwards
     * every event to it. On success the result holds the BroadcastReceiver the module returns,
     * which the caller keeps so it can unregister it later.
     */
    fun registerAltPlaceEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        // registerAltPlaceEventsListener runs only if withCheckVelmelinPrecondition invokes this
        // lambda. Otherwise nothing is attached and the caller gets no receiver to unregister.
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module ->
                module.registerAltPlaceEventsListener {
                    // onReceived takes no arguments here, so this call carries no event data to
                    // the caller. Details have to be read through getAltPlaceEvents or
                    // getLastAltPlaceEvent.
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Car analysis is a pattern-module listener, so this fails whenever placePatternModule is
     * null, even if the event module loaded.
     */
    fun registerAnalyzedCarReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerAnalyzedCarListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Same wrapping as the other register methods; analysed place changes go through
     * placePatternModule.
     */
    fun registerAnalyzedPlaceReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerAnalyzedPlaceListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Wifi analysis changes are also registered on placePatternModule, matching
     * getAllAnalyzedWifi.
     */
    fun registerAnalyzedWifiReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerAnalyzedWifiListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Country events register on placeEventModule, while country mapping changes, registered next,
     * use placePatternModule.
     */
    fun registerCountryEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module ->
                module.registerCountryEventsListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    fun registerCountryMappingReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerCountryMappingListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Registers for daily living area events on placeEventModule. Compare
     * registerDailyLivingAreaReceiver below, which listens for area changes on placePatternModule
     * instead.
     */
    fun registerDailyLivingAreaEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module ->
                module.registerDailyLivingAreaEventsListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    fun registerDailyLivingAreaReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerDailyLivingAreaListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Place event notifications come from placeEventModule; the matching data is read through
     * getPlaceEvents or getLastPlaceEvent.
     */
    fun registerPlaceEventReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placeEventModule, CommonCode) { module ->
                module.registerPlaceEventsListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }

    /**
     * Reference place changes come from placePatternModule. Each call builds a new wrapper lambda,
     * so registering one receiver twice asks the module to register twice.
     */
    fun registerReferencePlaceReceiver(onReceivedListener: OnVelmelinEventReceiver): ApiResult<BroadcastReceiver, CommonCode> {
        val result: ApiResult<BroadcastReceiver, CommonCode> =
            withCheckVelmelinPrecondition(placePatternModule, CommonCode) { module ->
                module.registerReferencePlaceListener {
                    onReceivedListener.onReceived()
                }
            }
        return result
    }
}
