/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package moneta.parcel2;

public final class MemoryUtils {
}
