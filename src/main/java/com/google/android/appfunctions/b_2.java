/*
 * Receiver object for the block in e_2.a. It holds a GenericDocumentBuilder made with three empty
 * strings and an empty Bundle.
 */
package com.google.android.appfunctions;

import android.os.Bundle;

import common.GenericDocumentBuilder;

public final class b_2 {

  public final GenericDocumentBuilder a;
  public final Bundle b;

  public b_2() {
    this.a = new GenericDocumentBuilder("", "", "");
    this.b = new Bundle();
  }
}
