package security.asn1.pkcs;

import Yf.J_2;
import Yf.K0_2;
import Yf.Q_2;
import Yf.j_2;
import Yf.v_2;
import Yf.z_2;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * Field order in getInstance, m() and the constructor follows the standard RSA private key layout,
 * so all three must change together.
 */
public final class RsaPrivateKeyStructure extends z_2 {
    public BigInteger coefficient;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger modulus;
    public Q_2 otherPrimeInfos = null;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger privateExponent;
    public BigInteger publicExponent;
    public BigInteger version;

    public static RsaPrivateKeyStructure getInstance(J_2 obj) {
        if (obj == null) {
            return null;
        }
        Q_2 sequence = Q_2.E(obj);
        RsaPrivateKeyStructure rsaPrivateKeyStructure = new RsaPrivateKeyStructure();
        rsaPrivateKeyStructure.otherPrimeInfos = null;
        Enumeration elements = sequence.G();
        v_2 versionValue = (v_2) elements.nextElement();
        // Only versions 0 and 1 are accepted, and this check runs before any other field is read.
        int versionNumber = versionValue.I();
        if (versionNumber < 0 || versionNumber > 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        rsaPrivateKeyStructure.version = versionValue.E();
        rsaPrivateKeyStructure.modulus = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.publicExponent = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.privateExponent = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.prime1 = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.prime2 = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.exponent1 = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.exponent2 = ((v_2) elements.nextElement()).E();
        rsaPrivateKeyStructure.coefficient = ((v_2) elements.nextElement()).E();
        // A tenth element, when present, is kept as otherPrimeInfos. Anything after it is ignored.
        if (elements.hasMoreElements()) {
            rsaPrivateKeyStructure.otherPrimeInfos = (Q_2) elements.nextElement();
        }
        return rsaPrivateKeyStructure;
    }

    /**
     * Always version 0 with no otherPrimeInfos; arguments follow the encoding order after version.
     */
    public RsaPrivateKeyStructure(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, BigInteger bigInteger4, BigInteger bigInteger5, BigInteger bigInteger6, BigInteger bigInteger7, BigInteger bigInteger8) {
        this.version = BigInteger.valueOf(0L);
        this.modulus = bigInteger;
        this.publicExponent = bigInteger2;
        this.privateExponent = bigInteger3;
        this.prime1 = bigInteger4;
        this.prime2 = bigInteger5;
        this.exponent1 = bigInteger6;
        this.exponent2 = bigInteger7;
        this.coefficient = bigInteger8;
    }

    public RsaPrivateKeyStructure() {
    }

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(10);
        vector.a(new v_2(this.version));
        vector.a(new v_2(this.modulus));
        vector.a(new v_2(this.publicExponent));
        vector.a(new v_2(this.privateExponent));
        vector.a(new v_2(this.prime1));
        vector.a(new v_2(this.prime2));
        vector.a(new v_2(this.exponent1));
        vector.a(new v_2(this.exponent2));
        vector.a(new v_2(this.coefficient));
        // Written only when set, so a key parsed without it encodes back to nine elements.
        Q_2 otherPrimeInfos = this.otherPrimeInfos;
        if (otherPrimeInfos != null) {
            vector.a(otherPrimeInfos);
        }
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
