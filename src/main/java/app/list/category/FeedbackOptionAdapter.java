/*
 * ArrayAdapter that shows each string option in a newly inflated row, keeping the text and one
 * marker view visible and hiding the image and the other view.
 */
package app.list.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class FeedbackOptionAdapter extends ArrayAdapter {
    public final FeedbackViewHolder owner;

    public FeedbackOptionAdapter(FeedbackViewHolder feedbackViewHolder, Context context, String[] strArr) {
        super(context, 2131558428, strArr);
        this.owner = feedbackViewHolder;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the parent is passed only to supply layout params,
        // since attach is false.
        View inflate = LayoutInflater.from(this.owner.itemView.getContext()).inflate(2131560166, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(2131363238);
        ImageView imageView = (ImageView) inflate.findViewById(2131362231);
        View findViewById = inflate.findViewById(2131362475);
        // Setting visibility explicitly on all three views gives every row the same text-only
        // look.
        inflate.findViewById(2131363406).setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        findViewById.setVisibility(View.GONE);
        // getItem returns the string at position i of the array passed to the constructor.
        textView.setText((CharSequence) getItem(i));
        return inflate;
    }
}
