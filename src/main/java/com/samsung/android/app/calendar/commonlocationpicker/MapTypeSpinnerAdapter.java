/*
 * Spinner adapter that offers a choice between Google and Kakao maps. The closed spinner shows
 * only the chosen map's icon. Each drop-down row shows an icon and a label; the selected row is
 * drawn in an accent color and shows a check mark. The adapter learns which row is selected by
 * asking a SelectedPositionProvider, held weakly, each time it builds a drop-down row, so changing
 * the selection needs no call on the adapter. Rows are reused when the spinner passes in a
 * recycled view.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

public final class MapTypeSpinnerAdapter extends BaseAdapter {
    /**
     * Fixed two-entry list; positions 0 and 1 map to GOOGLE_MAP and KAKAO_MAP, and every
     * position-based method indexes into it.
     */
    public final List mapTypes = Stream.of(Constants.MapType.GOOGLE_MAP, Constants.MapType.KAKAO_MAP).toList();
    public final Context context;
    public final ColorStateList normalTextColor;
    public final ColorStateList selectedTextColor;
    /**
     * Held weakly so the adapter does not keep the provider alive; once the provider is collected,
     * no row counts as selected.
     */
    public final WeakReference selectionRef;

    /**
     * Both color lists are resolved once here and reused for every drop-down row.
     */
    public MapTypeSpinnerAdapter(Context context, SelectedPositionProvider selectedPositionProvider) {
        this.context = context;
        this.normalTextColor = ContextCompat.getColorStateList(context, R.color.navigation_mode_button_text);
        int selectedColorRes;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The selected color resource is fixed and resolved against the context's theme, while the
        // normal color comes through ContextCompat.
        selectedColorRes = R.color.opentheme_primary_dark_color;
        this.selectedTextColor = ResourcesCompat.getColorStateList(resources, selectedColorRes, theme);
        this.selectionRef = new WeakReference(selectedPositionProvider);
    }

    public final int getCount() {
        return this.mapTypes.size();
    }

    public final Object getItem(int i) {
        return this.mapTypes.get(i);
    }

    /**
     * The row id comes from the map type's getType value rather than from the position.
     */
    public final long getItemId(int i) {
        return (long) ((Constants.MapType) this.mapTypes.get(i)).getType();
    }

    /**
     * Builds the closed-spinner view, which shows only the icon of the map type at this position;
     * no label is set.
     */
    public final View getView(int position, View view, ViewGroup parent) {
        View inflatedView;
        // A recycled view is reused as-is and only its icon is replaced.
        if (view == null) {
            inflatedView = LayoutInflater.from(this.context).inflate(R.layout.location_map_type_spinner_view, parent, false);
        } else {
            inflatedView = view;
        }
        ImageView mapTypeIcon = (ImageView) inflatedView.findViewById(R.id.map_type_icon);
        switch ((Constants.MapType) this.mapTypes.get(position)) {
            case GOOGLE_MAP:
                mapTypeIcon.setImageResource(R.drawable.maps_pin_google);
                break;
            case KAKAO_MAP:
                mapTypeIcon.setImageResource(R.drawable.kakao_map);
                break;
            // Not reachable with the current two-entry list; adding a map type to mapTypes without
            // a case here makes this throw.
            default:
                throw new IllegalArgumentException();
        }
        return inflatedView;
    }

    /**
     * Builds one drop-down row: the label and icon come from the map type, and the text color and
     * check mark depend on whether this row is the selected one.
     */
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        String str;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.location_map_type_spinner_dropdown, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.map_type_dropdown_icon);
        TextView textView = (TextView) view.findViewById(R.id.map_type_text);
        View viewFindViewById = view.findViewById(R.id.map_type_dropdown_check);
        Constants.MapType map = (Constants.MapType) this.mapTypes.get(i);
        // A row is selected only if the provider is still reachable and its position equals this
        // row's index. For example, if the provider returns 1, row 1 (Kakao) is highlighted and
        // row 0 is not. A null position from the provider would throw when unboxed.
        boolean isSelected = ((Boolean) Optional.ofNullable((SelectedPositionProvider) this.selectionRef.get())
                .filter(new NonNullPredicate())
                .map(provider -> ((SelectedPositionProvider) provider).getSelectedPosition().intValue() == i)
                .orElse(false)).booleanValue();
        switch (map) {
            case GOOGLE_MAP:
                str = this.context.getString(R.string.location_map_type_google_map);
                break;
            case KAKAO_MAP:
                str = this.context.getString(R.string.location_map_type_kakao_map);
                break;
            default:
                throw new IllegalArgumentException();
        }

        textView.setText(str);
        // Any type that is not GOOGLE_MAP gets the Kakao icon; the switch above has already
        // rejected types other than these two.
        int drawableRes = map == Constants.MapType.GOOGLE_MAP ? R.drawable.maps_pin_google : R.drawable.kakao_map;

        // In drop-down rows the icon is set as the background, whereas getView sets it as the
        // image.
        imageView.setBackgroundResource(drawableRes);
        ColorStateList colorStateList = isSelected ? this.selectedTextColor : this.normalTextColor;

        textView.setTextColor(colorStateList);
        // Views are recycled, so both the color and the check mark are set on every bind to clear
        // state left from another row.
        ViewUtils.setVisibleOrGone(viewFindViewById, isSelected);

        return view;
    }
}
