package com.samsung.android.app.reminder.data.sync.core

import com.samsung.scsp.framework.core.ScspException

interface SyncStateChangeListener {

    /**
     * 동기화 변경 사항이 업데이트되면 간헐적으로 호출됩니다.
     */
    fun onProgress()

    /**
     * 동기화가 시작된 후 호출됩니다.
     */
    fun onStart()

    /**
     * 한 번의 동기화가 성공했을 때 호출됩니다.
     */
    fun onEnd(tableName: String)

    /**
     * 동기화가 중지되면 호출됩니다.
     */
    fun onStop()

    /**
     * 실패가 발생하면 호출됩니다.
     * @param e
     */
    fun onFailed(e: ScspException)
}
