/*
 * Closeable prepared statement: bind parameters, step through result rows, read columns by index,
 * then reset it for reuse.
 */
package db;

public interface SqlStatement extends AutoCloseable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindText(int i, String str);

    byte[] getBlob(int i);

    int getColumnCount();

    String getColumnName(int i);

    double getDouble(int i);

    long getLong(int i);

    String getText(int i);

    boolean isNull(int i);

    void reset();

    boolean step();

    /**
     * Reads column 0 of the current row as a boolean, where any nonzero long is true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }
}
