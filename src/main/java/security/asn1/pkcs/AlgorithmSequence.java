/*
 * Encodes an object identifier and an ASN1Set as a two-element DER sequence, identifier first;
 * there is no parsing side, so both public fields must be filled before encoding.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;

public final class AlgorithmSequence extends ASN1Object {
    public ASN1ObjectIdentifier algorithm;
    public ASN1Set parameters;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.algorithm);
        vector.add(this.parameters);
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
