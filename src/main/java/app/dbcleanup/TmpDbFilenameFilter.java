/*
 * Accepts file names starting with reminder_tmp_comp.db, including suffixed ones such as a
 * -journal file; the directory is ignored.
 */
package app.dbcleanup;

import java.io.File;
import java.io.FilenameFilter;

public final class TmpDbFilenameFilter implements FilenameFilter {
  public final boolean accept(File dir, String name) {
    return name.startsWith("reminder_tmp_comp.db");
  }
}
