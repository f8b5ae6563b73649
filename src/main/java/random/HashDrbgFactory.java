/*
 * Builds a hash-based DRBG at a fixed security strength of 256 bits, seeding it from an entropy
 * source combined with the stored personalization string and nonce. The factory keeps the digest
 * and both byte inputs. createDrbg checks strength and entropy, then fills the generator's fields
 * directly. getAlgorithm names the result from the digest.
 */
package random;

import com.google.protobuf.j6_2;

import drbg.Drbg;
import drbg.DrbgUtils;
import drbg.HashDrbg;
import hash.HashFunction;

public final class HashDrbgFactory implements DrbgFactory {
    public final HashFunction seedParams;
    public final byte[] personalization;
    public final byte[] nonce;

    public HashDrbgFactory(HashFunction digest, byte[] personalization, byte[] nonce) {
        this.seedParams = digest;
        this.personalization = personalization;
        this.nonce = nonce;
    }

    @Override
    public final Drbg createDrbg(EntropySource entropySource) {
        HashDrbg hashDrbg = new HashDrbg();
        // Rejects the request when the strength table's entry for SHA-512 is below 256.
        if (256 > ((Integer) DrbgUtils.maxSecurityStrengths.get("SHA-512")).intValue()) {
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        } else if (entropySource.getEntropyBits() >= 256) {
            HashFunction digest = this.seedParams;
            hashDrbg.digest = digest;
            hashDrbg.entropySource = entropySource;
            hashDrbg.securityStrength = 256;
            int seedLength = ((Integer) HashDrbg.seedLengths.get("SHA-512")).intValue();
            hashDrbg.seedLength = seedLength;
            byte[] entropy = entropySource.getEntropy();
            // Needs at least (256 + 7) / 8 = 32 bytes; a source that reports 256 bits but returns
            // fewer bytes fails here with IllegalStateException.
            if (entropy.length >= ((hashDrbg.securityStrength + 7) / 8)) {
                byte[] seedMaterial = j6_2.d(entropy, this.personalization, this.nonce);
                byte[] seed = DrbgUtils.hashDf(digest, seedMaterial, seedLength);
                hashDrbg.value = seed;
                // New arrays are zero-filled, so the constant is derived from a 0x00 byte followed
                // by the value, one byte longer than the seed.
                byte[] prefixedSeed = new byte[(seed.length + 1)];
                System.arraycopy(seed, 0, prefixedSeed, 1, seed.length);
                hashDrbg.constant = DrbgUtils.hashDf(digest, prefixedSeed, hashDrbg.seedLength);
                hashDrbg.reseedCounter = 1L;
                return hashDrbg;
            }
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        } else {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
    }

    @Override
    public final String getAlgorithm() {
        return "HASH-DRBG-" + com.samsung.context.sdk.samsunganalytics.internal.sender.b_2.a(this.seedParams);
    }
}
