/*
 * Bundles five LRU caches that share one size limit, which the constructor gives every map.
 */
package com.fasterxml.jackson.module.kotlin;

import com.fasterxml.jackson.databind.util.LRUMap;

public final class p_2 {

  public final LRUMap a;
  public final LRUMap b;
  public final LRUMap c;
  public final LRUMap d;
  public final LRUMap e;

  public p_2(int maxEntries) {
    // The first LRUMap argument is the initial size and the second is the maximum, so passing 100
    // creates every map with room and limit 100.
    this.a = new LRUMap<>(maxEntries, maxEntries);
    this.b = new LRUMap<>(maxEntries, maxEntries);
    this.c = new LRUMap<>(maxEntries, maxEntries);
    this.d = new LRUMap<>(maxEntries, maxEntries);
    this.e = new LRUMap<>(maxEntries, maxEntries);
    // a sixth map is created but not kept
    new LRUMap<>(maxEntries, maxEntries);
  }
}
