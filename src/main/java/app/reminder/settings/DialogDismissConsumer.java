/*
 * Consumer that calls onDialogDismissed on the DialogListener passed to it.
 */
package app.reminder.settings;

import java.util.function.Consumer;

public final class DialogDismissConsumer implements Consumer {
   @Override
   public final void accept(Object o) {
      ((DialogListener)o).onDialogDismissed();
   }
}
