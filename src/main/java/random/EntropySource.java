/*
 * Supplies raw entropy bytes and states how many bits they carry.
 */
package random;

public interface EntropySource {
    byte[] getEntropy();

    int getEntropyBits();
}
