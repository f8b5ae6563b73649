package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import app.scroll.FloatingLayoutBase;

/**
 * Screen base with the app's toolbar: the subclass names its layout (getLayoutResId), the toolbar
 * found in it becomes the action bar with an up button (unless isToolbarEnabled says no), a floating
 * bottom layout found in it is kept in floatingLayout, and the navigation bar inset is handed to
 * setBottomMargin so the content stays above it.
 */
public abstract class BaseActivity extends ui.base.BaseActivity {
    /** The floating bottom layout of the content, or null when the layout has none. */
    public FloatingLayoutBase floatingLayout;
    public Toolbar toolbar;

    public abstract int getLayoutResId();

    public boolean isToolbarEnabled() {
        return true;
    }

    public void onUpdateFloatingToolbarAware(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            toolbar = (Toolbar) toolbarView;
            if (isToolbarEnabled()) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
        View bottom = findViewById(R.id.menu_layout);
        if (bottom instanceof FloatingLayoutBase) {
            floatingLayout = (FloatingLayoutBase) bottom;
        }
        View content = findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                setBottomMargin(bars.bottom);
                return insets;
            });
        }
    }

    /** The title shown in the toolbar (and the action bar when the toolbar is the action bar). */
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** Keeps the content above the navigation bar; screens with their own bottom view override it. */
    public void setBottomMargin(int bottomMargin) {
    }

    /** The floating bottom layout follows the list's scrolling. */
    public void setupRecyclerView(RecyclerView recyclerView) {
        if (floatingLayout != null && recyclerView != null) {
            floatingLayout.setRecyclerView(recyclerView);
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public void setFloatingVisible(boolean visible) {
        if (floatingLayout != null) {
            floatingLayout.setLayoutVisible(visible);
        }
    }
}
