/*
 * Holds a modulus, a public exponent and an optional third integer. getInstance parses them, and
 * toASN1Primitive encodes them as a DER sequence of two or three integers. The optional value is
 * written only when present, and the three-argument constructor treats 0 as absent.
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

public final class RsaPublicExponentInfo extends ASN1Object {
    public ASN1Integer modulus;
    public ASN1Integer optionalValue;
    public ASN1Integer publicExponent;

    public RsaPublicExponentInfo() {
    }

    public RsaPublicExponentInfo(BigInteger bigInteger, BigInteger bigInteger2, int i) {
        this.modulus = new ASN1Integer(bigInteger);
        this.publicExponent = new ASN1Integer(bigInteger2);
        // For example, i = 3 stores 3 and later encodes a third element, while i = 0 leaves the
        // field null and nothing is written.
        this.optionalValue = i != 0 ? new ASN1Integer(i) : null;
    }

    public static RsaPublicExponentInfo getInstance(ASN1Sequence obj) {
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        RsaPublicExponentInfo rsaPublicExponentInfo = new RsaPublicExponentInfo();
        Enumeration elements = sequence.getObjects();
        // The first two elements are required and are converted with ASN1Integer.getInstance; any
        // element past the third is ignored.
        rsaPublicExponentInfo.modulus = ASN1Integer.getInstance(elements.nextElement());
        rsaPublicExponentInfo.publicExponent = ASN1Integer.getInstance(elements.nextElement());
        if (elements.hasMoreElements()) {
            rsaPublicExponentInfo.optionalValue = (ASN1Integer) elements.nextElement();
            return rsaPublicExponentInfo;
        }
        rsaPublicExponentInfo.optionalValue = null;
        return rsaPublicExponentInfo;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        vector.add(this.modulus);
        vector.add(this.publicExponent);
        if (getOptionalValue() != null) {
            vector.add(this.optionalValue);
        }
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }

    /**
     * Returns the optional value read as an unsigned magnitude through getPositiveValue, or null
     * when it is absent.
     */
    public final BigInteger getOptionalValue() {
        ASN1Integer optionalValue = this.optionalValue;
        if (optionalValue == null) {
            return null;
        }
        return optionalValue.getPositiveValue();
    }
}
