/*
 * Abstract base passing nulls and false flags to the inherited constructor.
 */
package app.credentials;

import androidx.credentials.t_2;

public abstract class CredentialBase extends t_2 {

    protected CredentialBase() {
        super(null, null, null, false, false, null);
    }
}
