package reminder.cache

import java.time.LocalTime

/**
 * The user's usual commute times as the personal data engine found them: when they leave home
 * ([wakeTime]), arrive at work ([morningTime]) and leave work ([eveningTime]). Null when unknown;
 * the templates then use their defaults.
 */
class CommuteCache {

    @Volatile
    var wakeTime: LocalTime? = null
        private set

    @Volatile
    var morningTime: LocalTime? = null
        private set

    @Volatile
    var eveningTime: LocalTime? = null
        private set

    fun updateLeaveHomeTime(time: LocalTime?) {
        wakeTime = time
    }

    fun updateArriveWorkTime(time: LocalTime?) {
        morningTime = time
    }

    fun updateLeaveWorkTime(time: LocalTime?) {
        eveningTime = time
    }

    fun clear() {
        wakeTime = null
        morningTime = null
        eveningTime = null
    }

    companion object {
        @Volatile
        private var instance: CommuteCache? = null

        @JvmStatic
        fun getInstance(): CommuteCache = instance ?: synchronized(this) { instance ?: CommuteCache().also { instance = it } }
    }
}
