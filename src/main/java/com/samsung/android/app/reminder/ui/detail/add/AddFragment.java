package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHost;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.annotations2.ActivityHelper;
import app.ui.dialog.DeleteConfirmDialogFragment;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.ReminderDeleteCallback;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import app.groupshare.GroupShareUtils;
import app.handler.WeakCallbackHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

import repository.ReminderRepository;
import ui.addreminder.AddReminderListener;

/**
 * The add/edit reminder screen that AddActivity hosts. It owns the toolbar menu (AddMenuProvider
 * fills menuItemOne/menuItemTwo/saveItem and the save action view), the bottom menu, the save
 * prompt and its listeners, and hands the work to its AddViewImpl and that view's presenter.
 * Results go to the parent fragment manager under the "AddFragment" key.
 */
public class AddFragment extends Fragment {
    /** The context of the attached host; null while detached. */
    public Context context;
    /** The prompt that is showing and its id (-1: none); the dismiss listeners reset both. */
    public AlertDialog dialog;
    public int dialogId = -1;

    public boolean menuReady;
    public MenuItem menuItemOne;
    public MenuItem menuItemTwo;
    public MenuItem saveItem;
    public MenuItem shareItem;
    public int actionViewLayoutId;
    public ImageView actionImageView;

    public View rootView;
    public View inputView;
    public View fabView;
    public AddListAdapter adapter;
    public AddBottomMenu bottomMenu;

    /** The screen's presenter as the menu provider, receivers and content observer reach it. */
    public final ViewState viewState = new ViewState();

    private AddViewImpl addView;

    /** Where the toolbar menu goes: the activity when the screen's toolbar is its action bar, else the toolbar. */
    private MenuHost menuHost;

    /**
     * The view's messages; held here because WeakCallbackHandler keeps its callback only weakly.
     */
    private final Handler.Callback handlerCallback = msg -> addView != null && addView.handleMessage(msg);

    public static final int DIALOG_SAVE = 1;

