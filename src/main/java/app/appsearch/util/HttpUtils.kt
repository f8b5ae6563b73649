package app.appsearch.util

import Hf.Response2
import network.ComponentBaseActivity
import app.keyguard.PresetController
import app.device.ActivityConsumer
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
        val optional = Optional.ofNullable(activity).map(PresetController()::invoke)
        optional.ifPresent(ActivityConsumer(activity, 0))
    }

    /**
     * HTTP 응답 본문을 재구성하는 정적 메서드
     * 
     * @param response 재구성할 HTTP 응답
     * @return 재구성된 HTTP 응답 객체
     */
    @JvmStatic
    fun rebuildBody(response: Response2): Response2 {
        val builder = response.newBuilder()
        // Only the content type and length are carried into the new body; the original body object
        // is not reused.
        builder.body = BundleFactory(response.body.contentType(), response.body.contentLength())
        return builder.build()
    }
}
