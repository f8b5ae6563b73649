/*
 * Pairs an algorithm identifier with optional OaepParams and encodes them as a DL sequence: the
 * identifier alone when the parameters are null, otherwise followed by the parameters under an
 * explicit [0] tag.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;
import org.bouncycastle.asn1.ASN1Object;

public final class PrivateKeyInfoHolder extends ASN1Object implements org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers {
    public final ASN1ObjectIdentifier algorithmId;
    public final ASN1Encodable keyData;

    public PrivateKeyInfoHolder(ASN1ObjectIdentifier algorithmId, OaepParams oaepParams) {
        this.algorithmId = algorithmId;
        this.keyData = oaepParams;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(this.algorithmId);
        ASN1Encodable keyData = this.keyData;
        // Passing true makes the tag explicit, so the wrapped parameters keep their own tag inside
        // [0].
        if (keyData != null) {
            vector.add(new DLTaggedObject(true, 0, keyData));
        }
        return new DLSequence(vector);
    }
}
