package credential

import com.samsung.android.app.calendar.secret.locationpicker.KeyType

/**
 * A location service's keys (Foursquare, Baidu, SPC, Kakao): each implementation answers only its
 * own key types and an empty string for the others.
 */
interface Credential {
    fun getCredential(key: KeyType): String
}
