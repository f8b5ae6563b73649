/*
 * Inflates the shared suggestion row layout and keeps its icon, title and divider views in a
 * SuggestionViewHolder, which it sets as the view's tag.
 */
package app.suggestion;

import com.samsung.android.app.reminder.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.autocomplete.AutoCompleteItem;

public abstract class SuggestionItemBase extends AutoCompleteItem {

    @Override
    public final View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(2131559212, parent, false);
        SuggestionViewHolder holder = new SuggestionViewHolder();
        holder.icon = view.findViewById(R.id.icon);
        holder.title = view.findViewById(R.id.title);
        holder.divider = view.findViewById(R.id.divider);
        // Subclasses read this holder back with getTag in bindView, so a row must be created here
        // before it is bound.
        view.setTag(holder);
        return view;
    }
}
