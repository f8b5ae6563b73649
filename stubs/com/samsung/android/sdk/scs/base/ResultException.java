// Stand-in for the maker's SCS SDK class com.samsung.android.sdk.scs.base.ResultException: the exception an SCS
// task fails with, carrying the task's result code (ResultErrorException passes it through its constructors).
package com.samsung.android.sdk.scs.base;

public class ResultException extends Exception {
    private final int resultCode;

    public ResultException(int resultCode) {
        super("result code " + resultCode);
        this.resultCode = resultCode;
    }

    public ResultException(int resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
