/*
 * Draws a full-screen background that shows either a picture from a file or two blurred gradient
 * circles on a solid color. The constructor picks a layout by screen width, device type and
 * attributes, inflates it into this view, and then binds its children. applyState switches between
 * the two modes and applies colors. loadBackgroundImage moves to image mode and loads the picture
 * into backgroundImage. Nothing else may be called before the constructor has bound the children,
 * because every method uses them.
 */
package com.samsung.android.libcalendar.libnotificataion.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import attrs.Styleables;

import com.android.volley.toolbox.m_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.samsung.android.app.reminder.R;
import com.samsung.android.graphics.SemGfxImageFilter;

import contexts.ContextUtils;

import device.DeviceInfo;

import gradient.BackgroundStyle;

import images.BackgroundImages;

import java.io.File;

import l6.f_2;
import l6.g_2;

import o1.d_2;

import y5.p_2;
import semcompat.SemMembers;

public class CustomBackgroundView extends ConstraintLayout {
    public final Context context;
    public ImageView backgroundImage;
    public int layoutRes;
    public boolean smallBlur;
    public ConstraintLayout rootLayout;
    public GradientCircleView firstCircleView;
    public GradientCircleView secondCircleView;

    /**
     * Supplies the listener that loadBackgroundImage passes to the image request.
     */
    public f_2 getRequestListener() {
        return null;
    }

    public CustomBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        inflateLayout(attrs);
    }

    /**
     * Visibility follows from stateModel.type: 0 shows only backgroundImage, and any other value
     * shows only the two circles. Colors are applied in both modes, so the root color and the
     * circle gradients are already set when the view switches back to circles.
     */
    public void applyState(BackgroundStyle stateModel) {
        int visibility = 0;
        if (stateModel.type == 0) {
            // Image background
            visibility = View.GONE;
        } else {
            // Gradient circles
            visibility = View.VISIBLE;
        }
        firstCircleView.setVisibility(visibility);
        secondCircleView.setVisibility(visibility);
        backgroundImage.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Each color resource is resolved through d_2.a with the context from ContextUtils.wrap.
        rootLayout.setBackgroundColor(d_2.a(ContextUtils.wrap(getContext()), stateModel.backgroundColorRes));
        int firstStart = d_2.a(ContextUtils.wrap(getContext()), stateModel.firstStartColorRes);
        int firstEnd = d_2.a(ContextUtils.wrap(getContext()), stateModel.firstEndColorRes);
        firstCircleView.colorStart = firstStart;
        firstCircleView.colorEnd = firstEnd;
        // The oval is rebuilt only after colorStart and colorEnd hold their new values, so the new
        // drawable is made with the current colors.
        firstCircleView.setImageDrawable(null);
        firstCircleView.applyOvalDrawable();
        int secondStart = d_2.a(ContextUtils.wrap(getContext()), stateModel.secondStartColorRes);
        int secondEnd = d_2.a(ContextUtils.wrap(getContext()), stateModel.secondEndColorRes);
        secondCircleView.colorStart = secondStart;
        secondCircleView.colorEnd = secondEnd;
        secondCircleView.setImageDrawable(null);
        secondCircleView.applyOvalDrawable();
    }

    public void inflateLayout(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getResources().obtainAttributes(attrs, Styleables.CUSTOM_BACKGROUND_VIEW);
            // Attribute index 1 is the small-blur flag. bindViews also uses it to choose the blur
            // radius.
            smallBlur = obtainStyledAttributes.getBoolean(1, false);
            // Width checks run from largest to smallest, so the first match wins. For example, a
            // screen that is 800 dp at its smallest gets the sw754 layout, and 1000 dp gets the
            // sw935 one.
            int smallestScreenWidthDp = getContext().getResources().getConfiguration().smallestScreenWidthDp;
            if (smallestScreenWidthDp >= 935) {
                layoutRes = R.layout.tablet_sw935_gradient_background_layout;
            } else if (smallestScreenWidthDp >= 754) {
                layoutRes = R.layout.tablet_sw754_gradient_background_layout;
            } else if (m_2.G1()) {
                layoutRes = R.layout.fold_gradient_background_layout;
            } else {
                // Small blur picks between two device-specific layouts by model. A normal blur
                // uses the layout from attribute index 0, falling back to the default gradient
                // layout.
                if (smallBlur) {
                    final String model = DeviceInfo.model;
                    if (model.startsWith("b5q") || DeviceInfo.isB5Model() || model.startsWith("e5q")) {
                        layoutRes = R.layout.b5_gradient_background_layout;
                    } else {
                        layoutRes = R.layout.b2_gradient_background_layout;
                    }
                } else {
                    layoutRes = obtainStyledAttributes.getResourceId(0, R.layout.gradient_background_layout);
                }
            }
            // The TypedArray is recycled only after the last attribute read above.
            obtainStyledAttributes.recycle();
        }

        View.inflate(getContext(), layoutRes, this);

        // This must run after inflation, because findViewById can only find the inflated children.
        bindViews();
    }

    public void bindViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.root_custom_background);
        backgroundImage = findViewById(R.id.custom_background_image);
        firstCircleView = (GradientCircleView) findViewById(R.id.gradient_vi_circle_A);
        secondCircleView = (GradientCircleView) findViewById(R.id.gradient_vi_circle_B);
        // Only the first circle is made slightly transparent.
        firstCircleView.setAlpha(0.93f);
        ImageView imageView = firstCircleView;
        // The blur radius is 300 with small blur and 900 without it.
        float radius = (smallBlur ? 100 : 300) * 3f;
        final SemGfxImageFilter filter = new SemGfxImageFilter();
        filter.setBlurRadius(radius);
        filter.setBlurQuality(1.0f);
        SemMembers.semSetGfxImageFilter(imageView, filter);
        ImageView imageView2 = secondCircleView;
        float radius2 = (smallBlur ? 100 : 300) * 3f;
        final SemGfxImageFilter filter2 = new SemGfxImageFilter();
        filter2.setBlurRadius(radius2);
        filter2.setBlurQuality(1.0f);
        SemMembers.semSetGfxImageFilter(imageView2, filter2);
    }

    public void loadBackgroundImage() {
        // Visibility and colors are set through applyState before the image request starts.
        applyState(BackgroundStyle.of(0));
        String path = BackgroundImages.getPath(getContext());
        RequestManager requestManager = Glide.with(getContext());
        RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class,
                requestManager.context).load(new File(path));
        // The request uses options from g_2.q(p_2.a) and the listener from getRequestListener,
        // then targets backgroundImage.
        request.h().r(g_2.q(p_2.a))
                .w(getRequestListener())
                .into(backgroundImage);
    }
}
