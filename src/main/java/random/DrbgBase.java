/*
 * Abstract class with no members, so subclasses inherit no state.
 */
package random;

public abstract class DrbgBase {
}
