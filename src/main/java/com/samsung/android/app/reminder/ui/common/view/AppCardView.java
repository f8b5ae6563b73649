/*
 * Shows one CardData in a FrameLayout by inflating one of three layouts chosen by the card type,
 * then filling its image, title and description views in a way specific to each type from 1 to 7.
 * bindCardData inflates only when the new type differs from cardType or the view has no children.
 * It hides the view and returns false for any other type. cardType is written into a
 * CardViewSavedState on save and read back on restore. getCardDescription reads the title and
 * description text back out of whatever layout is inflated.
 */
package com.samsung.android.app.reminder.ui.common.view;

import app.log2.Logger2;
import com.samsung.android.app.reminder.base.utils.NonEmptyStringPredicate;

import logging.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.webcard.WebCardUtils;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils;

import app.ui.dialog.CardViewSavedState;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import strings.StringUtils;

import app.keyguard.ViewVisibility;

import feature.FeatureChecker;

/*
 * Card view to display CardData with a layout chosen by the card type.
 */

public class AppCardView extends FrameLayout {
    public static final int DEFAULT_CARD_TYPE = 0;

    // Card type restored from the saved state
    public int cardType = 0;

    /**
     * R.attr.appCardViewStyle is passed as the default style attribute, so a theme value for it
     * styles every card.
     */
    public AppCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.appCardViewStyle);
    }

    /**
     * Builds the failure icon tinted with the card error color; it is handed to loadCardImage as a
     * method reference, so it is only created when a card has no thumbnail path.
     */
    private Drawable getErrorDrawable() {
        Drawable errorDrawable = getContext().getDrawable(R.drawable.reminder_ic_failed);
        errorDrawable.setTint(getContext().getColor(R.color.card_error_icon_color));
        return errorDrawable;
    }

    /*
     * Bind card data to view, inflating the layout that belongs to the card type.
     */
    public final boolean bindCardData(CardData cardData) {
        // A null cardData leaves the type at 0, which falls to the default branch of the second
        // switch, hiding the view and returning false before any getter is called on null.
        int newCardType = 0;
        if (cardData != null) {
            newCardType = cardData.getCardType();
        }

        boolean switchedCardLayout = cardType != newCardType;
        // Example: with cardType 0 and a type 2 card, switchedCardLayout is true, so the old
        // children are dropped and the vertical layout is inflated; an empty view is always filled
        // even when the types match.
        if (switchedCardLayout || getChildCount() == 0) {
            // inflate attaches to this view, so without clearing, a second layout would be added
            // beside the first, and findViewById would still return views from the old one.
            if (getChildCount() > 0) {
                removeAllViews();
            }

            // Types 3 to 7 share the icon-title-text layout; an unsupported type is only logged
            // here and is hidden by the default branch below.
            switch (newCardType) {
                case 1:
                    inflate(getContext(), R.layout.ard_card_layout_horizontal, this);
                    break;
                case 2:
                    inflate(getContext(), R.layout.ard_card_layout_vertical, this);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    inflate(getContext(), R.layout.ard_card_icontitle_text, this);
                    break;
                default:
                    Logger2.logError("WebCardView", "cardType is not supported: " + newCardType);
                    break;
            }
        }

        // The view is shown before it is filled; the invalid web card and default branches hide it
        // again.
        ViewVisibility.setVisibleOrGone(this, true);
        switch (newCardType) {
            case 1: { // [thumbnail][description]
                ImageView imageView = findViewById(R.id.card_icon_img);
                imageView.setClipToOutline(true);
                // Types 1 and 2 load a file thumbnail and fall back to the tinted error icon when
                // the card has no path.
                loadCardImage(imageView, cardData, this::getErrorDrawable);

                TextView description = findViewById(R.id.card_description);
                String data1 = cardData.getData1();
                description.setText(data1);
                // Type 1 has no title, and the description is hidden when data1 is null or empty.
                ViewVisibility.setVisibleOrGone(description, !TextUtils.isEmpty(data1));
                return true;
            }
            case 2: { // [thumbnail][title][description]
                ImageView imageView = findViewById(R.id.card_icon_img);
                imageView.setClipToOutline(true);
                loadCardImage(imageView, cardData, this::getErrorDrawable);

                TextView title = findViewById(R.id.card_title);
                // Unlike types 3 to 6, type 2 does not change title or description visibility, so
                // empty data leaves an empty but visible line.
                title.setText(cardData.getData1());

                TextView description = findViewById(R.id.card_description);
                description.setText(cardData.getData2());
                return true;
            }
            case 3:
            case 4: { // [icon][data1 as title][data2 as description]
                ImageView imageView = findViewById(R.id.card_icon_img);
                Context context = getContext();
                // The icon comes from CardDataUtils by card type, not from a thumbnail file.
                Drawable drawable = CardDataUtils.getCardIconDrawable(cardData.getCardType(), context);
                imageView.setImageDrawable(drawable);
                TextView title = findViewById(R.id.card_title);
                TextView description = findViewById(R.id.card_description);
                String titleText = cardData.getData1();
                String descriptionText = cardData.getData2();
                boolean hasTitle = !TextUtils.isEmpty(titleText);
                boolean hasDescription = !TextUtils.isEmpty(descriptionText);

                title.setText(titleText);
                ViewVisibility.setVisibleOrGone(title, hasTitle);

                // The title gets two lines only when both texts exist. Example: title "Call" with
                // an empty description gives maxLines 1 and a hidden description.
                int maxLines = 2;
                if (!hasTitle || !hasDescription) {
                    maxLines = 1;
                }
                // setMaxLines requests a new layout, so it is only called when the value actually
                // changes.
                if (title.getMaxLines() != maxLines) {
                    title.setMaxLines(maxLines);
                }
                description.setText(descriptionText);
                ViewVisibility.setVisibleOrGone(description, hasDescription);
                return true;
            }
            case 5: { // [icon][title][description with default text]
                ImageView imageView = findViewById(R.id.card_icon_img);
                Context context = getContext();
                Drawable drawable = CardDataUtils.getCardIconDrawable(cardData.getCardType(), context);
                imageView.setImageDrawable(drawable);
                String titleText = cardData.getData1();
                boolean hasTitle = !TextUtils.isEmpty(titleText);
                TextView title = findViewById(R.id.card_title);
                title.setText(titleText);
                ViewVisibility.setVisibleOrGone(title, hasTitle);

                TextView description = findViewById(R.id.card_description);
                // Without a title, the description may use three lines instead of two.
                description.setMaxLines(hasTitle ? 2 : 3);
                // A null or empty data2 is replaced by one of two string resources, picked by
                // FeatureChecker.INSTANCE.isSupported().
                Optional optional = Optional.ofNullable(cardData.getData2()).filter(new NonEmptyStringPredicate());
                Context textContext = getContext();
                description.setText((String) optional.orElse(
                        textContext.getString(FeatureChecker.INSTANCE.isSupported() ? 2131951733 : 2131951732)));
                return true;
            }
            case 6: { // [icon][data2 as title][data1 as description]
                ImageView imageView = findViewById(R.id.card_icon_img);
                Context context = getContext();
                Drawable drawable = CardDataUtils.getCardIconDrawable(cardData.getCardType(), context);
                imageView.setImageDrawable(drawable);
                TextView title = findViewById(R.id.card_title);
                TextView description = findViewById(R.id.card_description);
                // Type 6 swaps the fields, showing data2 as the title and data1 as the
                // description, with the same visibility and line rules as types 3 and 4.
                String titleText = cardData.getData2();
                String descriptionText = cardData.getData1();
                boolean hasTitle = !TextUtils.isEmpty(titleText);
                boolean hasDescription = !TextUtils.isEmpty(descriptionText);

                title.setText(titleText);
                ViewVisibility.setVisibleOrGone(title, hasTitle);

                int maxLines = 2;
                if (!hasTitle || !hasDescription) {
                    maxLines = 1;
                }
                if (title.getMaxLines() != maxLines) {
                    title.setMaxLines(maxLines);
                }
                description.setText(descriptionText);
                ViewVisibility.setVisibleOrGone(description, hasDescription);
                return true;
            }
            case 7: { // web card
                String titleStr = cardData.getData1();
                String descriptionStr = cardData.getData2();
                String title2 = cardData.getData3();
                String thumbnail = cardData.getData4();

                boolean hasTitleStr = !TextUtils.isEmpty(titleStr);
                // A description that contains a URL, as judged by WebCardUtils.containsUrl, counts
                // as absent.
                boolean hasDescription = !TextUtils.isEmpty(descriptionStr)
                        && !WebCardUtils.containsUrl(descriptionStr);
                boolean hasTitle2 = !TextUtils.isEmpty(title2);
                boolean hasThumb = !TextUtils.isEmpty(thumbnail);
                // When all four fields are empty, the card is logged and hidden, but true is still
                // returned.
                if (!hasTitleStr && !hasDescription && !hasTitle2 && !hasThumb) {
                    Logger.e("WebCardView", "invalid webCardData " + cardData.getId());
                    ViewVisibility.setVisibleOrGone(this, false);
                    return true;
                }

                TextView title = findViewById(R.id.card_title);
                title.setText(titleStr);
                TextView description = findViewById(R.id.card_description);
                // When there is no usable description its text is left as it was; the view is
                // hidden a few lines below.
                if (hasDescription) {
                    description.setText(descriptionStr);
                }
                // Without title and description, data3 is shown as title
                if (!hasTitleStr && !hasDescription && hasTitle2) {
                    title.setText(title2);
                }

                ViewVisibility.setVisibleOrGone(description, hasDescription);
                // Example: data1 "News" with no usable description gives a two-line title; a title
                // taken from data3 gets one line because hasTitleStr is false.
                int maxLines = hasTitleStr && !hasDescription ? 2 : 1;
                if (title.getMaxLines() != maxLines) {
                    title.setMaxLines(maxLines);
                }

                ImageView imageView = findViewById(R.id.card_icon_img);
                imageView.setClipToOutline(true);
                // The default web card background sits under whatever
                // CardDataUtils.loadCardThumbnail puts into the image.
                imageView.setBackgroundResource(R.drawable.card_thumbnail_webcard_default_bg);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                CardDataUtils.loadCardThumbnail(getContext(), cardData, imageView);
                ViewVisibility.setVisibleOrGone(this, true);
                return true;
            }
            default:
                // Any type outside 1 to 7, including 0 from a null card, hides the card and
                // reports false to the caller.
                ViewVisibility.setVisibleOrGone(this, false);
                return false;
        }
    }

    /**
     * The path comes from getAbsoluteThumbnailPath. An empty path uses the supplied error
     * drawable, and otherwise Drawable.createFromPath decodes the file. createFromPath returns
     * null for a file it cannot decode, and a null result hides the image view.
     */
    public final void loadCardImage(ImageView imageView, CardData cardData, Supplier<Drawable> errorImage) {
        Drawable cachedImage;
        String imagePath = cardData.getAbsoluteThumbnailPath(getContext());

        if (TextUtils.isEmpty(imagePath)) {
            Logger.e("WebCardView", "invalid cardImage " + cardData.getId());
            cachedImage = errorImage.get();
        } else {
            cachedImage = Drawable.createFromPath(imagePath);
        }

        imageView.setImageDrawable(cachedImage);
        ViewVisibility.setVisibleOrGone(imageView, Objects.nonNull(cachedImage));
    }

    /**
     * Joins the title and description text. Example: title "Lunch" and description "Noon" give
     * StringUtils.withSeparator("Lunch", ",") followed by "Noon". A lone text is returned
     * unchanged, and "" is returned when neither view exists or both are empty.
     */
    public String getCardDescription() {
        String description = "";
        TextView title = findViewById(R.id.card_title);
        if (title != null && !TextUtils.isEmpty(title.getText())) {
            description = title.getText() + "";
        }

        TextView desc = findViewById(R.id.card_description);
        if (desc != null && !TextUtils.isEmpty(desc.getText())) {
            // The separator is added only when a title was found, so a card with just a
            // description gets no leading comma.
            if (!TextUtils.isEmpty(description)) {
                description = StringUtils.withSeparator(description, ",");
            }
            description += desc.getText();
        }

        return description;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled card is neither focusable nor clickable
        setFocusable(enabled);
        setClickable(enabled);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a CardViewSavedState carries cardType; any other Parcelable goes straight to the
        // superclass and cardType keeps its value.
        if (state instanceof CardViewSavedState) {
            CardViewSavedState savedState = (CardViewSavedState) state;
            super.onRestoreInstanceState(state);

            cardType = savedState.cardType;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Wraps the superclass state so that cardType is stored alongside it and read back by
        // onRestoreInstanceState.
        Parcelable superState = super.onSaveInstanceState();
        CardViewSavedState savedState = new CardViewSavedState(superState);

        savedState.cardType = cardType;

        return savedState;
    }
}
