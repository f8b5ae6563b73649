/*
 * Abstract key spec record that adds nothing to BaseKeyRecord.
 */
package app.crypto.keys;

public abstract class AbstractKeySpec extends BaseKeyRecord {
}
