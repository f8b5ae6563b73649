/*
 * Holds five encodable parts and writes them as a definite-length DL sequence. There is no parsing
 * side. pSourceAlgorithm is a PrivateKeyInfoHolder, which can in turn wrap another OaepParams.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;

public final class OaepParams extends ASN1Object implements org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers {
    public ASN1Integer hashAlgorithm;
    public ASN1Encodable label;
    public ASN1Encodable maskGenAlgorithm;
    public PrivateKeyInfoHolder pSourceAlgorithm;
    public ASN1Encodable trailerSet;

    /**
     * Written in order: hashAlgorithm, maskGenAlgorithm, pSourceAlgorithm, label, trailerSet. The
     * label is always wrapped in a new DERTaggedObject.
     */
    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(6);
        vector.add(this.hashAlgorithm);
        vector.add(this.maskGenAlgorithm);
        vector.add(this.pSourceAlgorithm);
        // Unlike the other fields, the label is not added directly; false makes this tag implicit,
        // with tag number 0.
        vector.add(new DERTaggedObject(false, 128, 0, this.label));
        vector.add(this.trailerSet);
        return new DLSequence(vector);
    }
}
