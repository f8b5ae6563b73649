/*
 * Contract for turning a raw string into normalized form and for testing whether a string is
 * accepted.
 */
package app.validation;

public interface Normalizer {
	public abstract String normalize(String value);

	public abstract boolean accepts(String value);
}
