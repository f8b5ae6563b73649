package security.asn1.pkcs;

import Yf.E_2;

public abstract class Asn1Helper {
    /**
     * The constructed E_2 is discarded in favor of the value G() returns.
     */
    public static E_2 fromString(String str) {
        return new E_2(str).G();
    }
}
