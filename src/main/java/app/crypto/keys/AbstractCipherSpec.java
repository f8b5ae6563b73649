package app.crypto.keys;

import org.bouncycastle.crypto.b_2;

public abstract class AbstractCipherSpec implements b_2 {
}
