/*
 * Decides whether the device is in Korea in two independent ways. One tests a latitude and
 * longitude against a fixed seven-point polygon. The other checks the configured country code and
 * the current telephony network. Nothing is cached.
 */
package app.device

import android.content.Context
import android.graphics.PointF
import android.telephony.TelephonyManager
import android.util.Log
import app.keyguard.ReminderPackageChecker
import app.lunar.LunarSupport
import com.samsung.android.libcalendar.common.location.Coordinates
import java.util.stream.Stream

object RegionUtils {
    // 대한민국 영역을 둘러싼 다각형의 꼭짓점 (x: 위도, y: 경도)
    val koreaBoundary: List<PointF> = Stream.of(
        PointF(37.65974f, 124.97211f), 
        PointF(34.458363f, 124.15011f), 
        PointF(32.599186f, 125.157074f),
        PointF(33.810253f, 128.9035f), 
        PointF(34.743465f, 129.25932f), 
        PointF(37.472782f, 131.59726f),
        PointF(39.105648f, 129.29385f)
    ).toList()

    /**
     * Ray-casting 알고리즘을 사용하여 주어진 좌표가 한국(대한민국) 영토 내에 있는지 판별합니다.
     * 다각형 가장자리를 가로지르는 수평선(Ray)의 교차 횟수를 확인하여 내부/외부를 구분합니다.
     */
    fun isInsideKorea(coordinates: Coordinates): Boolean {
        var inside = false
        var i = 0
        // j trails i by one vertex, starting at the last, so the first pass tests the closing edge
        // from the last vertex back to the first.
        var j = koreaBoundary.size - 1
        val countOfVertexes = koreaBoundary.size
        
        val y = coordinates.latitude  // Y축
        val x = coordinates.longitude  // X축
        
        while (i < countOfVertexes) {
            val iVertex = koreaBoundary[i]
            val jVertex = koreaBoundary[j]
            
            val yi = iVertex.x.toDouble()
            val xi = iVertex.y.toDouble()
            val yj = jVertex.x.toDouble()
            val xj = jVertex.y.toDouble()
            
            // The half-open longitude test counts a shared vertex once. It also skips edges whose
            // ends have equal longitudes, so the division never divides by zero. A point at
            // longitude 124.0 lies west of every vertex, so no edge passes and the result is
            // false.
            if (((xi < x) && (x <= xj)) || ((xj < x) && (x <= xi))) {
                val qp = (x - xi) / (xj - xi)
                if (yi + qp * (yj - yi) < y) {
                    inside = !inside
                }
            }
            j = i++
        }
        return inside
    }

    /**
     * 지역 설정이 한국이고, 한국 망(MCC 450) 또는 국가 ISO "kr" 네트워크에 접속된 상태인지 확인합니다.
     */
    fun isKoreaNetwork(context: Context): Boolean {
        var result = false
        
        // Telephony is consulted only when both checks pass; otherwise the result is false.
        if (ReminderPackageChecker.isNotReminderApp(context) && "KOREA" == LunarSupport.getCountryCode()) {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = manager.networkOperator
            val iso = manager.networkCountryIso
            
            Log.i("Feature", "Operator: $operator / CountryISO: $iso")
            
            // An empty operator string fails the prefix test, so then only an iso of kr can make
            // this true.
            if (operator.startsWith("450") || iso == "kr") {
                result = true
            }
        }
        return result
    }
}