    /**
     * Builds the screen as AddActivity (full screen) and AddDelegate (split pane) show it: the
     * list view, its AddViewImpl and adapter, and a presenter that starts from the arguments (the
     * opening intent's extras) plus the saved state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_fragment, container, false);
        FragmentActivity activity = requireActivity();
        AddViewImpl view = new AddViewImpl(this, new WeakCallbackHandler(handlerCallback), new ScreenCallback(this));
        AddRecyclerView list = rootView.findViewById(R.id.add_recycler_view);
        view.recyclerView = list;
        inputView = list;
        Toolbar toolbar = rootView.findViewById(R.id.add_toolbar);
        menuHost = toolbar;
        Bundle args = getArguments();
        boolean forSplit = args != null && args.getBoolean("for_split", false);
        // The stand-alone screen has no action bar of its own; the split pane keeps the list's.
        if (!forSplit && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() == null) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            menuHost = activity;
        }
        AddListAdapter listAdapter = new AddListAdapter(activity, new AddViewController(view, view.getWeakRefHandler(), toolbar),
                LifecycleOwnerKt.getLifecycleScope(this));
        view.adapter = listAdapter;
        RepositoryHolder repositories = RepositoryHolder.INSTANCE;
        AddPresenterImpl presenter = new AddPresenterImpl(activity.getApplicationContext(), repositories.getReminderRepository(),
                repositories.getTrashRepository(), repositories.getPresetRepository(), view, activity.isInMultiWindowMode());
        view.presenter = presenter;
        listAdapter.setPresenter(presenter);
        setAddView(view);
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        if (savedInstanceState != null) {
            extras.putAll(savedInstanceState);
        }
        presenter.restoreFromArguments(extras);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (addView == null) {
            return;
        }
        // Attaches the adapter and layout manager to the list, then loads the reminder.
        addView.notifyChanged();
        if (addView.presenter != null) {
            addView.presenter.start();
        }
        // The toolbar menu (AddMenuProvider) and the delete prompt's answer.
        menuReady = true;
        menuHost.addMenuProvider(new AddMenuProvider(this), getViewLifecycleOwner());
        getChildFragmentManager().setFragmentResultListener("DeleteConfirmDialogFragment", getViewLifecycleOwner(),
                (key, result) -> {
                    if (result.getBoolean("confirmed")) {
                        deleteReminder();
                    }
                });
    }

    /**
     * The toolbar's items: save while adding or editing; pin to favourites, delete and share in the
     * detail view.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || addView == null || !(addView.presenter instanceof AddPresenterImpl)) {
            return false;
        }
        AddPresenterImpl presenter = (AddPresenterImpl) addView.presenter;
        int id = item.getItemId();
        if (id == R.id.add_menu_provider_on_create_menu) {
            save();
        } else if (id == R.id.on_options_item_selected_2) {
            presenter.toggleFavorite();
            if (isAdded()) {
                Bundle result = new Bundle();
                result.putString("action", presenter.isFavorite() ? "important" : "unimportant");
                getParentFragmentManager().setFragmentResult("AddFragment", result);
            }
            refreshToolbar();
        } else if (id == R.id.on_options_item_selected) {
            // The list's delete prompt; its answer comes back to deleteReminder.
            Reminder reminder = presenter.model.reminder;
            if (reminder == null || !isAdded()) {
                return true;
            }
            Bundle args = new Bundle();
            args.putInt("size", 1);
            args.putStringArrayList("uuidList", new ArrayList<>(Collections.singletonList(reminder.getUuid())));
            DeleteConfirmDialogFragment prompt = new DeleteConfirmDialogFragment();
            prompt.setArguments(args);
            prompt.show(getChildFragmentManager(), "AnchorDeleteConfirmDialogFragment");
        } else if (id == R.id.add_menu_share) {
            presenter.mainHandler.post(new ShareReminderRunnable(presenter));
        } else {
            return false;
        }
        return true;
    }

    /** The shown reminder goes where the list's delete sends it (trash when it is on); the screen closes. */
    private void deleteReminder() {
        Reminder reminder = ((AddPresenterImpl) addView.presenter).model.reminder;
        if (reminder == null || !isAdded()) {
            return;
        }
        ((ReminderRepository) ((AddPresenterImpl) addView.presenter).reminderRepository).syncRemindersBySharing(
                Collections.singleton(reminder), new ReminderDeleteCallback(0), null);
        Bundle result = new Bundle();
        result.putString("action", "delete");
        getParentFragmentManager().setFragmentResult("AddFragment", result);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (addView != null && addView.presenter instanceof AddPresenterImpl) {
            ((AddPresenterImpl) addView.presenter).onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (addView != null && addView.presenter instanceof AddPresenterImpl) {
            ((AddPresenterImpl) addView.presenter).release();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public AddViewImpl getAddView() {
        return addView;
    }

    /** Installs the screen's view; its presenter becomes the view state's component. */
    public void setAddView(AddViewImpl addView) {
        this.addView = addView;
        this.adapter = addView != null ? addView.getListAdapter() : null;
        this.viewState.component = addView != null ? addView.presenter : null;
    }

    public ViewState getViewState() {
        return viewState;
    }

    /** The save and discard prompts of the view. */
    public AddDialogHelper getDialogController() {
        return addView.getDialogHelper();
    }

    public void hideKeyboard() {
        ActivityHelper.hideKeyboard(getActivity());
    }

    /** Saves through the view; ConfirmAddClickListener calls it once the content is not empty. */
    public void save() {
        if (addView != null) {
            addView.saveReminder();
        }
    }

    /**
     * The prompt shown when the screen closes with changes: save (ConfirmAddClickListener),
     * discard (FinishDialogClickListener) or stay (ShowMessageOnClickListener). Save is enabled
     * only for a reminder with content (ButtonEnableOnShowListener).
     */
    public void showDialog(boolean isEdit) {
        Context context = this.context;
        if (context == null || !isAdded()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog created = new AlertDialog.Builder(context)
                .setMessage(R.string.add_save_changes_message)
                .setPositiveButton(R.string.save, new ConfirmAddClickListener(this, isEdit))
                .setNegativeButton(R.string.add_discard, new FinishDialogClickListener(this, isEdit))
                .setNeutralButton(R.string.cancel, new ShowMessageOnClickListener(this, isEdit))
                .setOnDismissListener(new DialogDismissListener(this))
                .create();
        Optional.of(created).ifPresent(new SetShowListenerConsumer(this));
        dialog = created;
        dialogId = DIALOG_SAVE;
        ActivityLauncher.setDialogShowing(getActivity(), true);
        created.show();
    }

    public void setBottomVisibility(boolean visible) {
        if (bottomMenu != null) {
            bottomMenu.setBottomViewsVisible(visible);
        }
    }

    /**
     * The save action is offered while the reminder can be edited, not in the detail view; pin,
     * delete and share only there.
     */
    public void refreshToolbar() {
        if (saveItem != null && addView != null) {
            boolean detail = AddUtils.isShownMode(addView.getViewMode());
            saveItem.setVisible(!detail);
            menuItemOne.setVisible(detail);
            menuItemOne.setChecked(detail && ((AddPresenterImpl) addView.presenter).isFavorite());
            menuItemTwo.setVisible(detail);
            shareItem.setVisible(detail);
        }
    }

    public void setSaveEnabled(boolean enabled) {
        if (saveItem != null) {
            saveItem.setEnabled(enabled);
        }
        if (actionImageView != null) {
            actionImageView.setEnabled(enabled);
            // A disabled save button stays visible but dimmed.
            actionImageView.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    /** The host hears that the screen switched to (or left) editing. */
    public void toggleEditMode(Boolean editMode) {
        boolean on = Boolean.TRUE.equals(editMode);
        // An opened reminder (detail view, mode 1 or 2) becomes editable (mode 3); the host hears
        // it as the "edit" result (GroupShareCallback).
        if (on && addView != null && AddUtils.isShownMode(addView.getViewMode())) {
            addView.setViewMode(3);
            addView.getDialogHelper().setViewMode(3);
            addView.setAdapterState(3);
            // The toolbar menu is built again for editing: Save shown, enabled while there is something to save.
            menuHost.invalidateMenu();
            if (isAdded()) {
                Bundle result = new Bundle();
                result.putString("action", "edit");
                getParentFragmentManager().setFragmentResult("AddFragment", result);
            }
        }
        if (getActivity() instanceof AddViewCallbacks) {
            ((AddViewCallbacks) getActivity()).onEditModeChanged(on);
        }
        refreshToolbar();
    }

    /** The content column takes the full window width before the side margins are applied. */
    public float getMarginValue() {
        return 1.0f;
    }

    /** Rebinds every row of the editor. */
    public void refreshEditor() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public AddListAdapter getListAdapter() {
        return adapter;
    }

    public AddRecyclerView getRecyclerView() {
        return addView != null ? addView.recyclerView : null;
    }

    /** What the view asks of its host screen (the quick-add sheet has its own, QuickAddViewBridge). */
    static final class ScreenCallback extends GroupShareUtils {
        private final AddFragment fragment;

        ScreenCallback(AddFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean isVisible() {
            return fragment.isVisible();
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (fragment.rootView != null) {
                fragment.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public boolean isReady() {
            return fragment.isAdded() && fragment.rootView != null;
        }

        @Override
        public int getToolbarHeight() {
            View appBar = fragment.rootView != null ? fragment.rootView.findViewById(R.id.collapsingToolbarLayout) : null;
            return appBar != null ? appBar.getHeight() : 0;
        }

        @Override
        public boolean hasBottomBar() {
            return fragment.bottomMenu != null;
        }

        @Override
        public void setClickable(boolean clickable) {
            if (fragment.rootView != null) {
                fragment.rootView.setClickable(clickable);
            }
        }

        @Override
        public void onEditFinished() {
            fragment.hideKeyboard();
        }

        /** The save action follows it, as the quick-add sheet's add button does (QuickAddViewBridge). */
        @Override
        public void onEnabledChanged(boolean enabled) {
            fragment.setSaveEnabled(enabled);
        }
    }

    /** Holds the screen's presenter. */
    public static final class ViewState {
        public AddReminderListener component;
    }
}
