package security.asn1.pkcs;

import Yf.J_2;
import Yf.K0_2;
import Yf.Q_2;
import Yf.j_2;
import Yf.v_2;
import Yf.z_2;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPublicExponentInfo extends z_2 {
    public v_2 modulus;
    public v_2 optionalValue;
    public v_2 publicExponent;

    public RsaPublicExponentInfo() {
    }

    /**
     * A third argument of 0 means no optional value, so 0 itself is never stored or encoded.
     */
    public RsaPublicExponentInfo(BigInteger bigInteger, BigInteger bigInteger2, int i) {
        this.modulus = new v_2(bigInteger);
        this.publicExponent = new v_2(bigInteger2);
        this.optionalValue = i != 0 ? new v_2(i) : null;
    }

    /**
     * Requires modulus then publicExponent. A third element is optional, and any beyond it are
     * ignored.
     */
    public static RsaPublicExponentInfo getInstance(Q_2 obj) {
        if (obj == null) {
            return null;
        }
        Q_2 sequence = Q_2.E(obj);
        RsaPublicExponentInfo rsaPublicExponentInfo = new RsaPublicExponentInfo();
        Enumeration elements = sequence.G();
        rsaPublicExponentInfo.modulus = v_2.C(elements.nextElement());
        rsaPublicExponentInfo.publicExponent = v_2.C(elements.nextElement());
        if (elements.hasMoreElements()) {
            rsaPublicExponentInfo.optionalValue = (v_2) elements.nextElement();
            return rsaPublicExponentInfo;
        }
        rsaPublicExponentInfo.optionalValue = null;
        return rsaPublicExponentInfo;
    }

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(3);
        vector.a(this.modulus);
        vector.a(this.publicExponent);
        // Omitted when absent, matching the optional third element getInstance accepts.
        if (getOptionalValue() != null) {
            vector.a(this.optionalValue);
        }
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }

    /**
     * Returns null when the optional value is absent.
     */
    public final BigInteger getOptionalValue() {
        v_2 optionalValue = this.optionalValue;
        if (optionalValue == null) {
            return null;
        }
        return optionalValue.D();
    }
}
