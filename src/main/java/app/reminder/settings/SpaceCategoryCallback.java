/*
 * Serves two unrelated roles on one target object. As a space-category callback, the target is a
 * SyncSettingsPresenter: the result sets or resets the default storage, then a Single delivers it
 * on the main thread to a presenter listener tracked in the presenter's disposables. As a
 * ThrowableRunnable, the target is a Thread and run waits for it to end.
 */
package app.reminder.settings;

import android.content.Context;

import app.alarm.ReminderUtils2;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.scsp.error.FaultBarrier;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SpaceCategoryCallback implements com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback, FaultBarrier.ThrowableRunnable {
   private final Object target;

   public SpaceCategoryCallback(Object target) {
       this.target = target;
   }

   @Override
   public void onSpaceCategory(SpaceCategory category) {
      SyncSettingsPresenter syncPresenter = (SyncSettingsPresenter)target;
      io.reactivex.disposables.CompositeDisposable disposables = syncPresenter.disposables;
      Context context = syncPresenter.context;
      io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
      // With no category, the default storage is reset and an empty string is emitted to
      // SettingsListCallback instead of a category.
      if (category == null) {
         ReminderUtils2.resetDefaultStorage(context);
         Single<Object> single = Single.just((Object) "");
         // Storage is written on the calling thread before subscribing, and only the listener hop
         // is scheduled; errors go to RxJava's global error handler.
         disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsListCallback(syncPresenter), onError));
         return;
      }
      ReminderUtils2.setDefaultStorage(context, category.getGroupId(), category.getSpaceId(), category.getType());
      Single<Object> single = Single.just((Object) category);
      disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategorySelectedListener(syncPresenter), onError));
   }

   @Override
   public void run() throws InterruptedException {
      ((Thread)target).join();
   }
}
