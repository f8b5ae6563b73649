/*
 * Holds the four optional PSS parameters: hash algorithm, mask generation algorithm, salt length
 * and trailer field, each with a default given by a static constant. getInstance starts from the
 * defaults and overrides whichever explicitly tagged fields are present. toASN1Primitive writes
 * only the fields that differ from their defaults, so a value parsed from an empty sequence
 * encodes back to an empty sequence.
 */
package security.asn1.pkcs;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;

public final class RsaSsaPssParams extends ASN1Object {
    public static final org.bouncycastle.asn1.x509.AlgorithmIdentifier defaultHashAlgorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.x509.X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);
    /**
     * The default mask generation function is MGF1, parameterized by the default SHA-1 hash
     * identifier.
     */
    public static final org.bouncycastle.asn1.x509.AlgorithmIdentifier defaultMaskGenAlgorithm = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_mgf1, defaultHashAlgorithm);
    public static final ASN1Integer defaultSaltLength = new ASN1Integer(20L);
    public static final ASN1Integer defaultTrailerField = new ASN1Integer(1L);
    public org.bouncycastle.asn1.x509.AlgorithmIdentifier hashAlgorithm;
    public org.bouncycastle.asn1.x509.AlgorithmIdentifier maskGenAlgorithm;
    public ASN1Integer saltLength;
    public ASN1Integer trailerField;

    public static RsaSsaPssParams getInstance(Object obj) {
        // An existing instance is returned unchanged, and null gives null.
        if (obj instanceof RsaSsaPssParams) {
            return (RsaSsaPssParams) obj;
        }
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        RsaSsaPssParams rsaSsaPssParams = new RsaSsaPssParams();
        rsaSsaPssParams.hashAlgorithm = defaultHashAlgorithm;
        rsaSsaPssParams.maskGenAlgorithm = defaultMaskGenAlgorithm;
        rsaSsaPssParams.saltLength = defaultSaltLength;
        rsaSsaPssParams.trailerField = defaultTrailerField;
        // Fields may appear in any order; each element must be a tagged object, and a repeated tag
        // overwrites the earlier value.
        for (int index = 0; index != sequence.size(); index++) {
            ASN1TaggedObject tagged = (ASN1TaggedObject) sequence.getObjectAt(index);
            int tag = tagged.getTagNo();
            if (tag != 0) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Only tags 0 to 3 are known; tag 4, for example, throws.
                            throw new IllegalArgumentException("unknown tag");
                        }
                        // Passing true means explicit tagging, so the integer is read from inside
                        // the tag.
                        rsaSsaPssParams.trailerField = ASN1Integer.getInstance(tagged, true);
                    } else {
                        rsaSsaPssParams.saltLength = ASN1Integer.getInstance(tagged, true);
                    }
                } else {
                    rsaSsaPssParams.maskGenAlgorithm = org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(tagged, true));
                }
            } else {
                rsaSsaPssParams.hashAlgorithm = org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(tagged, true));
            }
        }
        return rsaSsaPssParams;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1Integer trailer = this.trailerField;
        ASN1Integer salt = this.saltLength;
        org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithmIdentifier = this.maskGenAlgorithm;
        ASN1EncodableVector vector = new ASN1EncodableVector(4);
        org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithmIdentifier2 = this.hashAlgorithm;
        // Defaults are compared by equals, so a field set to a value equal to its default is
        // omitted just like an untouched one; for example, saltLength 32 with every other field at
        // its default encodes only the [2] element.
        if (!algorithmIdentifier2.equals(defaultHashAlgorithm)) {
            vector.add(new DERTaggedObject(true, 0, algorithmIdentifier2));
        }
        if (!algorithmIdentifier.equals(defaultMaskGenAlgorithm)) {
            vector.add(new DERTaggedObject(true, 1, algorithmIdentifier));
        }
        if (!salt.equals(defaultSaltLength)) {
            vector.add(new DERTaggedObject(true, 2, salt));
        }
        if (!trailer.equals(defaultTrailerField)) {
            vector.add(new DERTaggedObject(true, 3, trailer));
        }
        DERSequence sequence = new DERSequence(vector);
        return sequence;
    }
}
