/*
 * Builds an HMAC-based DRBG at a fixed 256-bit security strength from an entropy source plus the
 * stored personalization string and nonce. createDrbg runs the same strength and entropy checks as
 * the hash factory. It sizes key and value to the MAC's output length and feeds the seed material
 * through the generator's update method.
 */
package random;

import com.google.protobuf.j6_2;

import java.util.Arrays;

import drbg.Drbg;
import drbg.DrbgUtils;
import drbg.HmacDrbg;
import mac.HmacEngine;

public final class HmacDrbgFactory implements DrbgFactory {
    public final HmacEngine config;
    public final byte[] personalization;
    public final byte[] nonce;

    public HmacDrbgFactory(HmacEngine mac, byte[] personalization, byte[] nonce) {
        this.config = mac;
        this.personalization = personalization;
        this.nonce = nonce;
    }

    @Override
    public final Drbg createDrbg(EntropySource entropySource) {
        HmacDrbg hmacDrbg = new HmacDrbg();
        if (256 > ((Integer) DrbgUtils.maxSecurityStrengths.get("SHA-512")).intValue()) {
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        } else if (entropySource.getEntropyBits() >= 256) {
            hmacDrbg.securityStrength = 256;
            hmacDrbg.entropySource = entropySource;
            HmacEngine mac = hmacDrbg.mac = this.config;
            byte[] entropy = entropySource.getEntropy();
            // 256 bits round up to 32 bytes; fewer returned bytes end in IllegalStateException.
            if (entropy.length >= ((256 + 7) / 8)) {
                byte[] seedMaterial = j6_2.d(entropy, this.personalization, this.nonce);
                int macSize = mac.macSize;
                // The key starts as macSize zero bytes and the value as macSize bytes of 0x01
                // before any update runs.
                hmacDrbg.key = new byte[macSize];
                byte[] value = new byte[macSize];
                hmacDrbg.value = value;
                Arrays.fill(value, (byte) 1);
                hmacDrbg.update((byte) 0, seedMaterial);
                // The second update, tagged 1, runs only when seed material is non-null.
                if (seedMaterial != null) {
                    hmacDrbg.update((byte) 1, seedMaterial);
                }
                hmacDrbg.reseedCounter = 1L;
                return hmacDrbg;
            }
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        } else {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
    }

    @Override
    public final String getAlgorithm() {
        return "HMAC-DRBG-" + com.samsung.context.sdk.samsunganalytics.internal.sender.b_2.a(this.config.digest);
    }
}
