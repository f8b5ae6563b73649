/*
 * Registers autocomplete data sources on a request session, choosing by the ordinal of the
 * autocomplete type passed to accept. Ordinal 0 adds the holder's history provider, which is
 * created the first time it is needed and cached on the holder. Ordinal 1 builds a prediction
 * provider from the holder's alarm time and this consumer's repetition type. It always predicts
 * date-time entities, and also map addresses when Google services are available. Ordinal 3 adds a
 * suggested in/out provider, and any other ordinal is only logged. Every branch writes into the
 * one session given at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.ui.detail.add.AddConstant;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType;
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.VelmelinCalendarApi;

import app.autocomplete.RequestSession;
import app.log2.Logger2;
import reminder.autocomplete.history.ReminderHistoryAutoCompleteProvider;
import app.parking.ParkingReminderHelper;
import app.scs.entity.PredictionBuilder;
import ui.addreminder.AddReminderListener;
import calendar.velmelin.RepetitionEntityModel;
import app.autocomplete2.PredictionProvider;
import app.autocomplete2.SuggestedInOutProvider;

import com.samsung.android.app.reminder.data.migration.restore.PredictionCallback;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class AutoCompleteTypeConsumer implements Consumer {
    public final ReminderTextViewHolder holder;
    public final Context context;
    public final RepetitionType repetitionType;
    public final RequestSession session;


    public AutoCompleteTypeConsumer(ReminderTextViewHolder vh, Context context, RepetitionType repetitionType, RequestSession session) {
        this.holder = vh;
        this.context = context;
        this.repetitionType = repetitionType;
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        Stream<EntityType> stream;
        // The argument must be an AddConstant.AutoCompleteType. Any other object throws
        // ClassCastException, and null throws NullPointerException at ordinal().
        AddConstant.AutoCompleteType type = (AddConstant.AutoCompleteType) o;
        int ordinal = type.ordinal();
        com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType rType;
        RequestSession session;
        if (ordinal != 0) {
            long alarmTime;
            if (ordinal == 1) {
                // When Google services are unavailable, only DATE_TIME is requested, so no
                // map-address suggestions are produced.
                if (FeatureUtils2.isGoogleServiceUnavailable(this.context)) {
                    stream = Stream.of(EntityType.DATE_TIME);
                } else {
                    stream = Stream.of(EntityType.DATE_TIME, EntityType.MAP_ADDRESS);
                }
                List<EntityType> entities = stream.collect(Collectors.toList());
                alarmTime = this.holder.alarmRemindTime;
                // The parking state controller is initialized on every ordinal-1 call, before the
                // prediction provider is built.
                ParkingReminderHelper.getStateController(this.context).initialize(this.context);
                PredictionCallback callback = new PredictionCallback(this.holder, 1);
                PredictionBuilder builder = new PredictionBuilder(this.context);
                rType = this.repetitionType;
                // The repetition model carries the repetition type and alarm time into the
                // builder. A new calendar API instance is attached to it before setModel.
                RepetitionEntityModel repetitionEntityModel = new RepetitionEntityModel(this.context, rType, alarmTime);
                repetitionEntityModel.calendarApi = new VelmelinCalendarApi(this.context);
                builder.setModel(repetitionEntityModel);
                PredictionProvider provider = new PredictionProvider(this.context, builder, entities, callback);
                // lastUpdateTime reuses the same alarm time that seeded the repetition model, so
                // both start from one value.
                provider.lastUpdateTime = alarmTime;
                session = this.session;
                session.addDataSource(provider);
                return;
            } else if (ordinal != 3) {
                StringBuilder sb = new StringBuilder();
                sb.append("[initAutoCompleteAdapter] not supportedTypes about ");
                sb.append(type);
                Logger2.logInfo("TextViewHolder", sb.toString());
                return;
            } else {
                boolean z;
                ReminderTextViewHolder reminderTextViewHolder = this.holder;
                // Car-related suggestions are on only for a non-group holder with car support
                // enabled. For example, groupFlag true gives false whatever carEnabled holds.
                if (reminderTextViewHolder.groupFlag || !reminderTextViewHolder.carEnabled) {
                    z = false;
                } else {
                    z = true;
                }
                session = this.session;
                session.addDataSource(new SuggestedInOutProvider(this.context, z));
                return;
            }
        }
        // Ordinal 0: the history provider is built once per holder and stored in
        // suggestionController. Later calls add the same instance, tied to the adapter the holder
        // had when it was created.
        if (this.holder.suggestionController == null) {
            int groupType = 0;
            AddReminderListener addPresenter = this.holder.presenter;
            // Without a presenter the group type stays 0. With one, the presenter must be an
            // AddPresenterImpl or the cast throws.
            if (addPresenter != null) {
                groupType = ((AddPresenterImpl) addPresenter).model.groupType;
            }
            this.holder.suggestionController = new ReminderHistoryAutoCompleteProvider(this.context, groupType, this.holder.adapter);
        }
        session = this.session;
        session.addDataSource(this.holder.suggestionController);
    }
}
