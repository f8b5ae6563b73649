/*
 * Holds nine raw lists, each created empty when the object is built; the fields are final, so
 * callers can add or clear rows but cannot swap in a different list.
 */
package app.dbcleanup;

import java.util.ArrayList;

public final class CleanupLists {
   public final ArrayList reminders = new ArrayList();
   public final ArrayList contents = new ArrayList();
   public final ArrayList attachedFiles = new ArrayList();
   public final ArrayList cardData = new ArrayList();
   public final ArrayList alarmEvents = new ArrayList();
   public final ArrayList dates = new ArrayList();
   public final ArrayList locationEvents = new ArrayList();
   public final ArrayList occasionEvents = new ArrayList();
   public final ArrayList alarmPreNotify = new ArrayList();
}
