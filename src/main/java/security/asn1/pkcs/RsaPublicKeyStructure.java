/*
 * Holds an RSA modulus and public exponent, converts inputs to this type with getInstance, and
 * encodes the pair as a two-integer DER sequence, modulus first.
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

public final class RsaPublicKeyStructure extends ASN1Object {
    public BigInteger modulus;
    public BigInteger publicExponent;

    public static RsaPublicKeyStructure getInstance(Object obj) {
        // An existing instance is returned as is, and null gives null, before any sequence
        // conversion.
        if (obj instanceof RsaPublicKeyStructure) {
            return (RsaPublicKeyStructure) obj;
        }
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        RsaPublicKeyStructure rsaPublicKeyStructure = new RsaPublicKeyStructure();
        // Exactly two elements are accepted; a three-element sequence, for example, throws with
        // "Bad sequence size: 3".
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration elements = sequence.getObjects();
        // getPositiveValue reads each integer's bytes as unsigned, so an encoding with the high
        // bit set still yields a positive number.
        rsaPublicKeyStructure.modulus = ASN1Integer.getInstance(elements.nextElement()).getPositiveValue();
        rsaPublicKeyStructure.publicExponent = ASN1Integer.getInstance(elements.nextElement()).getPositiveValue();
        return rsaPublicKeyStructure;
    }

    public RsaPublicKeyStructure(BigInteger bigInteger, BigInteger bigInteger2) {
        this.modulus = bigInteger;
        this.publicExponent = bigInteger2;
    }

    public RsaPublicKeyStructure() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(new ASN1Integer(this.modulus));
        vector.add(new ASN1Integer(this.publicExponent));
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
