package security.asn1.pkcs;

import Yf.E_2;
import Yf.J_2;
import Yf.i_2;
import Yf.j_2;
import Yf.n0_2;
import Yf.r0_2;
import Yf.z_2;

public final class PrivateKeyInfoHolder extends z_2 implements PkcsObjectIdentifiers {
    public final E_2 algorithmId;
    public final i_2 keyData;

    /**
     * keyData can only be supplied as an OaepParams through this constructor.
     */
    public PrivateKeyInfoHolder(E_2 algorithmId, OaepParams oaepParams) {
        this.algorithmId = algorithmId;
        this.keyData = oaepParams;
    }

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(2);
        vector.a(this.algorithmId);
        i_2 keyData = this.keyData;
        // keyData is optional. When null, only algorithmId is written.
        if (keyData != null) {
            vector.a(new r0_2(true, 0, keyData));
        }
        return new n0_2(vector);
    }
}
