/*
 * Builds a DRBG from an entropy source and names its algorithm.
 */
package random;

import drbg.Drbg;

public interface DrbgFactory {
    Drbg createDrbg(EntropySource entropySource);

    String getAlgorithm();
}
