package security.asn1.pkcs;

import Yf.J_2;
import Yf.L0_2;
import Yf.N0_2;
import Yf.j_2;
import Yf.n0_2;
import Yf.v_2;
import Yf.z_2;

public final class OaepParams extends z_2 implements PkcsObjectIdentifiers {
    public v_2 hashAlgorithm;
    public L0_2 label;
    public L0_2 maskGenAlgorithm;
    public PrivateKeyInfoHolder pSourceAlgorithm;
    public L0_2 trailerSet;

    /**
     * Written in order: hashAlgorithm, maskGenAlgorithm, pSourceAlgorithm, label, trailerSet. The
     * label is always wrapped in a new N0_2.
     */
    @Override
    public final J_2 m() {
        j_2 vector = new j_2(6);
        vector.a(this.hashAlgorithm);
        vector.a(this.maskGenAlgorithm);
        vector.a(this.pSourceAlgorithm);
        vector.a(new N0_2(2, 128, 0, this.label));
        vector.a(this.trailerSet);
        return new n0_2(vector);
    }
}
