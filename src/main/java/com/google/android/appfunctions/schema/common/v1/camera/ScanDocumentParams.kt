package com.google.android.appfunctions.schema.common.v1.camera

import java.util.Objects

public class ScanDocumentParams(
  val namespace: String,
  val id: String,
) {
  // Neither namespace nor id takes part in equality.
  override fun equals(other: Any?): Boolean {
    return other is ScanDocumentParams
  }

  override fun hashCode(): Int {
    // Objects.hash with no arguments always gives the same value, which agrees with equals
    // treating every instance alike.
    return Objects.hash()
  }
}
