package app.appsearch.util

import okhttp3.Response
import okhttp3.internal.stripBody
import network.ComponentBaseActivity
import app.keyguard.ActivityWindowMapper
import app.device.WindowConsumer
import java.util.Optional

/**
 * HTTP 유틸리티 클래스
 * 
 * Optional 처리와 HTTP 응답 재구성 기능을 포함합니다.
 */
object HttpUtils {

    /**
     * activity가 null이 아니고 변환 결과가 있을 때만 ActivityConsumer를 실행하는 정적 메서드
     * 
     * @param activity 처리할 액티비티 (null 가능)
     */
    @JvmStatic
    fun applyOptional(activity: ComponentBaseActivity?) {
        // map yields empty when PresetController returns null, so the consumer runs only for a
        // non-null activity with a non-null result.
        val optional = Optional.ofNullable(activity).map(ActivityWindowMapper()::invoke)
        optional.ifPresent(WindowConsumer(activity, 0))
    }

    /**
     * HTTP 응답 본문을 재구성하는 정적 메서드
     * 
     * @param response 재구성할 HTTP 응답
     * @return 재구성된 HTTP 응답 객체
     */
    @JvmStatic
    fun rebuildBody(response: Response): Response {
        val builder = response.newBuilder()
        // Only the content type and length are carried into the new body; the original body object
        // is not reused.
        return response.stripBody()
    }
}
