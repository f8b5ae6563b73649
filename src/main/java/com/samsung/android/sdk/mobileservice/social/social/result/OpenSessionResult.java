/*
 * Immutable pair holding an integer result code and a typed payload, both fixed at construction
 * and read through getters.
 */
package com.samsung.android.sdk.mobileservice.social.social.result;

public class OpenSessionResult<T> {
    private final int result;
    private final T data;

    public OpenSessionResult(int result, T data) {
        this.result = result;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getResult() {
        return result;
    }
}
