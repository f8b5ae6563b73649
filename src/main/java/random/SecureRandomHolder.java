/*
 * Holds a single SecureRandom, set once in the constructor and read by SecureRandomEntropySource.
 */
package random;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public final SecureRandom random;

    public SecureRandomHolder(SecureRandom secureRandom) {
        this.random = secureRandom;
    }
}
