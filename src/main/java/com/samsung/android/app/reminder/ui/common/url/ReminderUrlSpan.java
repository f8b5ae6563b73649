/*
 * Link span that draws its text with a chosen font family, style and pixel size, and ignores a
 * click when ClickGuard reports a repeated click on the widget. Only the URL and textSize survive
 * parceling: writeToParcel adds textSize after the parent's data, and the Parcel constructor reads
 * it in that same order. The Parcel constructor resets the family to sans-serif-light and the
 * style to NORMAL.
 */
package com.samsung.android.app.reminder.ui.common.url;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import app.ui.click.ClickGuard;

public class ReminderUrlSpan extends URLSpan {
    public int textSize;
    public String fontFamily;
    public int textStyle;

    public ReminderUrlSpan(Parcel in) {
        super(in);
        textSize = in.readInt();
        fontFamily = "sans-serif-light";
        textStyle = Typeface.NORMAL;
    }

    public ReminderUrlSpan(String url, int size, String fontFamily, int textStyle) {
        super(url);
        this.textSize = size;
        // An empty or null family falls back to sans-serif-light, so updateDrawState gets a named
        // family to pass to Typeface.create.
        this.fontFamily = !TextUtils.isEmpty(fontFamily) ? fontFamily : "sans-serif-light";
        this.textStyle = textStyle;
    }

    @Override
    public void onClick(View widget) {
        // When the guard reports true the click is dropped, and URLSpan.onClick, which opens the
        // URL, is not reached.
        if (ClickGuard.isDoubleClickView(widget)) return;
        super.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Font, size and fake bold are set first; the parent call afterwards applies the link
        // color and underline on top of them.
        ds.setFakeBoldText(false);
        ds.setTypeface(Typeface.create(this.fontFamily, this.textStyle));
        ds.setTextSize(this.textSize);
        super.updateDrawState(ds);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(textSize);
    }

    public static final Parcelable.Creator<ReminderUrlSpan> CREATOR =
            new Parcelable.Creator<ReminderUrlSpan>() {
                @Override
                public ReminderUrlSpan createFromParcel(Parcel source) {
                    return new ReminderUrlSpan(source);
                }

                @Override
                public ReminderUrlSpan[] newArray(int size) {
                    return new ReminderUrlSpan[size];
                }
            };
}
