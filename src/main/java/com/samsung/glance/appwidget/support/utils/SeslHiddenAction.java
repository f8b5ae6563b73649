package com.samsung.glance.appwidget.support.utils;

import androidx.glance.appwidget.k_2;

public abstract class SeslHiddenAction {
   /**
    * Action holding -1, used as the no-action marker.
    */
   public static final k_2 NO_ACTION = new k_2(-1);
}
