/*
 * Searches Kakao's local API for addresses and keyword places, and wraps each reply as an RxJava
 * Single of SearchHistoryList. init must run first, because it loads the REST API key into apiKey;
 * both fetchSuggestions overloads send that key, and until init runs the field stays empty. Each
 * fetch builds a fresh list, returns it at once for an empty query, and otherwise enqueues a
 * Retrofit call whose callback fills that same list. The Context is held weakly, so any work that
 * needs it is skipped once it has been collected.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria as SearchCriteria
import android.os.Build
import android.util.Log
import com.samsung.android.app.calendar.secret.locationpicker.CredentialFactory
import com.samsung.android.app.calendar.secret.locationpicker.CredentialType
import com.samsung.android.app.calendar.secret.locationpicker.KeyType
import credential.Credential
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFromCallable
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Callable
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.keyguard.ReminderPackageChecker

class KakaoLocationModel(context: Context) :

    PlaceSearchService {

    private val contextRef = WeakReference(context)
    /**
     * Decided once, at construction; it picks which of the two key types loadApiKey reads.
     */
    private val isCalendarApp: Boolean = ReminderPackageChecker.isNotReminderApp(context)

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://dapi.kakao.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private var apiKey: String = ""

    override fun init() {
        contextRef.get()?.let { context ->
            Log.i("[LocationPicker] " + "KakaoModelImpl", "Type[" + Build.TYPE + "]")
            // Build types other than these three leave apiKey unchanged.
            when (Build.TYPE) {
                "eng" -> {
                    apiKey = loadApiKey(context, CredentialFactory.create(
                        CredentialType.KAKAO_REST_API,
                        false))
                }
                "user" -> {
                    apiKey = loadApiKey(context, CredentialFactory.create(
                        CredentialType.KAKAO_REST_API,
                        true))
                }
                "userdebug" -> {
                    // read dev first for debug type
                    apiKey = loadApiKey(context, CredentialFactory.create(
                        CredentialType.KAKAO_REST_API,
                        false
                    )).let {
                        // The second credential variant is read only when the first one yields an
                        // empty key.
                        if(it.isEmpty()) loadApiKey(context, CredentialFactory.create(
                            CredentialType.KAKAO_REST_API,
                            true)
                        ) else it
                    }
                }
            }

        }
    }

    fun loadApiKey(context: Context, credential: Credential) : String {
        // Example: in the calendar app the calendar key type is read, and in any other app the
        // reminder key type is read.
        val keyType = if(isCalendarApp)
            KeyType.KAKAO_REST_API_CALENDAR
        else
            KeyType.KAKAO_REST_API_REMINDER
        val restApiKey = credential.getCredential(keyType)

        // the key itself is kept out of the log
        Log.d("[LocationPicker] " + "KakaoModelImpl",
            "Rest Api Key [" + (if (restApiKey.isEmpty()) "empty" else "set") + "]")
        return restApiKey
    }

    override fun fetchSuggestions(query: String): Single<SearchHistoryList> {

        val response = SearchHistoryList() // empty list

        // Every list built here carries type 4, which SuggestionListBuilder sends to its default
        // branch, one SectionRowItem per ListItemData.
        response.type = 4

        if (query.isEmpty()) {
            return SingleFromCallable(
                Callable { response })
        }

        // SingleCreate defers the request until subscription time. Each subscriber therefore
        // triggers its own network call and receives the one list object that the callback fills.
        return SingleCreate(
            SingleOnSubscribe<SearchHistoryList> { emitter ->
                retrofit.create(KakaoService::class.java)
                    .searchAddress("KakaoAK $apiKey", query)
                    .enqueue(AddressSearchCallback(response, emitter))
            })
    }

    override fun fetchSuggestions(query: String, criteria: SearchCriteria): Single<SearchHistoryList> {

        val response = SearchHistoryList() // empty list

        response.type = 4

        val context = contextRef.get()
        // Without a live Context, the header falls back to the bare criteria text.
        response.title = if (context != null) {
            val formatString = context.getString(R.string.string_header_search_area)
            String.format(formatString, criteria.displayText)
        } else {
            criteria.displayText
        }

        if (query.isEmpty()) {
            return SingleFromCallable(
                Callable { response })
        }

        return SingleCreate(
            SingleOnSubscribe<SearchHistoryList> { emitter ->
                val placeMap = HashMap<String, String>()
                // Coordinates are optional; without them, only the query is sent. Example:
                // latitude 37.5 and longitude 127.0 become y="37.5" and x="127.0".
                criteria.coordinates?.let {
                    placeMap["y"] = it.latitude.toString()
                    placeMap["x"] = it.longitude.toString()
                }
                placeMap["query"] = query

                retrofit.create(KakaoService::class.java)
                    .searchKeyword("KakaoAK $apiKey", placeMap)
                    .enqueue(PoiSearchCallback(response, emitter))
            })
    }

}
