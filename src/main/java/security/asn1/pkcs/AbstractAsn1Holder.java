package security.asn1.pkcs;

import Yf.z_2;

/**
 * Abstract base that adds nothing to z_2.
 */
public abstract class AbstractAsn1Holder extends z_2 {
}
