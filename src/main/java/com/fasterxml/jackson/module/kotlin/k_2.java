/*
 * Holds one Version constant for this module, parsed once at class load from a version string plus
 * group and artifact ids.
 */
package com.fasterxml.jackson.module.kotlin;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;

public abstract class k_2 {
  /**
   * Version of this module.
   */
  public final static Version a = VersionUtil.parseVersion("2.12.7",
          "com.fasterxml.jackson.module",  "jackson-module-kotlin");
}
