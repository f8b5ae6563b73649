package security.asn1.pkcs;

import Yf.E_2;
import Yf.J_2;
import Yf.K0_2;
import Yf.U_2;
import Yf.j_2;
import Yf.z_2;

/**
 * Written as algorithm then parameters; CertificationRequest reads them back at index 0 and 1.
 */
public final class AlgorithmSequence extends z_2 {
    public E_2 algorithm;
    public U_2 parameters;

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(2);
        vector.a(this.algorithm);
        vector.a(this.parameters);
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
