/*
 * Holds one tip page's view for the pager's RecyclerView adapter and adds no state of its own.
 */
package app.onboarding.tip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TipPageViewHolder extends RecyclerView.ViewHolder
{
    public TipPageViewHolder( View view )
    {
        super( view );
    }
}
