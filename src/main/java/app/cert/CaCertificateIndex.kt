/*
 * Groups CA certificates into sets keyed by subject principal; equality and hashing use only that
 * map, so argument order never changes the result.
 */
package app.cert

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(vararg caCerts: X509Certificate) {
    val certificatesBySubject = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (cert in caCerts) {
            val subject = cert.subjectX500Principal
            // Duplicate certificates collapse in the set, and a repeated subject adds to its
            // existing set.
            certificatesBySubject.getOrPut(subject) { mutableSetOf() }.add(cert)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is CaCertificateIndex && other.certificatesBySubject == certificatesBySubject)
    }

    override fun hashCode(): Int {
        return certificatesBySubject.hashCode()
    }
}
