/*
 * Maps the Bundle's key_type to another type number, shifted by the activity's supportTimeRepeat
 * flag.
 */
package app.repeat

import android.os.Bundle
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

class RepeatTypeResolver(private val activity: RepeatActivity) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        val bundle = obj as Bundle
        // A missing key_type reads as 0 and so resolves to 1.
        val supportTimeRepeat = bundle.getInt("key_type")
        val mSupportTimeRepeat = activity.supportTimeRepeat
        // 0 gives 1 and 1 gives 2 whatever the flag. Values 2 to 5 give key_type + 1 when
        // supportTimeRepeat is true and key_type − 1 when it is false, so 3 gives 4 or 2. Any
        // other value, including a negative one, gives 0.
        if (supportTimeRepeat != 0) {
            if (supportTimeRepeat != 1) {
                if (supportTimeRepeat != 2) {
                    if (supportTimeRepeat != 3) {
                        if (supportTimeRepeat != 4) {
                            return if (supportTimeRepeat != 5) {
                                0
                            } else if (mSupportTimeRepeat) {
                                6
                            } else {
                                4
                            }
                        }
                        return if (mSupportTimeRepeat) {
                            5
                        } else {
                            3
                        }
                    }
                    return if (mSupportTimeRepeat) {
                        4
                    } else {
                        2
                    }
                }
                return if (mSupportTimeRepeat) {
                    3
                } else {
                    1
                }
            }
            return 2
        }
        return 1
    }
}
