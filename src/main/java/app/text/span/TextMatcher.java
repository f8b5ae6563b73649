/*
 * Holds one SpanPrefixHelper, created when the class loads, for shared use.
 */
package app.text.span;

public abstract class TextMatcher {
    public static final SpanPrefixHelper sharedInstance = new SpanPrefixHelper();
}
