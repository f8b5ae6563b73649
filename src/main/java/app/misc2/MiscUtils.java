/*
 * Static helpers: the epoch millis of today's local midnight, coroutine exception dispatch, and
 * byte array concatenation.
 */
package app.misc2;


import java.util.Calendar;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class MiscUtils {
    public static final long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone; for example, 14:35:20.500 today becomes 00:00:00.000 of the
        // same day.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Clear minute, second and millisecond, then the hour of day.
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.set(11, 0);
        return calendar.getTimeInMillis();
    }

    public static final long getDayStartMillisBackup() {
        return MiscUtils.getDayStartMillis();
    }

    public static final void handleCoroutineException(Throwable e, kotlin.coroutines.CoroutineContext context) {
        // A DispatchException only wraps the real failure, so its cause is what gets reported.
        if(e instanceof DispatchException) {
            e = ((DispatchException)e).getCause();
        }
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if(handler != null) {
                handler.handleException(context, e);
                return;
            }
        }
        catch(Throwable e1) {
            // If the handler itself throws, its error is wrapped with the original attached as
            // suppressed. This is skipped when the handler rethrew the original unchanged.
            if(e != e1) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", e1);
                wrapped.addSuppressed(e);
                e = wrapped;
            }
            kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, e);
            return;
        }
        // Reached when the context has no CoroutineExceptionHandler; the error then goes to the
        // uncaught-exception path.
        kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, e);
    }

    public static byte[] concatByteArrays(byte[]... arrays) {
        int totalLength = 0;
        // The first pass sizes the result; a null element throws NullPointerException here.
        for(int i = 0; i < arrays.length; ++i) {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for(int i = 0; i < arrays.length; ++i) {
            byte[] array = arrays[i];
            int length = array.length;
            // Each array is copied at the running offset: {1,2} and {3} give {1,2,3}, and no
            // arguments give an empty array.
            System.arraycopy(array, 0, result, offset, length);
            offset += length;
        }
        return result;
    }
}
