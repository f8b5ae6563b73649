package security.asn1.pkcs;

import Yf.J_2;
import Yf.K0_2;
import Yf.Q_2;
import Yf.j_2;
import Yf.v_2;
import Yf.z_2;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPublicKeyStructure extends z_2 {
    public BigInteger modulus;
    public BigInteger publicExponent;

    /**
     * Returns an existing instance unchanged and null for null. Any other input must hold exactly
     * two integers, modulus then exponent, or it throws.
     */
    public static RsaPublicKeyStructure getInstance(Object obj) {
        if (obj instanceof RsaPublicKeyStructure) {
            return (RsaPublicKeyStructure) obj;
        }
        if (obj == null) {
            return null;
        }
        Q_2 sequence = Q_2.E(obj);
        RsaPublicKeyStructure rsaPublicKeyStructure = new RsaPublicKeyStructure();
        if (sequence.size() != 2) {
            throw new IllegalArgumentException(bg.a_2.a(sequence, new StringBuilder("Bad sequence size: ")));
        }
        Enumeration elements = sequence.G();
        rsaPublicKeyStructure.modulus = v_2.C(elements.nextElement()).D();
        rsaPublicKeyStructure.publicExponent = v_2.C(elements.nextElement()).D();
        return rsaPublicKeyStructure;
    }

    public RsaPublicKeyStructure(BigInteger bigInteger, BigInteger bigInteger2) {
        this.modulus = bigInteger;
        this.publicExponent = bigInteger2;
    }

    public RsaPublicKeyStructure() {
    }

    /**
     * Order must match what getInstance reads.
     */
    @Override
    public final J_2 m() {
        j_2 vector = new j_2(2);
        vector.a(new v_2(this.modulus));
        vector.a(new v_2(this.publicExponent));
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
