/*
 * Abstract Bouncy Castle cipher parameter type with no members of its own.
 */
package app.crypto.keys;

import org.bouncycastle.crypto.CipherParameters;

public abstract class AbstractCipherSpec implements CipherParameters {
}
