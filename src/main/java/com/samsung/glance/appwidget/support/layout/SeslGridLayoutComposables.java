/*
 * Holds one composable lambda, created once at class load under a fixed key with tracking turned
 * off.
 */
package com.samsung.glance.appwidget.support.layout;

public abstract class SeslGridLayoutComposables {
   public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1355146970, false, ComposableSingletons$SeslGridLayoutKt$lambda_1$1.INSTANCE);
}
