package com.samsung.android.app.calendar.commonlocationpicker

import android.util.Log
import com.google.gson.Gson
import com.samsung.android.app.calendar.commonlocationpicker.location.json.spc.SPCResponse
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.SingleEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Answer of a Samsung place search (SamsungPlaceSearch.requestSearch): the results of a
 * successful response fill the list (name, formatted address and main geocode), which is then
 * emitted; an unsuccessful response emits the list as passed in, a failed call emits the error.
 */
class SpcResponseCallback(
    private val result: SearchHistoryList,
    private val emitter: SingleEmitter<SearchHistoryList>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e("[LocationPicker] SamsungPlaceModelImpl", "Error on search place: $e")
        if (emitter.isDisposed) return
        emitter.onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) {
                val spcResponse = Gson().fromJson(it.body.string(), SPCResponse::class.java)
                spcResponse?.results?.map { place ->
                    val main = place.geocodes?.main
                    // A place without its main geocode is listed without coordinates.
                    val coordinates = if (main?.latitude != null && main.longitude != null) {
                        Coordinates(main.latitude, main.longitude)
                    } else {
                        null
                    }
                    SearchResultItem(coordinates, place.name, place.location?.formattedAddress ?: "")
                }?.also { items ->
                    result.setItems(items.toMutableList())
                }
            } else {
                Log.w("[LocationPicker] SamsungPlaceModelImpl", "Search response: ${it.code}")
            }
        }
        if (emitter.isDisposed) return
        emitter.onSuccess(result)
    }
}
