/*
 * Interface for objects that supply a String through getName.
 */
package app.text2;

public interface TextProvider {
    String getName();
}
