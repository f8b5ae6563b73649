/*
 * Base for landing handlers: subclasses implement handle, and the constructor takes its
 * ProgressTracker by casting the factory's delegate.
 */
package app.landing;

import progress.ProgressTracker;

import java.io.IOException;

public abstract class LandingHandler {

  public abstract void handle(LandingTarget landingTarget, ProgressTracker tracker) throws IOException;

  public final ProgressTracker target;

  public LandingHandler(final LandingIntentFactory parse) {
    this.target = (ProgressTracker) parse.delegate;
  }
}
