/*
 * Holds a string key and an IndexedFlag payload, handed to LandingHandler.handle.
 */
package app.landing;

import ui.list.util.IndexedFlag;

public final class LandingTarget {
  public final IndexedFlag payload;
  public final String key;

  public LandingTarget(String key, IndexedFlag payload) {
    this.payload = payload;
    this.key = key;
  }
}
