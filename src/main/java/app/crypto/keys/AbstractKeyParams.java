/*
 * Abstract key parameter record that adds nothing to BaseKeyRecord.
 */
package app.crypto.keys;

public abstract class AbstractKeyParams extends BaseKeyRecord {
}
