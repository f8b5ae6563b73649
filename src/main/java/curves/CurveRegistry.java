/*
 * Static lookup tables filled once when the class loads: curvesByName maps j_2.c of a name to a
 * curve identifier, namesByCurve maps the identifier back to its plain name, and providersByCurve
 * maps it to the provider that builds its parameters.
 */
package curves;

import java.math.BigInteger;
import java.util.Hashtable;

import org.bouncycastle.util.j_2;

import encoding.Hex;

public abstract class CurveRegistry {

    public static final Hashtable curvesByName = new Hashtable();
    public static final Hashtable providersByCurve = new Hashtable();
    public static final Hashtable<Object, Object> namesByCurve = new Hashtable<>();


    static {
        // Both providers are created with curveId 0, so each registered curve resolves to the case
        // 0 branch of its provider.
        CurveProvider sm2Curve = new CurveProvider(0);
        AlternateCurveProvider key32 = new AlternateCurveProvider(0);

        curvesByName.put(j_2.c("wapip192v1"), PopOverConfigListener.wapip192v1);
        namesByCurve.put(PopOverConfigListener.wapip192v1, "wapip192v1");
        providersByCurve.put(PopOverConfigListener.wapip192v1, key32);

        curvesByName.put(j_2.c("sm2p256v1"), PopOverConfigListener.sm2p256v1);
        namesByCurve.put(PopOverConfigListener.sm2p256v1, "sm2p256v1");
        providersByCurve.put(PopOverConfigListener.sm2p256v1, sm2Curve);
    }


    /**
     * Signum 1 reads the bytes as unsigned: "FF" gives 255, not the two's-complement value -1.
     */
    public static BigInteger hexToBigInteger(String hexString) {
        return new BigInteger(1, Hex.decode(hexString));
    }
}
