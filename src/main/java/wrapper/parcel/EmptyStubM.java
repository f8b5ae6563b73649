/*
 * Declares an empty final class with no fields or methods of its own.
 */
package wrapper.parcel;

public final class EmptyStubM {
}
