// Stand-in for the Samsung mobile-service SDK's CommonResultStatus: the code and message of a service answer (1 = success).
package com.samsung.android.sdk.mobileservice.common.result;

public class CommonResultStatus {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;
    /** The service is not there (no Samsung account / mobile service agent on this device). */
    public static final int SERVICE_NOT_AVAILABLE = 401;

    private final int mCode;
    private final String mMessage;
    private final String mDisplayMessage;
    private final String mAgentCode;

    public CommonResultStatus(int code) {
        this(code, null, null);
    }

    public CommonResultStatus(int code, String message, String displayMessage) {
        this(code, message, displayMessage, null);
    }

    /** agentCode: the agent's own error code (text), when it reported one. */
    public CommonResultStatus(int code, String message, String displayMessage, String agentCode) {
        this.mCode = code;
        this.mMessage = message;
        this.mDisplayMessage = displayMessage;
        this.mAgentCode = agentCode;
    }

    public static CommonResultStatus notAvailable() {
        return new CommonResultStatus(SERVICE_NOT_AVAILABLE, "Samsung mobile service is not available on this device", null);
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDisplayMessage() {
        return mDisplayMessage;
    }

    public String getAgentCode() {
        return mAgentCode;
    }

    @Override
    public String toString() {
        return "CommonResultStatus{code=" + mCode + ", message=" + mMessage + "}";
    }
}
