package auth;

import java.security.Principal;

/**
 * Interface for credentials that define a user principal's identity.
 */
public interface Credentials {

    /**
     * Returns the password associated with the principal.
     */
    String getPassword();

    /**
     * Returns the user principal associated with these credentials.
     */
    Principal getUserPrincipal();
}
