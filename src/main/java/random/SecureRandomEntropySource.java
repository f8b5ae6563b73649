/*
 * Adapts a held SecureRandom into an entropy source that returns the configured number of bits,
 * rounded up to whole bytes.
 */
package random;

import java.security.SecureRandom;

import org.bouncycastle.crypto.prng.SP800SecureRandom;
import org.bouncycastle.crypto.prng.X931SecureRandom;

public final class SecureRandomEntropySource implements EntropySource {
    public final SecureRandomHolder source;
    public final int entropyBits;

    public SecureRandomEntropySource(SecureRandomHolder secureRandomHolder, int entropyBits) {
        this.source = secureRandomHolder;
        this.entropyBits = entropyBits;
    }

    @Override
    public final byte[] getEntropy() {
        SecureRandom secureRandom = this.source.random;
        // For SP800SecureRandom and X931SecureRandom the bytes come from nextBytes; any other
        // SecureRandom is asked for generateSeed instead.
        if ((secureRandom instanceof SP800SecureRandom) || (secureRandom instanceof X931SecureRandom)) {
            // (bits + 7) / 8 rounds up: 256 bits give 32 bytes, 257 give 33.
            byte[] entropy = new byte[((this.entropyBits + 7) / 8)];
            secureRandom.nextBytes(entropy);
            return entropy;
        }
        return secureRandom.generateSeed(((this.entropyBits + 7) / 8));
    }

    @Override
    public final int getEntropyBits() {
        return this.entropyBits;
    }
}
