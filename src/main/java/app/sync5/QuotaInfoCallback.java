/*
 * Handles the result of a quota query for a command provider. While the result is null and the
 * provider's counter is below 2, it reissues the query with a new callback of this type. Otherwise
 * it sends the used and total sizes to observers of the quota-updated URI and resets the counter.
 * The counter lives on the provider, so every callback in one retry chain shares it.
 */
package app.sync5;

import reminder.data.ReminderProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.reminder.data.commandprovider.CommandProvider;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.scsp.framework.storage.quota.QuotaInfo;

public final class QuotaInfoCallback implements SyncUtils.QuotaInfoListener {
   public final CommandProvider commandProvider;

   public QuotaInfoCallback(CommandProvider provider) {
      this.commandProvider = provider;
   }

   @Override
   public final void onComplete(QuotaInfo quotaInfo) {
      CommandProvider provider = this.commandProvider;
      // Ask again, up to two times, while no quota info came back
      if (provider.counter < 2 && quotaInfo == null) {
         // Starting from 0, two null results raise the counter to 2, so a third null result falls
         // through and reports zeros; that makes at most three queries in all.
         ++provider.counter;
         SyncUtils.getQuotaInfo(provider.getContext(), null, new QuotaInfoCallback(provider));
      } else {
         // Both values stay 0.0 when no quota info arrived after the retries.
         double used = 0.0;
         double total = 0.0;
         if (quotaInfo != null) {
            used = quotaInfo.used.size;
            total = quotaInfo.quota.size;
         }

         // The sizes travel as query parameters, each formatted by String.valueOf; with no info,
         // both read 0.0.
         Uri uri = ReminderProvider.quotaUpdatedUri.buildUpon().appendQueryParameter("used_quota", String.valueOf(used)).appendQueryParameter("total_quota", String.valueOf(total)).build();
         Context context = provider.getContext();
         // Without a context or resolver the notification is skipped, but the counter is still
         // reset below.
         if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
               resolver.notifyChange(uri, null, 0);
            }
         }

         // Reset so the provider's next quota request starts with the full retry count.
         provider.counter = 0;
      }
   }
}
