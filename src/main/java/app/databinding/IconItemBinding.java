/*
 * Binds one icon cell: a three-slot view array yields two images, and two nullable flags decide
 * how they look. setEnabled and setVisible store a value, set a dirty bit and request a pass.
 * executeBindings then takes and clears the bits under the lock. It turns visible into the
 * visibility of firstImage, and enabled into the alpha, focus and click state of secondImage.
 * Clicks arrive through handleClick, which writes iconIndex into the selected category and posts
 * it through the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.reminder.R;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;

import app.ui.clicks.ActionClickHost;
import app.ui.clicks.ActionClickListener;

import app.prefs2.DebugLog;

public final class IconItemBinding extends ViewDataBinding implements ActionClickHost {
	public final ActionClickListener clickListener;
	public final ImageView firstImage;
    public final ImageView secondImage;

    public long dirtyFlags;
    private Boolean enabled;
    public int iconIndex;
    private Boolean visible;
    public AddCategoryViewModel viewModel;

	public IconItemBinding(final View view) {
		super((Object) null, view, 0);
        // No id map: all three slots, the root and both images, are filled from the views' binding
        // tags.
        Object[] objects = mapBindings(null, view, 3, null, null);
        // firstImage takes slot 2 and secondImage slot 1, so slot order runs opposite to the field
        // names.
        firstImage = (ImageView) objects[2];
        secondImage = (ImageView) objects[1];
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        // The -1 is replaced by 0x10 below before any pass, so the first pass takes the
        // full-rebind branches for both flags.
        dirtyFlags = -1L;
        setRootTag(view);
        clickListener = new ActionClickListener(this);
		synchronized (this) {
			dirtyFlags = 0x10L;
		}
		requestRebind();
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Boolean enabled = this.enabled;
		final Boolean visible = this.visible;
		// 0x10 requests a full rebind; 0x1 tracks enabled, 0x4 tracks visible
		final long n2 = dirtyFlags & 0x11L;
		float alpha = 0.0f;
		boolean b = false;
		if (n2 != 0L) {
			// A null enabled counts as false.
			if (enabled == null) {
				b = false;
			} else {
				b = enabled;
			}
            alpha = 0.4f;
			if (n2 != 0L) {
				if (b) {
					// These bits go only into the local copy and do not overlap the masks 0x14 or
					// 0x11 tested below, so they do not change which views are updated.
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
			// A null visible also counts as false, so after the first full pass with no setter
			// called, firstImage is hidden.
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
			if (!b2) {
				// 8 is View.GONE; 0 keeps View.VISIBLE.
				n4 = 8;
			}
		}
        
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.firstImage.setVisibility(n4);
        }
		if ((dirtyFlags & 0x11L) != 0x0L) {
            // setAlpha exists from API 11; below that the dim level is skipped, but focus and
            // click state still apply.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.secondImage.setAlpha(alpha);
            }
            this.secondImage.setFocusable(b);
            // The listener is set again on each enabled pass; clickable follows the flag, so a
            // disabled cell ignores taps.
            this.secondImage.setOnClickListener(this.clickListener);
            this.secondImage.setClickable(b);
        }
	}

    @Override
	public final void handleClick() {
		// Fields are copied to locals so the null check and later uses see the same references.
		final int intValue = this.iconIndex;
		final AddCategoryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Logs the index before any change is made.
            DebugLog.logValue(intValue, "setIconIndex ", "AddCategoryViewModel");
            final SpaceCategory spaceCategory = viewModel.getSelectedCategory().getValue();
            if (spaceCategory != null) {
                // Changes the category object held by the selected LiveData; when it holds none,
                // only the result is posted.
                spaceCategory.setIconIndex(intValue);
            }
            // postValue delivers on the main thread, so this path can run from any thread.
            viewModel.getResultLiveData().postValue(intValue);
        }
	}

    public final Boolean getEnabled() {
        return this.enabled;
    }

    /** As a generated binding's setter: marks the enabled bit dirty, so the next pass (or executePendingBindings) applies it. */
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // OR keeps any other pending bit, such as a full rebind that has not run yet.
            this.dirtyFlags |= 0x1L;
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
            // Replaces the mask with the full-rebind bit, which both flag branches in
            // executeBindings test.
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
     * Inflates category_icon_item and binds it. The root is added to the parent only when attachToParent is
     * true; the binding is always built on the inflated root.
     */
    public static IconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent still supplies layout params, while adding the view
        // stays with the check below.
        View root = inflater.inflate(R.layout.category_icon_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new IconItemBinding(root);
    }
}
