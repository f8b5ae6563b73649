/*
 * Represents an in/out reminder suggestion tied to a profile place, built from a
 * ReminderSuggestedInOutResult whose type must be 1 or 2. The place and the type together decide
 * the sort order and the row label, which is either one of two complete car strings or a place
 * name wrapped in a format chosen by type. The row view comes from SuggestionItemBase and the
 * colors from the SourceHolder's context, with fixed fallbacks. Equality, hashing and extras
 * depend only on the entity type and the result.
 */
package app.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import app.autocomplete.AutoCompleteItem;
import app.keyguard.ViewVisibility;
import app.text.locale.LocaleUtils;
import app.autocomplete2.ContextDefaultColorTwo;
import app.autocomplete2.SourceHolder;

import app.autocomplete2.ContextAccentColor;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef;
import com.samsung.android.libcalendar.libautocomplete.AutoCompleteItem$Type;
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace;
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

import java.util.Objects;
import java.util.Optional;

public final class ReminderSuggestionItem extends SuggestionItemBase {
    public final EntityType entityType = EntityType.REMINDER_IN_OUT_SUGGESTION;
    public final SourceHolder contextProvider;
    public final String text;
    public final ReminderSuggestedInOutResult suggestionResult;

    /**
     * Any result type other than 1 or 2 throws IllegalArgumentException before the holder is
     * stored, so later code only ever sees those two types.
     */
    public ReminderSuggestionItem(String title, ReminderSuggestedInOutResult reminderSuggestedInOutResult, SourceHolder contextH) {
        this.text = title;
        this.suggestionResult = reminderSuggestedInOutResult;
        int type = reminderSuggestedInOutResult.getType();
        if (type == 1 || type == 2) {
            this.contextProvider = contextH;
            return;
        }
        throw new IllegalArgumentException("Result type[" + type + "] is invalid");
    }

    @Override
    public final String getTitle() {
        return this.text;
    }

    @Override
    public final AutoCompleteItem$Type getType() {
        return AutoCompleteItem$Type.REMINDER_SUGGESTED_IN_OUT;
    }

    /**
     * With equal places, type 1 goes first: HOME type 1 against HOME type 2 gives -1, the reverse
     * gives 1, and equal types give 0. Different places follow place.compareTo, whatever the types
     * are.
     */
    @Override
    public final int compareTitle(AutoCompleteItem autoCompleteItem) {
        // Items of other classes use the inherited title comparison.
        if (!(autoCompleteItem instanceof ReminderSuggestionItem)) {
            return super.compareTitle(autoCompleteItem);
        }
        ReminderSuggestedInOutResult reminderSuggestedInOutResult = ((ReminderSuggestionItem) autoCompleteItem).suggestionResult;
        ReminderSuggestedInOutResult reminderSuggestedInOutResult2 = this.suggestionResult;
        ProfilePlace place = reminderSuggestedInOutResult2.getPlace();
        int type = reminderSuggestedInOutResult2.getType();
        ProfilePlace place2 = reminderSuggestedInOutResult.getPlace();
        int type2 = reminderSuggestedInOutResult.getType();
        if (Objects.equals(place, place2)) {
            if (type == 1) {
                return type2 == 1 ? 0 : -1;
            }
            return type2 == 1 ? 1 : 0;
        }
        return place.compareTo(place2);
    }

    @Override
    public final int compareTo(Object other) {
        return compareTitle((AutoCompleteItem) other);
    }

    @Override
    public final void bindView(Context context, View itemView, String query, Integer order, HolderWeakRef weakRef) {
        SuggestionViewHolder holder = (SuggestionViewHolder) itemView.getTag();
        // The divider is hidden only on the row at position 0.
        ViewVisibility.setVisibleOrGone(holder.divider, !order.equals(0));
        ReminderSuggestedInOutResult reminderSuggestedInOutResult = this.suggestionResult;
        ProfilePlace place = reminderSuggestedInOutResult.getPlace();
        String label;
        // The car place picks one of two complete strings by type and skips the format step below.
        if (ProfilePlace.CAR.equals(place)) {
            label = context.getString(reminderSuggestedInOutResult.getType() == 1 ? 2131952658 : 2131952659);
        } else {
            if (place == ProfilePlace.HOME) {
                label = context.getString(2131953745);
            } else if (place == ProfilePlace.WORK) {
                label = context.getString(2131954027);
            } else if (place == ProfilePlace.SCHOOL) {
                label = context.getString(2131953886);
            } else {
                // Any place other than car, home, work or school makes binding fail.
                throw new IllegalArgumentException("Unknown place: " + place);
            }
            // The place name goes into the format resource chosen by type, which is the same pair
            // of resources AddressSuggestionItem uses for types 1 and 2.
            label = String.format(context.getString(reminderSuggestedInOutResult.getType() == 1 ? 2131954148 : 2131954149), label);
        }
        holder.title.setText(label);
        if (LocaleUtils.isRtl()) {
            holder.title.setTextDirection(5);
        }
        // Once the context reference is cleared, the fixed fallback color is used.
        holder.title.setTextColor(((Integer) Optional.ofNullable(this.contextProvider.source.contextRef.get()).map(new ContextDefaultColorTwo()).orElse(-16777216)).intValue());
        holder.icon.setImageResource(2131231346);
        holder.icon.setColorFilter(((Integer) Optional.ofNullable(this.contextProvider.source.contextRef.get()).map(new ContextAccentColor()).orElse(-7829368)).intValue());
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && ReminderSuggestionItem.class == other.getClass()) {
            ReminderSuggestionItem reminderSuggestionItem = (ReminderSuggestionItem) other;
            // The text and contextProvider do not affect equality; hashCode hashes the same two
            // fields.
            if (this.entityType != reminderSuggestionItem.entityType || !Objects.equals(this.suggestionResult, reminderSuggestionItem.suggestionResult)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.entityType, this.suggestionResult);
    }

    /**
     * Exports the entity type and the result as serializable extras under fixed keys.
     */
    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_entity_type", this.entityType);
        bundle.putSerializable("reminder_suggested_in_out", this.suggestionResult);
        return bundle;
    }
}
