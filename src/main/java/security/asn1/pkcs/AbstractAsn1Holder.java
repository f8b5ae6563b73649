package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1Object;

/**
 * Abstract base that adds nothing to z_2.
 */
public abstract class AbstractAsn1Holder extends ASN1Object {
}
