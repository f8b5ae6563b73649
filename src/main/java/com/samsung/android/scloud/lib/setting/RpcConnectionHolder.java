/*
 * Mutable holder for one RpcServiceState reference, null until assigned.
 */
package com.samsung.android.scloud.lib.setting;

public final class RpcConnectionHolder {
    public RpcServiceState service;
}
