// Stands in for the SMP (marketing push) SDK's SmpConfiguration.ChannelInfo.Type: notification channel kinds (stored as ordinal + 1).
package com.samsung.android.sdk.smp;

public enum SmpConfiguration$ChannelInfo$Type {
    Notice,
    Marketing
}
