/*
 * Builds elliptic curve domain parameters for a fixed curve chosen by curveId. Ids 0 and 1
 * assemble a curve from hex literals for p, a, b, order n and cofactor h, and any other id takes
 * an AddAdapter object that supplies its own values. Each branch decodes a base point against its
 * curve and returns curve, point, order, cofactor and a seed (null for id 0) in DomainParameters.
 * Only id 0 also passes its base point to AddController.configureBasepoint.
 */
package curves;

import crypto.curve.AddController;
import crypto.curve.BundleUtils;
import crypto.curve.AccountUtils;

import ui.behavior.AddAdapter;

import java.math.BigInteger;

import curvehelpers.HexCurveFactory;

import ecparams.DomainParameters;
import ecparams.ProviderBase;
import ecparams.CurveConfig;

import ecpoints.PointDecoder;

import encoding.Hex;

public final class AlternateCurveProvider extends ProviderBase {
    /**
     * Selects the branch in createParameters; every value other than 0 and 1 falls to the default
     * curve.
     */
    public final int curveId;

    public AlternateCurveProvider(int curveId) {
        super();
        this.curveId = curveId;
    }

    @Override
    public DomainParameters createParameters() {
        // New curve and point objects are built on every call; this method keeps nothing between
        // calls.
        switch (this.curveId) {
            case 0: {
                // hexToBigInteger reads the hex as an unsigned magnitude, so a leading digit above
                // 7 does not turn the value negative.
                BigInteger p = CurveRegistry.hexToBigInteger("BDB6F4FE3E8B1D9E0DA8C0D46F4C318CEFE4AFE3B6B8551F");
                BigInteger a = CurveRegistry.hexToBigInteger("BB8E5E8FBC115E139FE6A814FE48AAA6F0ADA1AA5DF91985");
                BigInteger b = CurveRegistry.hexToBigInteger("1854BEBDC31B21B7AEFC80AB0ECD10D5B1B3308E6DBF11C1");
                BigInteger n = CurveRegistry.hexToBigInteger("BDB6F4FE3E8B1D9E0DA8C0D40FC962195DFAE76F56564677");
                // Cofactor 1 means the number of curve points equals the base point's order n.
                BigInteger h = BigInteger.valueOf(1);

                BundleUtils curve = new BundleUtils(p, a, b, n, h);
                // The base point comes as raw bytes decoded against this curve, so it has to lie
                // on the curve given by p, a and b above.
                CurveConfig g = new CurveConfig(curve, Hex.decode("044AD5F7048DE709AD51236DE65E4D4B482C836DC6E410664002BB3A02D4AAADACAE24817A4CA3A1B014B5270432DB27D2"));

                // Only this branch makes this call, and it runs before DomainParameters is built.
                AddController.configureBasepoint(g.getPoint());

                // No seed is attached for this curve, unlike the other two branches.
                return new DomainParameters(curve, g, n, h, null);
            }
            case 1: {
                // This branch parses with HexCurveFactory.parseHex instead of
                // CurveRegistry.hexToBigInteger, so a change to either parser affects only its own
                // branch.
                BigInteger p = HexCurveFactory.parseHex("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
                BigInteger a = HexCurveFactory.parseHex("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFC");
                BigInteger b = HexCurveFactory.parseHex("0051953EB9618E1C9A1F929A21A0B68540EEA2DA725B99B315F3B8B489918EF109E156193951EC7E937B1652C0BD3BB1BF073573DF883D2C34F1EF451FD46B503F00");
                // The seed is passed to DomainParameters unchanged and is not used to build the
                // curve here.
                byte[] seed = Hex.decode("D09E8800291CB85396CC6717393284AAA0DA64BA"); //ハッシュ法の種
                BigInteger n = HexCurveFactory.parseHex("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFA51868783BF2F966B7FCC0148F709A5D03BB5C9B8899C47AEBB6FB71E91386409");
                BigInteger h = BigInteger.valueOf(1);

                BundleUtils curve = new BundleUtils(p, a, b, n, h);
                // Here the base point is decoded straight from the hex string by HexCurveFactory
                // rather than through Hex.decode and the CurveConfig constructor.
                CurveConfig g = HexCurveFactory.decodePoint(curve, "0400C6858E06B70404E9CD9E3ECB662395B4429C648139053FB521F828AF606B4D3DBAA14B5E77EFE75928FE1DC127A2FFA8DE3348B3C1856A429BF97E7E31C2E5BD66011839296A789A3BC0045C8A5FB42C7D1BD998F54449579B446817AFBD17273E662C97EE72995EF42640C550B9013FAD0761353C7086A272C24088BE94769FD16650");
                return new DomainParameters(curve, g, n, h, seed);
            }
            default: {
                //ハッシュ法の種
                byte[] seed = Hex.decode("10B7B4D696E676875615175137C8A16FD0DA2211");

                // No literals for p, a, b, order or cofactor here; they come from the AddAdapter
                // object, whose order and cofactor fields are read when the result is built.
                AccountUtils curve = new AddAdapter();

                //生成元
                CurveConfig g = PointDecoder.decodePoint(curve,"0400D9B67D192E0367C803F39E1A7E82CA14A651350AAE617E8F01CE94335607C304AC29E7DEFBD9CA01F596F927224CDECF6C");

                return new DomainParameters(curve, g, curve.order, curve.cofactor, seed);
            }
        }
    }
}
