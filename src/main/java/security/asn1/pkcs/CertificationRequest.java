/*
 * Parses and re-encodes a three-part certification request. getInstance takes the request info
 * from element 0, the signature algorithm from element 1 and the signature from element 2, and m()
 * writes the same three back in that order. When element 0 is not already a
 * CertificationRequestInfo, its own elements are read as version, subject, public key info and an
 * optional fourth attribute set. Each attribute is then checked, and the mandatory fields are
 * verified before the info is used.
 */
package security.asn1.pkcs;

import Yf.E_2;
import Yf.J_2;
import Yf.K0_2;
import Yf.Q_2;
import Yf.U_2;
import Yf.Y_2;
import Yf.i_2;
import Yf.j_2;
import Yf.v_2;
import Yf.x0_2;
import Yf.z_2;

public final class CertificationRequest extends z_2 {
    public CertificationRequestInfo requestInfo;
    public x0_2 signature;
    public ug.a_2 signatureAlgorithm;

    public static CertificationRequest getInstance(J_2 obj) {
        CertificationRequestInfo certificationRequestInfo = null;
        // A null input gives null rather than an exception.
        if (obj == null) {
            return null;
        }
        Q_2 sequence = Q_2.E(obj);
        CertificationRequest certificationRequest = new CertificationRequest();
        certificationRequest.requestInfo = null;
        certificationRequest.signatureAlgorithm = null;
        certificationRequest.signature = null;
        i_2 first = sequence.F(0);
        // An already built CertificationRequestInfo is taken as is, without the attribute and
        // mandatory-field checks below.
        if (first instanceof CertificationRequestInfo) {
            certificationRequestInfo = (CertificationRequestInfo) first;
        } else if (first != null) {
            Q_2 infoSequence = Q_2.E(first);
            CertificationRequestInfo certificationRequestInfo2 = new CertificationRequestInfo();
            certificationRequestInfo2.version = new v_2(0L);
            certificationRequestInfo2.attributes = null;
            certificationRequestInfo2.version = (v_2) infoSequence.F(0);
            certificationRequestInfo2.subject = sg.c_2.t(infoSequence.F(1));
            certificationRequestInfo2.publicKeyInfo = ug.v_2.q(infoSequence.F(2));
            // The attribute set is optional: with only three elements, attributes stays null, and
            // CertificationRequestInfo's encoding later omits it.
            if (infoSequence.size() > 3) {
                certificationRequestInfo2.attributes = (U_2) U_2.c.e((Y_2) infoSequence.F(3), false);
            }
            U_2 attributes = certificationRequestInfo2.attributes;
            if (attributes != null) {
                for (i_2 element : attributes.a) {
                    AlgorithmSequence algorithmSequence;
                    // Each attribute is either already an AlgorithmSequence or a Q_2 whose
                    // elements 0 and 1 become its identifier and values; any other type throws.
                    if (element != null && !(element instanceof AlgorithmSequence)) {
                        if (!(element instanceof Q_2)) {
                            throw new IllegalArgumentException("unknown object in factory: ".concat(element.getClass().getName()));
                        }
                        Q_2 attributeSequence = (Q_2) element;
                        algorithmSequence = new AlgorithmSequence();
                        algorithmSequence.algorithm = (E_2) attributeSequence.F(0);
                        algorithmSequence.parameters = (U_2) attributeSequence.F(1);
                    } else {
                        algorithmSequence = (AlgorithmSequence) element;
                    }
                    // A challenge password attribute must hold exactly one value, so one with two
                    // values throws.
                    if (algorithmSequence.algorithm.y(PkcsObjectIdentifiers.CHALLENGE_PASSWORD) && algorithmSequence.parameters.a.length != 1) {
                        throw new IllegalArgumentException("challengePassword attribute must have one value");
                    }
                }
            }
            if (certificationRequestInfo2.subject == null || certificationRequestInfo2.version == null || certificationRequestInfo2.publicKeyInfo == null) {
                throw new IllegalArgumentException("Not all mandatory fields set in CertificationRequestInfo generator.");
            }
            certificationRequestInfo = certificationRequestInfo2;
        }
        // If element 0 is null, neither branch runs and requestInfo stays null.
        certificationRequest.requestInfo = certificationRequestInfo;
        certificationRequest.signatureAlgorithm = ug.a_2.q(sequence.F(1));
        certificationRequest.signature = (x0_2) sequence.F(2);
        return certificationRequest;
    }

    @Override
    public final J_2 m() {
        j_2 vector = new j_2(3);
        vector.a(this.requestInfo);
        vector.a(this.signatureAlgorithm);
        vector.a(this.signature);
        K0_2 sequence = new K0_2(vector);
        sequence.c = -1;
        return sequence;
    }
}
