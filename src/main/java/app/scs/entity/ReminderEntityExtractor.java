/*
 * Extracts a reminder entity from inputText through the ScsApi client held in a ClientHolder, and
 * returns it as a ReminderSuggestedInOutResult. The work runs as an ExtractTask on a new
 * single-thread executor, with a bounded wait. The result Bundle must carry resultCode 1, valid
 * place and state names, and start and end indices. An unavailable client, a timeout, an
 * exception, a wrong code or a bad enum name each yields ReminderSuggestedInOutResult.EMPTY rather
 * than null.
 */
package app.scs.entity;

import android.os.Bundle;

import app.client.ClientHolder;

import com.samsung.android.app.calendar.commonlocationpicker.ReminderSuggestionMapper;
import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult;
import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity;
import app.reminder.extract.ExtractTask;
import app.reminder.extract.ReminderEntityResult;
import app.reminder.extract.ScsApi;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

public final class ReminderEntityExtractor implements Supplier<ReminderSuggestedInOutResult>
{
    private static final String LOG_TAG = "ScsApi@ReminderEntityExtractor";

    /**
     * The client is read from this holder at each get call, not at construction.
     */
    public final ClientHolder scsApiHolder;
    public final String       inputText;

    public ReminderEntityExtractor(ClientHolder holder, String text)
    {
        scsApiHolder = holder;
        inputText = text;
    }

    @Override
    public ReminderSuggestedInOutResult get()
    {
        // The language comes from the default locale at call time, so a locale change affects the
        // next call.
        String language = Locale.getDefault().getLanguage();
        // The holder's client must be a ScsApi, or this cast throws ClassCastException out of get.
        ScsApi scsApi = (ScsApi) scsApiHolder.client;
        SpaceUtils.logDebug(LOG_TAG, "ReminderEntity extract - language: " + language);
        ReminderEntityResult reminderEntityResult = null;

        if (!scsApi.available)
        {
            SpaceUtils.logError(LOG_TAG, "Feature.FEATURE_TEXT_GET_REMINDER_ENTITY not supported!");
        }
        else
        {
            // A new executor is created on each call and shut down in the finally block below.
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future future = service.submit(new ExtractTask(scsApi, language, inputText));
            Bundle bundle;
            // Wait at most 3 seconds for the extraction result
            try
            {
                bundle = (Bundle) future.get(3000L, TimeUnit.MILLISECONDS);
            }
            catch (TimeoutException e)
            {
                // cancel(true) interrupts the extraction thread if it is still running after the
                // wait.
                future.cancel(true);
                SpaceUtils.logError(LOG_TAG, "Timeout in requestExtract : " + e.getMessage());
                bundle = null;
            }
            catch (Exception e)
            {
                SpaceUtils.logError(LOG_TAG, "Exception occurred in requestExtract : " + e.getMessage());
                bundle = null;
            }
            finally
            {
                // shutdownNow runs on every path, including success, so no executor thread
                // outlives the call.
                service.shutdownNow();
            }

            if (bundle == null)
            {
                SpaceUtils.logError(LOG_TAG, "ReminderEntityExtractor.extract(). ContentResolver result is null!!");
            }
            else
            {
                // Bundle.getInt returns 0 for a missing key, so a missing resultCode is treated as
                // a failure.
                int resultCode = bundle.getInt("resultCode");
                if (resultCode != 1)
                {
                    SpaceUtils.logError(LOG_TAG, "unexpected resultCode! resultCode: " + resultCode);
                }
                else
                {
                    // valueOf throws if either string is missing or unknown; that case yields no
                    // result.
                    ReminderEntity.Place place;
                    ReminderEntity.State state;
                    try
                    {
                        place = ReminderEntity.Place.valueOf(bundle.getString("reminderPlace"));
                        state = ReminderEntity.State.valueOf(bundle.getString("reminderState"));
                    }
                    catch (IllegalArgumentException | NullPointerException e)
                    {
                        SpaceUtils.logError(LOG_TAG, "Invalid place or state in result : " + e.getMessage());
                        return ReminderSuggestedInOutResult.EMPTY;
                    }
                    // Missing indices read as 0.
                    int startIndex = bundle.getInt("startIndex");
                    int endIndex = bundle.getInt("endIndex");
                    reminderEntityResult = new ReminderEntityResult();
                    reminderEntityResult.place = place;
                    reminderEntityResult.state = state;
                    reminderEntityResult.startIndex = startIndex;
                    reminderEntityResult.endIndex = endIndex;
                }
            }
        }

        // Both a null entity and a null from the mapper give an empty Optional, which falls
        // through to EMPTY.
        Optional<ReminderSuggestedInOutResult> optionalResult = Optional.ofNullable(reminderEntityResult)
                .map(new ReminderSuggestionMapper(1));

        return optionalResult.orElse(ReminderSuggestedInOutResult.EMPTY);
    }
}
