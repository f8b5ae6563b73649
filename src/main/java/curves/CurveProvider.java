package curves;

import crypto.curve.AddController;
import crypto.curve.BundleUtils;
import crypto.curve.AccountUtils;

import ui.behavior.SnoozeAlarmCallback;

import java.math.BigInteger;

import curvehelpers.HexCurveFactory;

import ecparams.DomainParameters;
import ecparams.ProviderBase;
import ecparams.CurveConfig;

import ecpoints.PointDecoder;

import encoding.Hex;

/**
 * Same scheme as the other provider with different constants: curveId picks one of three curves,
 * where 0 and 1 are built from hex literals and any other id uses a SnoozeAlarmCallback curve
 * object. Every branch decodes its base point against the new curve and returns DomainParameters,
 * with a seed only for id 1 and the default.
 */
public final class CurveProvider extends ProviderBase {

    /**
     * Read by createParameters; negative or large ids all land in the default branch.
     */
    public final int curveId;

    public CurveProvider(int curveId) {
        super();
        this.curveId = curveId;
    }

    @Override
    public DomainParameters createParameters() {
        switch (this.curveId) {
            case 0: {
                // Parsed as unsigned magnitudes, so these all-F-leading values stay positive.
                BigInteger p = CurveRegistry.hexToBigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF");
                BigInteger a = CurveRegistry.hexToBigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC");
                BigInteger b = CurveRegistry.hexToBigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93");
                BigInteger n = CurveRegistry.hexToBigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123");
                // Cofactor 1: the curve's point count equals the order n given above.
                BigInteger h = BigInteger.valueOf(1);

                BundleUtils curve = new BundleUtils(p,a,b,n,h);
                // The encoded base point must lie on the curve built from p, a and b, since it is
                // decoded against that curve object.
                CurveConfig g = new CurveConfig(curve,Hex.decode("0432C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"));

                // Case 0 passes its base point to AddController.configureBasepoint before
                // returning, which the other branches do not.
                AddController.configureBasepoint(g.getPoint());

                // The seed argument is null for case 0.
                return new DomainParameters(curve,g,n,h,null);
            }
            case 1: {
                // Parsed by HexCurveFactory.parseHex rather than CurveRegistry.hexToBigInteger.
                BigInteger p = HexCurveFactory.parseHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFF");
                BigInteger a = HexCurveFactory.parseHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFC");
                BigInteger b = HexCurveFactory.parseHex("B3312FA7E23EE7E4988E056BE3F82D19181D9C6EFE8141120314088F5013875AC656398D8A2ED19D2A85C8EDD3EC2AEF");
                // Kept as raw bytes and handed unchanged to DomainParameters.
                byte[] seed = Hex.decode("A335926AA319A27A1D00896A6773A4827ACDAC73"); //ハッシュ法の種
                BigInteger n = HexCurveFactory.parseHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFC7634D81F4372DDF581A0DB248B0A77AECEC196ACCC52973");
                BigInteger h = BigInteger.valueOf(1);

                BundleUtils curve = new BundleUtils(p, a, b, n, h);
                // HexCurveFactory decodes the hex base point directly against the curve built on
                // the line above.
                CurveConfig g = HexCurveFactory.decodePoint(curve, "04AA87CA22BE8B05378EB1C71EF320AD746E1D3B628BA79B9859F741E082542A385502F25DBF55296C3A545E3872760AB73617DE4A96262C6F5D9E98BF9292DC29F8F41DBD289A147CE9DA3113B5F0B8C00A60B1CE1D7E819D7A431D7C90EA0E5F");
                return new DomainParameters(curve,g,n,h,seed);
            }
            default: {
                //ハッシュ法の種
                byte[] seed = Hex.decode("103FAEC74D696E676875615175777FC5B191EF30");

                // The default curve's parameters live in the SnoozeAlarmCallback object, so there
                // are no literals here except the seed and the base point.
                AccountUtils curve = new SnoozeAlarmCallback();

                //生成元
                final CurveConfig g = PointDecoder.decodePoint(curve,"0401F481BC5F0FF84A74AD6CDF6FDEF4BF6179625372D8C0C5E10025E399F2903712CCF3EA9E3A1AD17FB0B3201B6AF7CE1B05");
                // Order and cofactor are read from the curve object's own fields, so they follow
                // whatever that object holds.
                return new DomainParameters(curve,g,curve.order,curve.cofactor,seed);
            }
        }
    }
}
