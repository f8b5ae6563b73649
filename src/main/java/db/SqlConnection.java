/*
 * Closeable database connection that compiles SQL text into an SqlStatement.
 */
package db;

public interface SqlConnection extends AutoCloseable {

    SqlStatement prepare(String str);
}
