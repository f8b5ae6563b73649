/*
 * Gives the edge panel list a new EdgeListFactory, built on the application context, for every
 * request. The request intent is not read.
 */
package com.samsung.android.app.reminder.remote.edge;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.edge.EdgeListFactory;

public class EdgePanelListService extends RemoteViewsService {

  @Override
  public final RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new EdgeListFactory(getApplicationContext());
  }
}
