package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1Object;

/**
 * Abstract base that adds nothing to ASN1Object.
 */
public abstract class AbstractAsn1Holder extends ASN1Object {
}
