package security.asn1.pkcs;

import Yf.E0_2;
import Yf.J_2;
import Yf.K0_2;
import Yf.N0_2;
import Yf.Q_2;
import Yf.Y_2;
import Yf.d0_2;
import Yf.j_2;
import Yf.v_2;
import Yf.z_2;

public final class RsaSsaPssParams extends z_2 {
    /**
     * These defaults fill every field that the encoding leaves out.
     */
    public static final ug.a_2 defaultHashAlgorithm = new ug.a_2(lg.b_2.a, E0_2.b);
    public static final ug.a_2 defaultMaskGenAlgorithm = new ug.a_2(PkcsObjectIdentifiers.ID_MGF1, defaultHashAlgorithm);
    public static final v_2 defaultSaltLength = new v_2(20L);
    public static final v_2 defaultTrailerField = new v_2(1L);
    public ug.a_2 hashAlgorithm;
    public ug.a_2 maskGenAlgorithm;
    public v_2 saltLength;
    public v_2 trailerField;

    /**
     * Starts from the defaults and overrides only the fields whose tag appears: 0 hash, 1 mask
     * generation, 2 salt length, 3 trailer. Any other tag throws, and a repeated tag keeps its
     * last value.
     */
    public static RsaSsaPssParams getInstance(Object obj) {
        if (obj instanceof RsaSsaPssParams) {
            return (RsaSsaPssParams) obj;
        }
        if (obj == null) {
            return null;
        }
        Q_2 sequence = Q_2.E(obj);
        RsaSsaPssParams rsaSsaPssParams = new RsaSsaPssParams();
        rsaSsaPssParams.hashAlgorithm = defaultHashAlgorithm;
        rsaSsaPssParams.maskGenAlgorithm = defaultMaskGenAlgorithm;
        rsaSsaPssParams.saltLength = defaultSaltLength;
        rsaSsaPssParams.trailerField = defaultTrailerField;
        for (int index = 0; index != sequence.size(); index++) {
            // Every element must be tagged, or the cast fails.
            Y_2 tagged = (Y_2) sequence.F(index);
            int tag = tagged.c;
            d0_2 sequenceType = Q_2.b;
            if (tag != 0) {
                if (tag != 1) {
                    d0_2 integerType = v_2.c;
                    if (tag != 2) {
                        if (tag != 3) {
                            throw new IllegalArgumentException("unknown tag");
                        }
                        rsaSsaPssParams.trailerField = (v_2) integerType.e(tagged, true);
                    } else {
                        rsaSsaPssParams.saltLength = (v_2) integerType.e(tagged, true);
                    }
                } else {
                    rsaSsaPssParams.maskGenAlgorithm = ug.a_2.q((Q_2) sequenceType.e(tagged, true));
                }
            } else {
                rsaSsaPssParams.hashAlgorithm = ug.a_2.q((Q_2) sequenceType.e(tagged, true));
            }
        }
        return rsaSsaPssParams;
    }

    /**
     * Fields equal to their defaults are omitted, so parsing the output restores the same values.
     * All four fields must be non-null before encoding.
     */
    @Override
    public final J_2 m() {
        v_2 trailer = this.trailerField;
        v_2 salt = this.saltLength;
        ug.a_2 algorithmIdentifier = this.maskGenAlgorithm;
        j_2 vector = new j_2(4);
        ug.a_2 algorithmIdentifier2 = this.hashAlgorithm;
        if (!algorithmIdentifier2.equals(defaultHashAlgorithm)) {
            vector.a(new N0_2(true, 0, algorithmIdentifier2));
        }
        if (!algorithmIdentifier.equals(defaultMaskGenAlgorithm)) {
            vector.a(new N0_2(true, 1, algorithmIdentifier));
        }
        if (!salt.y(defaultSaltLength)) {
            vector.a(new N0_2(true, 2, salt));
        }
        if (!trailer.y(defaultTrailerField)) {
            vector.a(new N0_2(true, 3, trailer));
        }
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
