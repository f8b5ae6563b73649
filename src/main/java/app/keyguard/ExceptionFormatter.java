/*
 * Appends the exception's toString text to the builder and returns the builder's whole content.
 */
package app.keyguard;

public abstract class ExceptionFormatter
{
    public static String appendException(Exception exception, StringBuilder sb)
    {
        sb.append( exception.toString() );
        return sb.toString();
    }

}
