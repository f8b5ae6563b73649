/*
 * Deletes each File it is given and ignores delete's boolean result; any non-File argument throws
 * ClassCastException.
 */
package app.dbcleanup;

import java.io.File;
import java.util.function.Consumer;

public final class FileDeleter implements Consumer {
  public final void accept(Object t) {
    ((File)t).delete();
  }
}
