/*
 * Shows the ringtone picker by placing a RingtonePickerFragment in the toolbar content container,
 * and forwards the fragment's view-created callback to the observer captured by
 * getViewCreatedObservable. That observable must be subscribed before show is called, because the
 * forwarding is bound to the observer stored at the time of show. hide and invalidate do nothing.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import reactive.core.Observable;
import reactive.core.Observer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper;

class RingtonePickerViewWrapperImpl implements RingtonePickerViewWrapper {
    private FragmentManager mFragmentManager;
    private RingtonePickerFragment mRingtonePickerFragment;
    private Observer mViewCreatedObserver;

    public RingtonePickerViewWrapperImpl(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    private void createSettingsFragment() {
        FragmentManager fragmentManager = this.mFragmentManager;
        if (fragmentManager != null) {
            // An existing fragment under the same tag is reused rather than recreated on a
            // repeated show.
            RingtonePickerFragment ringtonePickerFragment = (RingtonePickerFragment) fragmentManager.findFragmentByTag("RingtonePickerFragment");
            this.mRingtonePickerFragment = ringtonePickerFragment;
            if (ringtonePickerFragment == null) {
                this.mRingtonePickerFragment = new RingtonePickerFragment();
            }
            // The bound method reference reads mViewCreatedObserver at this point; if no observer
            // has subscribed, the field is null and this line throws a NullPointerException.
            this.mRingtonePickerFragment.setOnViewCreatedListener(this.mViewCreatedObserver::onNext);
            FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
            transaction.replace(ResourceIds.ViewIds.fragment_extended_toolbar_content, this.mRingtonePickerFragment, "RingtonePickerFragment");
            // commitAllowingStateLoss lets this run after the activity has saved its state, at the
            // cost of losing the change if that saved state is restored.
            transaction.commitAllowingStateLoss();
            return;
        }
        throw new IllegalStateException("mFragmentManager must not null");
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper
    public Observable getViewCreatedObservable() {
        // The lambda stores whichever observer it is given in mViewCreatedObserver and replaces
        // any earlier one.
        Observable observable = Observable.of(observer -> this.mViewCreatedObserver = observer);
        return observable;
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper
    public void hide() {
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper
    public void invalidate() {
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper
    public void show() {
        createSettingsFragment();
    }
}
