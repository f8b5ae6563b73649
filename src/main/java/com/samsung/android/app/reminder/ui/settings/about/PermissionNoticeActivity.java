/*
 * Lists permission notices in a vertical RecyclerView backed by a PermissionNoticeAdapter. The
 * base toolbar is turned off, and the status and navigation bars are tinted with one colour
 * resource. The list gets fading edges and is passed to BaseActivity's setupRecyclerView after its
 * adapter is set. Its margins are rescaled on each resume, and setBottomMargin changes a
 * ConstraintLayout's bottom margin on request.
 */
package com.samsung.android.app.reminder.ui.settings.about;

import seslcompat.SeslMembers;
import app.reminder.about.PermissionNoticeAdapter;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;

public class PermissionNoticeActivity extends BaseActivity {
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other item goes to the superclass. This item runs the back-press handling and is
        // reported as handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return 2131558415;
    }

    @Override
    public final boolean isToolbarEnabled() {
        // Tells BaseActivity that this screen has no toolbar enabled.
        return false;
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {}

    @Override
    public final void setBottomMargin(int bottomMargin) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(2131363308);
        if (constraintLayout != null) {
            ((ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams()).bottomMargin = bottomMargin;
            constraintLayout.requestLayout();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(getApplicationContext().getResources().getString(2131953837));
        setFinishOnTouchOutside(true);
        int color = getColor(2131101479);
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131363815);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        SeslMembers.seslSetFadingEdgeEnabled(recyclerView, true, (int) getResources().getDimension(2131167414), (int) getResources().getDimension(2131167412));
        recyclerView.setAdapter(new PermissionNoticeAdapter(this));
        // Called after the layout manager and adapter are set, so setupRecyclerView receives a
        // fully configured list.
        setupRecyclerView(recyclerView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView recyclerView = (RecyclerView) findViewById(2131363815);
        // Runs on every resume and is skipped if the list is not in the layout.
        if (recyclerView != null) {
            LayoutParamsUtils.applyMarginWithScale(this, recyclerView, 0.0F, 12);
        }
    }
}
