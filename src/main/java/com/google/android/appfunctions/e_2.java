/*
 * Runs the block on a fresh b_2, then wraps the built document and the Bundle in a new d_2.
 */
package com.google.android.appfunctions;

import kotlin.jvm.functions.Function1;
public abstract class e_2 {

  public static final d_2 a(Function1 block) {
    b_2 receiver = new b_2();
    block.invoke(receiver);
    return new d_2(receiver.a.build(), receiver.b);
  }
}
