package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.reminder.R;

import app.ui.clicks.ActionClickHost;
import app.ui.clicks.ActionClickListener;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;

/**
 * Binding for a color swatch item. A click writes categoryColor into the selected category and
 * posts it to the view model, and the enabled and visible fields drive the first image's look and
 * the second image's visibility.
 */
public final class ColorItemBinding extends ViewDataBinding implements ActionClickHost {
	public final ActionClickListener clickListener;
	public final ImageView firstImage;
    public final ImageView secondImage;

    public long dirtyFlags;
    private Boolean enabled;
    public int categoryColor;
    private Boolean visible;
    public AddCategoryViewModel viewModel;

	public ColorItemBinding(final View view) {
		super((Object) null, view, 0);
        // Three views are mapped here: index 0 is the root FrameLayout, 1 and 2 are the two
        // images.
        Object[] objArr = mapBindings(null, view, 3, null, null);
        firstImage = (ImageView) objArr[1];
        secondImage = (ImageView) objArr[2];
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        // Every bit is set while the tree is wired, so any pending check during setup sees the
        // binding as dirty.
        dirtyFlags = -1L;
        setRootTag(view);
        clickListener = new ActionClickListener(this);
		synchronized (this) {
			// 0x10 is the full-rebind bit. It makes the first executeBindings() pass apply both the enabled and
			// visible branches.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

    @Override
	public final void handleClick() {
		// Fields are copied to locals, so the click uses one consistent pair even if they change
		// while it runs.
		final int categoryColor = this.categoryColor;
		final AddCategoryViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			final SpaceCategory spaceCategory = viewModel.getSelectedCategory().getValue();
			if (spaceCategory != null) {
				spaceCategory.setCategoryColor(categoryColor);
			}
			// Posted even when no category is selected, so observers still receive the chosen
			// color.
			viewModel.getErrorLiveData().postValue(categoryColor);
		}
	}

    @Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

    @Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are read and cleared under the lock, and views are updated outside it. A
			// change made during binding sets a fresh bit and gets its own pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Boolean enabled = this.enabled;
		final Boolean visible = this.visible;
		// 0x10 requests a full rebind; 0x2 tracks enabled, 0x4 tracks visible
		final long n2 = dirtyFlags & 0x12L;
		float alpha = 0.0f;
		boolean b = false;
		if (n2 != 0L) {
			// A null enabled counts as disabled: the image is dimmed to 0.4 alpha and is not
			// clickable.
			if (enabled == null) {
				b = false;
			} else {
				b = enabled;
			}
            alpha = 0.4f;
			if (n2 != 0L) {
				if (b) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if (b) {
				alpha = 1.0f;
			}
		}
		final long n3 = dirtyFlags & 0x14L;
		boolean b2 = false;
		int n4 = 0;
		if (n3 != 0L) {
			if (visible == null) {
				b2 = false;
			} else {
				b2 = visible;
			}
			if (n3 != 0L) {
				if (b2) {
					dirtyFlags |= 0x100L;
				} else {
					dirtyFlags |= 0x80L;
				}
			}
			// A null or false visible gives 8 (View.GONE). Only true leaves 0 (View.VISIBLE).
			if (!b2) {
				n4 = 8;
			}
		}
        
		if ((dirtyFlags & 0x12L) != 0x0L) {
            // setAlpha is only called when the platform level is 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.firstImage.setAlpha(alpha);
            }
            this.firstImage.setFocusable(b);
            this.firstImage.setOnClickListener(this.clickListener);
            this.firstImage.setClickable(b);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.secondImage.setVisibility(n4);
        }
	}

    public final Boolean getEnabled() {
        return this.enabled;
    }

    /** As a generated binding's setter: marks the enabled bit dirty, so the next pass (or executePendingBindings) applies it. */
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    /** Marks the visible bit dirty, as enabled's setter does. */
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Marks every binding dirty and schedules a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Variables are set through the public fields; no BR id is handled here.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is registered, so no change is handled.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Inflates category_color_item and binds it. The root is added to the parent only when attachToParent is
     * true; the binding is always built on the inflated root.
     */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_color_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ColorItemBinding(root);
    }
}
