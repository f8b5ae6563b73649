/*
 * Turns a one-argument function call into a call to accessRequestSuggestedInOutPrediction, passing
 * the captured place type, engine, flag, result and text along with the received preset.
 */
package com.samsung.android.app.reminder.ui.predict

import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.SuggestedInOutPlaceType
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import kotlin.jvm.internal.Ref

/**
 * 预设条件预测回调类
 */
class PresetPredictionCallback(
    val placeType: SuggestedInOutPlaceType,
    val engine: TextPredictionEngine,
    val flag: Ref.BooleanRef,
    val result: ReminderSuggestedInOutResult,
    val text: String
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A null argument or one that is not a ConditionPreset makes this cast throw.
        val preset = p1 as ConditionPreset
        // 交由 requestSuggestedInOutPrediction 处理
        return accessRequestSuggestedInOutPrediction(
            placeType, engine, flag, result, text, preset
        )
    }
}
