/*
 * Holds the nine integers of an RSA private key plus an optional extra sequence. getInstance
 * parses them in fixed order, and toASN1Primitive writes them back in the same order as a DER
 * sequence. Parsing accepts versions 0 and 1 only. An instance built from the eight-value
 * constructor has no otherPrimeInfos, so it encodes to exactly nine integers.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPrivateKeyStructure extends ASN1Object {
    public BigInteger coefficient;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger modulus;
    public ASN1Sequence otherPrimeInfos = null;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger privateExponent;
    public BigInteger publicExponent;
    public BigInteger version;

    public static RsaPrivateKeyStructure getInstance(ASN1Primitive obj) {
        // Null input gives null instead of an exception.
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        RsaPrivateKeyStructure rsaPrivateKeyStructure = new RsaPrivateKeyStructure();
        rsaPrivateKeyStructure.otherPrimeInfos = null;
        Enumeration elements = sequence.getObjects();
        // Elements are consumed strictly by position, so a missing one makes nextElement fail and
        // a non-integer makes the cast throw.
        ASN1Integer versionValue = (ASN1Integer) elements.nextElement();
        // intValueExact throws if the version doesn't fit an int; a value that fits, such as 2, is
        // then rejected by the range check, while 0 and 1 pass.
        int versionNumber = versionValue.intValueExact();
        if (versionNumber < 0 || versionNumber > 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        rsaPrivateKeyStructure.version = versionValue.getValue();
        rsaPrivateKeyStructure.modulus = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.publicExponent = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.privateExponent = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.prime1 = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.prime2 = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.exponent1 = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.exponent2 = ((ASN1Integer) elements.nextElement()).getValue();
        rsaPrivateKeyStructure.coefficient = ((ASN1Integer) elements.nextElement()).getValue();
        // Only a tenth element is read, as otherPrimeInfos; anything after it is ignored.
        if (elements.hasMoreElements()) {
            rsaPrivateKeyStructure.otherPrimeInfos = (ASN1Sequence) elements.nextElement();
        }
        return rsaPrivateKeyStructure;
    }

    /**
     * Arguments map in order to modulus, public exponent, private exponent, prime1, prime2,
     * exponent1, exponent2 and coefficient; version is fixed at 0.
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
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(10);
        vector.add(new ASN1Integer(this.version));
        vector.add(new ASN1Integer(this.modulus));
        vector.add(new ASN1Integer(this.publicExponent));
        vector.add(new ASN1Integer(this.privateExponent));
        vector.add(new ASN1Integer(this.prime1));
        vector.add(new ASN1Integer(this.prime2));
        vector.add(new ASN1Integer(this.exponent1));
        vector.add(new ASN1Integer(this.exponent2));
        vector.add(new ASN1Integer(this.coefficient));
        // otherPrimeInfos is appended only when set, so a key parsed from nine elements re-encodes
        // as nine.
        ASN1Sequence otherPrimeInfos = this.otherPrimeInfos;
        if (otherPrimeInfos != null) {
            vector.add(otherPrimeInfos);
        }
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
