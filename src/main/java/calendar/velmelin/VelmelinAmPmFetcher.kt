/*
 * Wraps a single call as a function object. It asks the given calendar API for AM/PM data for
 * param, year and month, and returns the resolved AmPm, or AmPm.ND when no data can be used.
 */
package calendar.velmelin

import android.util.Log
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.VelmelinCalendarApi
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm

class VelmelinAmPmFetcher(
    val param: String,
    val year: Int,
    val month: Int
) : Function1<Any, Any> {

    /**
     * The argument must be a VelmelinCalendarApi, or the cast throws.
     */
    override fun invoke(arg: Any): Any {
        val api = arg as VelmelinCalendarApi
        val amPmResult = api.getAmPm(param, year, month)
        return if (amPmResult is ApiResult.SUCCESS) {
            // On success the payload is cast to AmPm, so a payload of any other type throws
            // ClassCastException.
            val result = amPmResult.toSuccess().data as AmPm

            Log.i(
                "[SCSAutoComplete] AbstractEntityModel",
                "VelmeLin Resolved AM/PM data: $result"
            )
            result
        } else {
            // A non-success result still carries a code; each code listed below is logged and
            // mapped to AmPm.ND.
            val result = amPmResult.code as CommonCode
            when (result) {
                CommonCode.RESULT_NOT_ALLOWED_PACKAGE,
                CommonCode.RESULT_VELMELIN_NOT_AVAILABLE,
                CommonCode.RESULT_NOT_DEFINED_ERROR,
                CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION -> {
                    Log.e(
                        "[SCSAutoComplete] AbstractEntityModel",
                        "Error while get VelmeLin AM/PM data: $amPmResult"
                    )
                    AmPm.ND
                }

                // A code of RESULT_SUCCESS on a result that is not a SUCCESS instance still
                // returns no data, only AmPm.ND.
                CommonCode.RESULT_SUCCESS -> {
                    Log.i(
                        "[SCSAutoComplete] AbstractEntityModel",
                        "Success Code VelmeLin AM/PM data: $amPmResult"
                    )
                    AmPm.ND
                }
            }
        }
    }
}
