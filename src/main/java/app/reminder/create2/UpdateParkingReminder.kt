/*
 * Given a location fix, writes it into the bundle and updates the existing reminder with the given
 * uuid through UpdateReminderSource. Success goes to UpdateSuccessHandler. Errors are only logged
 * as warnings through UpdateErrorLogger, so a failed update is not reported back. Unlike the
 * create path, no subscribeOn is applied, so the source starts on the thread that calls invoke.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import repositories.RepositoryProvider
import com.samsung.android.app.reminder.data.provider.ReminderCallbackAdapter
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

internal class UpdateParkingReminder(
    private val owner: ParkingReminderCreator,
    private val bundle: Bundle,
    private val context: Context,
    private val uuid: String,
) : (Coordinates) -> Unit {
    override fun invoke(coordinates: Coordinates) {
        ParkingReminderCreator.fillLocationInfo(coordinates, bundle, context)

        // Either value may be null; both are only logged.
        val name: String? = bundle.getString("CreateParkingReminderLocationName")
        val utterance: String? = bundle.getString("CreateParkingReminderUtterance")
        WelnetixUtils.logDebugIfEnabled("[CREATE PARKING REMINDER] Target Uuid($uuid) Loc Name($name) Utter($utterance)")
        val single = SingleCreate(
            UpdateReminderSource(
                RepositoryProvider.getReminderRepository(context),
                uuid,
                owner,
                context,
                bundle
            )
        )
        val observer = ConsumerSingleObserver(
            UpdateSuccessHandler(),
            ReminderCallbackAdapter(UpdateErrorLogger()),
        )
        single.subscribe(observer)
        owner.disposables.add(observer)
    }
}
