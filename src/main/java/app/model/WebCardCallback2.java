/*
 * Receives loaded web card data for one reminder and saves it through the sync repository's
 * client, cast to ReminderLocalDataSource. On success, the reminder's uuid is removed from the
 * shared cache and the cache manager is set all dirty. Failure is passed to NoOpCallback, so it is
 * ignored. refresh does nothing.
 */
package app.model;

import app.space.sync.ReminderLocalDataSource;

import com.samsung.android.app.reminder.base.webcard.WebCardCallback;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;

import datasource.CloudSyncHandle;

public final class WebCardCallback2 implements WebCardCallback {
   public final DataCallback.RequestType requestType;
   public final Reminder reminder;
   public final SyncRepository syncRepository;

   @Override
   public final void refresh() {
   }

   public WebCardCallback2(SyncRepository syncRepository, Reminder reminder, DataCallback.RequestType requestType) {
      this.syncRepository = syncRepository;
      this.reminder = reminder;
      this.requestType = requestType;
   }

   @Override
   public final void onCardLoaded(CardData cardData) {
      Reminder reminder = this.reminder;
      String uuid = reminder.getUuid();
      CloudSyncHandle syncClient = this.syncRepository.syncClient;
      SingleUuidSuccessCallback onSuccess = new SingleUuidSuccessCallback(uuid);
      NoOpCallback onFailed = new NoOpCallback();
      boolean isNew = false;
      // isNew reflects the reminder as it stands when the card arrives: it is true only when
      // getCardData returns null, and false when any card data is already attached.
      if (reminder.getCardData() == null) {
         isNew = true;
      }

      ((ReminderLocalDataSource)syncClient).saveWebCardData(uuid, cardData, this.requestType, onSuccess, onFailed, isNew);
   }
}
