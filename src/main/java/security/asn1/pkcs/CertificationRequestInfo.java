/*
 * Encodes version, subject and public key info, in that order, as a DER sequence, followed by the
 * attribute set only when it is non-null.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;

public final class CertificationRequestInfo extends ASN1Object {
    public ASN1Set attributes;
    public org.bouncycastle.asn1.x509.SubjectPublicKeyInfo publicKeyInfo;
    public org.bouncycastle.asn1.x500.X500Name subject;
    public ASN1Integer version;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(4);
        vector.add(this.version);
        vector.add(this.subject);
        vector.add(this.publicKeyInfo);
        ASN1Set attributes = this.attributes;
        if (attributes != null) {
            // Passing false makes the [0] tag implicit, so the context tag replaces the attribute
            // set's own tag.
            vector.add(new DERTaggedObject(false, 0, attributes));
        }
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
