package app.io;

import app.util6.SystemUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {
    public static final int DEFAULT_FLAGS;
    public final boolean limited;
    public long startTime;
    public final int timeoutLimit;
    public int remaining;
    public boolean interrupted;
    private int markRemaining;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Zero disables the elapsed-time check. Time is measured from construction, not from each
     * read.
     */
    public long readTimeoutNanos = 0;

    /**
     * Constructor
     *
     * @param inputStream  the InputStream to read.
     * @param requestedTimeout the maximum number of bytes to read, 0 for no limit.
     */
    public TimeoutInputStream (InputStream inputStream, int requestedTimeout) {
        // Buffers 32768 bytes from the wrapped stream.
        super (inputStream, 32768);
        SystemUtils.isTrue (requestedTimeout >= 0);
        timeoutLimit = requestedTimeout;
        remaining = requestedTimeout;
        limited = requestedTimeout != 0;
        startTime = System.nanoTime ();
    }

    /**
     * Reads up to {@code len} bytes, capped by the remaining byte limit.
     *
     * @return the number of bytes read; -1 at end of stream, when the limit is
     * used up or the thread was interrupted; 0 if the underlying read timed out.
     */
    @Override
    public final int read (byte[] buffer, int offset, int len) throws IOException {
        if (interrupted) {
            return -1;
        }
        if (limited) {
            if (remaining <= 0) {
                return -1;
            }
        }
        // Thread.interrupted clears the thread's interrupt flag, so the interrupted field is what
        // keeps later reads returning -1.
        if (Thread.interrupted ()) {
            interrupted = true;
            return -1;
        }
        // A value of 0 would indicate no timeout on any read.
        if (readTimeoutNanos != 0) {
            // if read has gone too long, then throw an exception
            if (System.nanoTime () - startTime > readTimeoutNanos) {
                throw new SocketTimeoutException ("Read timeout");
            }
        }
        if (limited) {
            // Caps the request so a read never goes past the remaining limit.
            len = Math.min (remaining, len);
        }
        try {
            int bytesRead = super.read (buffer, offset, len);
            remaining -= bytesRead;
            return bytesRead;
        } catch (SocketTimeoutException e) {
            // Suppress this exception.
            return 0;
        }
    }

    @Override
    public synchronized void mark (int readlimit) {
        super.mark (readlimit);
        markRemaining = remaining;
    }

    @Override
    public final void reset () throws IOException {
        super.reset ();
        // Restores the budget to what it was when the mark was set.
        remaining = markRemaining;
    }
}
