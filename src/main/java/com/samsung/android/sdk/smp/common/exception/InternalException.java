// Stand-in for the marketing-push (SMP) SDK's InternalException and its kinds: failures inside the SDK's handling of a marketing message.
package com.samsung.android.sdk.smp.common.exception;

public class InternalException extends Exception {

    public InternalException() {
        super();
    }

    public InternalException(String message) {
        super(message);
    }

    public static class WrongMarketingDataException extends InternalException {
        public WrongMarketingDataException() { super(); }
        public WrongMarketingDataException(String message) { super(message); }
    }

    public static class InvalidArgumentException extends InternalException {
        public InvalidArgumentException() { super(); }
        public InvalidArgumentException(String message) { super(message); }
    }

    public static class InvalidReferrerException extends InternalException {
        public InvalidReferrerException() { super(); }
        public InvalidReferrerException(String message) { super(message); }
    }

    public static class InvalidDataException extends InternalException {
        public InvalidDataException() { super(); }
        public InvalidDataException(String message) { super(message); }
    }

    public static class NotSupportedTypeException extends InternalException {
        public NotSupportedTypeException() { super(); }
        public NotSupportedTypeException(String message) { super(message); }
    }

    public static class IllegalPushChannelException extends InternalException {
        public IllegalPushChannelException() { super(); }
        public IllegalPushChannelException(String message) { super(message); }
    }

    public static class ImageDecodingException extends InternalException {
        public ImageDecodingException() { super(); }
        public ImageDecodingException(String message) { super(message); }
    }

    public static class AppIconNotfoundException extends InternalException {
        public AppIconNotfoundException() { super(); }
        public AppIconNotfoundException(String message) { super(message); }
    }

    public static class BuildClientsException extends InternalException {
        public BuildClientsException() { super(); }
        public BuildClientsException(String message) { super(message); }
        /** The SMP error code (e.g. "SMP_0401") reported for the failed initialisation, with its message. */
        public BuildClientsException(String code, String message) { super(message); this.code = code; }
        public String code;
    }

    public static class DBException extends InternalException {
        public DBException() { super(); }
        public DBException(String message) { super(message); }
    }

    public static class LocaleNotMatchException extends InternalException {
        public LocaleNotMatchException() { super(); }
        public LocaleNotMatchException(String message) { super(message); }
    }

    public static class DisplayErrorDueToDoNotDisturbTimeException extends InternalException {
        public DisplayErrorDueToDoNotDisturbTimeException() { super(); }
        public DisplayErrorDueToDoNotDisturbTimeException(String message) { super(message); }
    }
}
