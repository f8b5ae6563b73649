/*
 * Contract for checking, building, comparing and hashing typed values parsed from strings, each
 * parse step taking a Normalizer.
 */
package app.validation;

public interface Validator {
	public abstract Object createValue(String value, Normalizer normalizer);

	public abstract int getIdType();

	public abstract boolean isValid(String value, Normalizer normalizer);

	public abstract boolean sameValue(Object first, Object second);

	public abstract void checkValid(String value, Normalizer normalizer);

	public abstract int valueHashCode(Object value);
}
