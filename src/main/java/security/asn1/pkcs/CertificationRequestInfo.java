package security.asn1.pkcs;

import Yf.J_2;
import Yf.K0_2;
import Yf.N0_2;
import Yf.U_2;
import Yf.j_2;
import Yf.v_2;
import Yf.z_2;

public final class CertificationRequestInfo extends z_2 {
    public U_2 attributes;
    public ug.v_2 publicKeyInfo;
    public sg.c_2 subject;
    public v_2 version;

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(4);
        vector.a(this.version);
        vector.a(this.subject);
        vector.a(this.publicKeyInfo);
        // Written as a fourth element only when set, matching getInstance, which reads attributes
        // only past three elements.
        U_2 attributes = this.attributes;
        if (attributes != null) {
            vector.a(new N0_2(false, 0, attributes));
        }
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
