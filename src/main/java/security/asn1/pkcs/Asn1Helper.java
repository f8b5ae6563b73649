package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class Asn1Helper {
    /**
     * The constructed ASN1ObjectIdentifier is discarded in favor of the value intern() returns.
     */
    public static ASN1ObjectIdentifier fromString(String str) {
        return new ASN1ObjectIdentifier(str).intern();
    }
}
