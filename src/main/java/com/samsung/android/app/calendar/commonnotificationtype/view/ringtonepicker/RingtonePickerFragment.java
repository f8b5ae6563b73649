/*
 * Presents the ringtone picker: a ringtone list in a rounded container, a volume seek bar found in
 * the host activity, and a separately hosted preference fragment. onCreate picks which stored
 * preference set to use, and onCreateView reads the saved volume from that set and then wires up
 * the list, seek bar, app bar, floating layouts and window insets. Volume moves between the seek
 * bar (10 progress units per step), the list's playback, shared preferences, and, in desktop mode,
 * system volume broadcasts. The selected ringtone URI is written on save and carried through
 * recreation in saved state.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import seslcompat.SeslMembers;
import app.log2.DesktopModeUtils;
import app.log2.Logger2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslSeekBar;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import seslcompat.SeslAppBarMembers;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.calendar.commonnotificationtype.R;
import com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerView;
import com.samsung.android.app.calendar.commonnotificationtype.salog.view.ringtonepicker.SaRingtonePickerFragment;
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils;
import com.samsung.android.app.calendar.commonnotificationtype.utils.RingtonePreferenceUtils;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout;

import app.device.ScreenUtil;

import java.util.Optional;

import insets.InsetsCallback;
import app.keyguard.WindowInsetsHelper;
import app.keyguard.ReminderPackageChecker;

public class RingtonePickerFragment extends SaRingtonePickerFragment implements RingtonePickerView {
    protected static final String TAG = "RingtonePickerFragment";

    /**
     * Set in onCreate and passed to every preference read and write, so it must be set before
     * onCreateView runs.
     */
    private boolean mIsSavedDefaultPreference;
    private NestedScrollView mScrollView;
    private RoundedCornerFrameLayout mRingtoneContainer;
    private RingtonePickerListView mRingtoneList;
    private SeslSeekBar mVolumeBar;
    private BroadcastReceiver mVolumeChangedReceiver;
    /**
     * Volume step from 1 to 15, equal to seek bar progress divided by 10; the seek bar, list
     * playback and saving all share it.
     */
    private int mRingtoneSeekBarVolume;
    private RingtonePickerPreferenceFragment mRingtonePickerPreferenceFragment;
    private OnViewCreatedListener mOnViewCreatedListener;
    private AppBarLayout mAppBarLayout;
    private FloatingToolbarLayout mFloatingToolbarLayout;
    private FloatingBottomLayout mFloatingBottomLayout;
    /**
     * Top inset most recently added to the app bar's custom height, so the next update can
     * subtract it instead of stacking insets.
     */
    private int mAppliedAppBarTopInset;


    /**
     * Removes any fragment already under the tag and adds a new one in a single transaction, so at
     * most one is attached. commitAllowingStateLoss keeps the commit from throwing after the
     * activity has saved its state.
     */
    private void addPreferenceFragment(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mRingtonePickerPreferenceFragment = (RingtonePickerPreferenceFragment) fragmentManager
                .findFragmentByTag("RingtonePickerPreferenceFragment");
        if (mRingtonePickerPreferenceFragment != null) {
            fragmentTransaction.remove(mRingtonePickerPreferenceFragment);
        }
        mRingtonePickerPreferenceFragment = new RingtonePickerPreferenceFragment();
        fragmentTransaction.add(
                R.id.ringtone_picker_preference_content,
                mRingtonePickerPreferenceFragment, "RingtonePickerPreferenceFragment");

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Rounds to the nearest step: progress 147 gives round(14.7) = 15, and 144 gives 14.
     */
    private int convertToVolume(int progress) {
        return Math.round(progress / 10.0F);
    }

    /**
     * Inverse of convertToVolume for whole steps: volume 7 gives progress 70.
     */
    private int convertToProgress(int volume) {
        return volume * 10;
    }

    private final SeslSeekBar.OnSeekBarChangeListener onSeekBarChangeListener =
            new SeslSeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
                    // Runs on every progress change, including programmatic setProgress calls from
                    // setVolumeProgress and the broadcast receiver, because fromUser is not
                    // checked.
                    mRingtoneSeekBarVolume = convertToVolume(progress);
                    mRingtoneList.setRingtoneVolume(mRingtoneSeekBarVolume);

                    // In mute-all-sounds mode, the preview stops and a toast is shown instead of
                    // any sound playing.
                    if (NotificationTypeUtils.isMuteAllSoundsMode(getContext())) {
                        mRingtoneList.stopAnyPlayingRingtone(false);
                        Toast.makeText(getContext(), R.string.mute_all_sounds_mode_message, Toast.LENGTH_SHORT).show();
                    } else {
                        // A preview that is already playing only has its stream volume changed;
                        // otherwise a preview starts so the user hears the new level.
                        if (mRingtoneList.isRingtonePlaying()) {
                            Logger2.logInfo(TAG, "setVolumeController isRingtonePlaying = " + mRingtoneSeekBarVolume);
                            mRingtoneList.setStreamVolume(mRingtoneSeekBarVolume);
                        } else {
                            mRingtoneList.playRingtone();
                        }
                    }
                    adjustVolumeProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeslSeekBar seekBar) {
                    mRingtoneList.playRingtone();
                }

                @Override
                public void onStopTrackingTouch(SeslSeekBar seekBar) {
                    // Volume is saved only when the drag ends. The bar then snaps to an exact
                    // step, so a release at progress 73 stores 7 and sets progress 70.
                    RingtonePreferenceUtils.setSharedPreference(getContext(),
                            mIsSavedDefaultPreference,
                            0,
                            mRingtoneSeekBarVolume);
                    setVolumeProgress(mRingtoneSeekBarVolume);
                }
            };

    /**
     * Progress 4 rounds to volume 0, which the listener has already applied; the bar is then
     * pushed back to 10 so it does not rest below step 1.
     */
    private void adjustVolumeProgress(int progress) {
        if (progress < 10) {
            mVolumeBar.setProgress(10);
        }
    }

    /**
     * Seeds the list with mRingtoneSeekBarVolume, so the saved volume must be read before this
     * runs.
     */
    private void initListView(View view) {
        mRingtoneList = view.findViewById(R.id.ringtone_list);
        mRingtoneList.initView(getContext());
        mRingtoneList.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        SeslMembers.seslSetFillHorizontalPaddingEnabled(mRingtoneList, true);
        mRingtoneList.setItemAnimator(null);
        mRingtoneList.setRingtoneVolume(mRingtoneSeekBarVolume);
        mRingtoneList.setRoundedCorners(3);
    }

    /**
     * The bar is looked up in the activity, not in this fragment's view. A maximum of 150 gives 15
     * steps of 10, and the initial progress is set before the listener is attached, so startup
     * does not play a preview.
     */
    private void initVolumeBar(View view) {
        Optional.ofNullable(getActivity())
                .ifPresent(it -> {
                    mVolumeBar = it.findViewById(R.id.volume_control_seekbar);
                    mVolumeBar.setMax(150);
                    setVolumeProgress(mRingtoneSeekBarVolume);
                    mVolumeBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
                });
    }

    /**
     * The null check stops a second registration across resumes; unRegisterVolumeChangedListeners
     * clears the field in onPause.
     */
    private void registerVolumeChangedListeners() {
        if (mVolumeChangedReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            mVolumeChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    // 4 is the alarm stream
                    if (!"android.media.VOLUME_CHANGED_ACTION".equals(action)
                            || streamType != 4) {
                        return;
                    }
                    // Changes made without the volume panel on screen are ignored.
                    boolean isShowUI = intent.getBooleanExtra("android.media.EXTRA_VOLUME_SHOW_UI", true);
                    if (!isShowUI) {
                        Logger2.logError(TAG, "volume panel is not visible. it doesn't need to setStreamVolume");
                        return;
                    }
                    // Falls back to 11 when the extra is missing, the same default used for the
                    // stored volume.
                    int deviceVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 11);
                    // The bar follows the device only when it is enabled, differs from the device
                    // volume and mute-all-sounds mode is off. setVolumeProgress clamps the value,
                    // so device volume 0 becomes step 1.
                    if (mVolumeBar.isEnabled()) {
                        int customRingVolume = convertToVolume(mVolumeBar.getProgress());
                        if (customRingVolume != deviceVolume) {
                            if (!NotificationTypeUtils.isMuteAllSoundsMode(getContext())) {
                                setVolumeProgress(deviceVolume);
                            }
                        }
                    }
                }
            };
            getActivity().registerReceiver(mVolumeChangedReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * Nulling the field lets the next desktop-mode resume register a new receiver.
     */
    private void unRegisterVolumeChangedListeners() {
        if (mVolumeChangedReceiver != null) {
            getActivity().unregisterReceiver(mVolumeChangedReceiver);
            mVolumeChangedReceiver = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_ringtone_picker, container, false);
        addPreferenceFragment(getActivity());
        // Defaults to 11 when nothing is stored; initListView and initVolumeBar below both depend
        // on this value.
        mRingtoneSeekBarVolume = RingtonePreferenceUtils.getSharedPreference(getContext(),
                mIsSavedDefaultPreference,
                0,
                11);
        mScrollView = view.findViewById(R.id.ringtone_scroll_view);
        mRingtoneContainer = view.findViewById(R.id.ringtone_container);
        mRingtoneContainer.setRoundedCorners(15);
        initListView(view);
        initVolumeBar(view);
        // Must run before applyInsets, which hands the app bar and floating layouts found here to
        // the insets helper.
        initAppBar();
        applyInsets();
        // Fires only after the list and volume bar exist, so the listener can call methods such as
        // setVolumeProgress.
        if (mOnViewCreatedListener != null) {
            mOnViewCreatedListener.onViewCreated(this);
        }
        updateHorizontalPadding();
        return view;
    }

    /**
     * The app bar and both floating layouts belong to the activity. Each floating layout is tied
     * to the scroll view only when it exists.
     */
    private void initAppBar() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mAppBarLayout = activity.findViewById(R.id.app_bar);

        mFloatingToolbarLayout = activity.findViewById(R.id.sesl_floating_toolbar_layout);
        if (mFloatingToolbarLayout != null) {
            mFloatingToolbarLayout.setNestedScrollView(mScrollView);
        }

        mFloatingBottomLayout = activity.findViewById(R.id.sesl_floating_bottom_layout);
        if (mFloatingBottomLayout != null) {
            mFloatingBottomLayout.setNestedScrollView(mScrollView);
        }

        updateListFooterHeight();

        SeslMembers.seslSetFadingEdgeEnabled(mScrollView, true,
                (int) getContext().getResources().getDimension(R.dimen.recycler_view_top_fading_edge_size),
                (int) getContext().getResources().getDimension(R.dimen.recycler_view_bottom_fading_edge_with_bottom_view_size));
        SeslMembers.seslSetFadingEdgeColor(mScrollView, getResources().getColor(2131102505, null));
    }

    /**
     * Deferred through post so the bottom layout's height is read on a later message-loop turn,
     * after layout, instead of while it may still be 0.
     */
    private void updateListFooterHeight() {
        if (mFloatingBottomLayout == null || mRingtoneList == null) {
            return;
        }
        mFloatingBottomLayout.post(this::syncListFooterHeightWithBottomLayout);
    }

    private void syncListFooterHeightWithBottomLayout() {
        if (mFloatingBottomLayout != null && mRingtoneList != null) {
            mRingtoneList.setFooterHeight(mFloatingBottomLayout.getHeight());
        }
    }

    private void applyInsets() {
        WindowInsetsHelper.installInsetsListener(getActivity(),
                mAppBarLayout,
                mFloatingToolbarLayout,
                new InsetsCallback() {
                    @Override
                    public void doUpdate(Insets insets, int windowType) {
                        // The footer height is the default bottom layout height plus the bottom
                        // inset: a 100 px default with a 40 px inset gives 140 for both the
                        // padding and the window bottom inset.
                        int newFooterHeight = getResources().getDimensionPixelOffset(R.dimen.floating_bottom_layout_default_height)
                                + insets.bottom;
                        mFloatingBottomLayout.setPadding(
                                mFloatingBottomLayout.getPaddingLeft(),
                                mFloatingBottomLayout.getPaddingTop(),
                                mFloatingBottomLayout.getPaddingRight(),
                                newFooterHeight
                        );
                        mFloatingBottomLayout.setWindowBottomInset(newFooterHeight);

                        updateListFooterHeight();

                        // Swaps the old inset for the new one in the app bar height: height 300,
                        // old inset 50 and new inset 60 give 300 - 50 + 60 = 310.
                        SeslAppBarMembers.seslSetCustomHeight(mAppBarLayout, SeslAppBarMembers.seslGetCustomHeight(mAppBarLayout) - mAppliedAppBarTopInset + insets.top, true);
                        mAppliedAppBarTopInset = insets.top;
                        SeslAppBarMembers.seslSetImmersiveTopInset(mAppBarLayout, insets.top);

                        // The top padding is replaced with the inset rather than added to it, so
                        // repeated updates do not accumulate.
                        mFloatingToolbarLayout.setPadding(
                                mFloatingToolbarLayout.getPaddingLeft(),
                                insets.top,
                                mFloatingToolbarLayout.getPaddingRight(),
                                mFloatingToolbarLayout.getPaddingBottom()
                        );
                    }
                }
        );
    }

    /**
     * Writes the URI that onSaveInstanceState stored back into preferences, so the selection
     * survives recreation; a missing URI is skipped.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Uri keepSoundSettingsUri = savedInstanceState.getParcelable("string_keep_ringing_sound_settings");
            if (keepSoundSettingsUri != null) {
                NotificationTypeUtils.setPreferenceRingtoneUri(getContext(), mIsSavedDefaultPreference, keepSoundSettingsUri);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("string_keep_ringing_sound_settings", mRingtoneList.getSelectedRingtoneUri());
        super.onSaveInstanceState(outState);
    }

    /**
     * Nulling the list makes updateHorizontalPadding, updateListFooterHeight and the posted footer
     * sync do nothing after destruction.
     */
    @Override
    public void onDestroy() {
        if (mRingtoneList != null) {
            mRingtoneList.stopAnyPlayingRingtone(false);
            mRingtoneList.releaseAudioFocus();
            mRingtoneList = null;
        }
        RingtonePickerObservers.removeInstance(getContext());
        super.onDestroy();
    }

    /**
     * Stops the preview and the volume broadcasts while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mRingtoneList.stopAnyPlayingRingtone(true);
        unRegisterVolumeChangedListeners();
    }

    /**
     * Outside desktop mode, no volume receiver is registered here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DesktopModeUtils.isInDesktopMode(getActivity())) {
            registerVolumeChangedListeners();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * Moves one step from the bar's current value: progress 70 with a key-up press gives volume 8
     * and progress 80. setVolumeProgress then keeps the result between 1 and 15.
     */
    @Override
    public void onVolumeKeyPressed(boolean keyUp) {
        setVolumeProgress(convertToVolume(mVolumeBar.getProgress()) + (keyUp ? 1 : -1));
    }

    /**
     * Clamps to steps 1 through 15 before converting: 20 becomes progress 150 and 0 becomes
     * progress 10.
     */
    @Override
    public void setVolumeProgress(int volume) {
        if (volume > 15) {
            volume = 15;
        } else if (volume < 1) {
            volume = 1;
        }
        mVolumeBar.setProgress(convertToProgress(volume));
    }

    @Override
    public void invalidate() {
    }

    /**
     * Without a selected ringtone nothing is saved; otherwise the volume and the URI are written
     * together.
     */
    @Override
    public void notifySaveResult() {
        Uri currentRingtoneUri = mRingtoneList.getSelectedRingtoneUri();
        if (currentRingtoneUri == null) {
            Logger2.logError(TAG, "currentRingtoneUri is null");
            return;
        }
        Logger2.logInfo(TAG, "notifySaveResult : uri " + currentRingtoneUri + " volume " + mRingtoneSeekBarVolume);

        RingtonePreferenceUtils.setSharedPreference(getContext(),
                mIsSavedDefaultPreference,
                0,
                mRingtoneSeekBarVolume);

        NotificationTypeUtils.setPreferenceRingtoneUri(getContext(), mIsSavedDefaultPreference, currentRingtoneUri);
    }

    /**
     * Picks the preference set before any view exists, then writes a fixed value into it on every
     * creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsSavedDefaultPreference = ReminderPackageChecker.isNotReminderApp(getContext());
        RingtonePreferenceUtils.setSharedPreference(getContext(),
                mIsSavedDefaultPreference,
                4,
                1);
    }

    /**
     * Screen width and bottom layout height can change with configuration, so the margins and
     * footer height are recomputed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateHorizontalPadding();
        updateListFooterHeight();
    }

    /**
     * One margin serves as the list's side padding, the value passed to needRect and the
     * container's inset, keeping all three aligned. Nothing happens until both views exist.
     */
    private void updateHorizontalPadding() {
        if (mRingtoneList == null || mRingtoneContainer == null) {
            return;
        }
        int padding = ScreenUtil.computeHorizontalMargin(getActivity());
        mRingtoneList.setPadding(padding, 0, padding, 0);
        mRingtoneList.needRect(padding);
        mRingtoneContainer.inset = padding;
    }

    /**
     * Only onCreateView calls the listener, so it must be set before the view is created to be
     * notified.
     */
    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        mOnViewCreatedListener = listener;
    }

    public interface OnViewCreatedListener {
        void onViewCreated(RingtonePickerView view);
    }
}
