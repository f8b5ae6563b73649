package com.samsung.glance.appwidget.support.layout;

public abstract class SeslGridLayoutComposables {
   /**
    * Shared composable singleton used by the grid layout.
    */
   public static final androidx.compose.runtime.internal.f lambda1 = new androidx.compose.runtime.internal.f(ComposableSingletons$SeslGridLayoutKt$lambda_1$1.INSTANCE, 1355146970, false);
}
