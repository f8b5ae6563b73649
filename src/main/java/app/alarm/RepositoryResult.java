/*
 * Marks result types handed to ResultHandler; declares no methods.
 */
package app.alarm;

public interface RepositoryResult {
}
