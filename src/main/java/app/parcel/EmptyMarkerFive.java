/*
 * Declares an empty final class that holds no fields or methods.
 */
package app.parcel;

public final class EmptyMarkerFive {}
