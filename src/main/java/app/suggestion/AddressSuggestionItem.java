/*
 * Represents one address prediction in an autocomplete suggestion list. It wraps an
 * AddressEntityResult, orders itself against other items, fills a row built by SuggestionItemBase
 * and exports its data as a Bundle. The result's type drives both the ordering, where type 1 goes
 * first on equal addresses, and the wording of the title. Colors come from the context held by the
 * ParserHolder, with fixed fallbacks when that context is gone.
 */
package app.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.autocomplete.AutoCompleteItem;
import app.keyguard.ViewVisibility;
import app.text.locale.LocaleUtils;
import app.autocomplete2.ContextDefaultColorAlt;
import app.autocomplete2.ParserHolder;

import app.autocomplete2.ContextAccentColor;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef;
import com.samsung.android.libcalendar.libautocomplete.AutoCompleteItem$Type;
import com.samsung.android.libcalendar.libautocomplete.data.AddressEntityResult;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;

public final class AddressSuggestionItem extends SuggestionItemBase {
    public final AddressEntityResult addressResult;
    public final ParserHolder contextProvider;
    /**
     * This fixed value and addressResult are the only fields that equals, hashCode and getExtras
     * use.
     */
    public final EntityType entityType = EntityType.MAP_ADDRESS;
    public final String text;

    public AddressSuggestionItem(String title, AddressEntityResult addressEntityResult, ParserHolder contextH) {
        this.text = title;
        this.addressResult = addressEntityResult;
        this.contextProvider = contextH;
    }

    @Override
    public final String getTitle() {
        return this.text;
    }

    @Override
    public final AutoCompleteItem$Type getType() {
        return AutoCompleteItem$Type.PREDICTION_PLACE;
    }

    /**
     * With the same type, addresses sort case-insensitively. With different types and exactly
     * equal addresses, type 1 goes first: this type 1 against type 2 gives -1, type 2 against type
     * 1 gives 1, and two types other than 1 give 0. Otherwise the case-insensitive order applies,
     * so addresses that differ only by case compare as 0.
     */
    @Override
    public final int compareTitle(AutoCompleteItem autoCompleteItem) {
        // Items of other classes use the inherited title comparison.
        if (!(autoCompleteItem instanceof AddressSuggestionItem)) {
            return super.compareTitle(autoCompleteItem);
        }
        AddressEntityResult addressEntityResult = ((AddressSuggestionItem) autoCompleteItem).addressResult;
        AddressEntityResult addressEntityResult2 = this.addressResult;
        String address = addressEntityResult2.getAddress();
        int type = addressEntityResult2.getType();
        String address2 = addressEntityResult.getAddress();
        int type2 = addressEntityResult.getType();
        Comparator<String> comparator = String.CASE_INSENSITIVE_ORDER;
        if (type == type2) {
            return comparator.compare(address, address2);
        }
        if (Objects.equals(address, address2)) {
            if (type == 1) {
                return -1;
            }
            return type2 == 1 ? 1 : 0;
        }
        return comparator.compare(address, address2);
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException when other is not an AutoCompleteItem.
        return compareTitle((AutoCompleteItem) other);
    }

    @Override
    public final void bindView(Context context, View itemView, String query, Integer order, HolderWeakRef weakRef) {
        // itemView must come from createView, whose tag is the SuggestionViewHolder; order must be
        // non-null.
        SuggestionViewHolder holder = (SuggestionViewHolder) itemView.getTag();
        // The divider shows on every row except the one at position 0.
        ViewVisibility.setVisibleOrGone(holder.divider, !order.equals(0));
        AddressEntityResult result = this.addressResult;
        int type = result.getType();
        // Types 1 and 2 each insert the address into their own format resource; any other type
        // shows the bare address.
        String format = type != 1 ? type != 2 ? result.getAddress() : context.getString(2131954149, result.getAddress()) : context.getString(2131954148, result.getAddress());
        holder.title.setText(format);
        if (LocaleUtils.isRtl()) {
            holder.title.setTextDirection(5);
        }
        // The context is fetched through contextRef on each bind; once it is cleared, the fixed
        // fallback color is used.
        holder.title.setTextColor(((Integer) Optional.ofNullable(this.contextProvider.parser.contextRef.get()).map(new ContextDefaultColorAlt()).orElse(-16777216)).intValue());
        holder.icon.setImageResource(2131231346);
        holder.icon.setColorFilter(((Integer) Optional.ofNullable(this.contextProvider.parser.contextRef.get()).map(new ContextAccentColor()).orElse(-7829368)).intValue());
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && AddressSuggestionItem.class == other.getClass()) {
            AddressSuggestionItem addressSuggestionItem = (AddressSuggestionItem) other;
            // The title text and contextProvider are ignored, so items with equal address results
            // are equal even with different titles; hashCode hashes the same two fields.
            if (this.entityType != addressSuggestionItem.entityType || !Objects.equals(this.addressResult, addressSuggestionItem.addressResult)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.entityType, this.addressResult);
    }

    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_entity_type", this.entityType);
        bundle.putSerializable("key_map_address", this.addressResult);
        return bundle;
    }
}
