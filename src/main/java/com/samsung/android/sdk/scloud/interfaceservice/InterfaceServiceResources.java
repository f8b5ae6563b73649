/*
 * Holds one constant integer resource identifier for a string named app_name, in classes that
 * cannot be instantiated.
 */
package com.samsung.android.sdk.scloud.interfaceservice;

public final class InterfaceServiceResources {
    private InterfaceServiceResources() {}

    public static final class  string {
        private string() { }
        public static final int app_name = 2131951715;
    }
}
