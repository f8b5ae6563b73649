/*
 * Mutable holder that the SignInOptions constructor reads its values from.
 */
package app.signin;

public final class SignInParams {

    public Boolean enabled;

    public String accountName;
}
