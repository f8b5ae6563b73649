/*
 * Holds the state of a category add/edit screen: the category being edited, the existing
 * categories loaded once at construction, and LiveData holders for loading, screen state, pin,
 * share, leave, delete, save and error results. Validation reads selectedCategory and categories
 * synchronously. restoreState does its work on the io scheduler and delivers the result on the
 * main thread. Its subscription is kept in a DisposableContainer that onCleared disposes.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import usecase.CreateShareGroupUseCase;
import usecase.DeleteShareCategoryUseCase;
import usecase.DeleteShareGroupUseCase;
import usecase.GetSpaceCategoryListUseCase;
import usecase.GetSpaceCategoryUseCase;
import usecase.LeaveShareGroupUseCase;
import usecase.SaveSpaceCategoryUseCase;
import usecase.UpdateCategoryPinUseCase;
import usecase.UpdateShareGroupUseCase;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import util.SpaceIds;

import repository.SpaceCategoryRepository;

import schedulers.SchedulerHolder;

import observers.SingleSubscription;

import consumers.ResultConsumer;

import checks.Preconditions;

import single.SingleTask;

import mainthread.UiScheduler;

import disposables.DisposableContainer;

import callbacks.RestoreCallback;

import share.ShareChecker;

import rxutil.RxSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class AddCategoryViewModel extends ViewModel {
    public String initialName;
    public int initialColor;
    public String initialSpaceId;
    public int initialIconIndex;
    public int initialPinIndex;
    public boolean isNameChanged;
    public final Context context;
    public final CreateShareGroupUseCase createShareGroupUseCase;
    public final DeleteShareCategoryUseCase deleteShareCategoryUseCase;
    public final DeleteShareGroupUseCase deleteShareGroupUseCase;
    public final DisposableContainer disposables;
    public final GetSpaceCategoryUseCase getSpaceCategoryUseCase;
    public final LeaveShareGroupUseCase leaveShareGroupUseCase;
    public final SaveSpaceCategoryUseCase saveSpaceCategoryUseCase;
    public final UpdateCategoryPinUseCase updateCategoryPinUseCase;
    public final UpdateShareGroupUseCase updateShareGroupUseCase;
    public List<SpaceCategory> categories;
    /**
     * Each LiveData here is paired with an alias field that points at the same instance, so a
     * value set through either name is seen through both.
     */
    public final MutableLiveData selectedCategory;
    public final MutableLiveData selectedCategoryAlias;
    public final MutableLiveData isLoading;
    public final MutableLiveData stateData;
    public final MutableLiveData stateLiveData;
    public final MutableLiveData pinState;
    public final MutableLiveData pinStateAlias;
    public final MutableLiveData shareState;
    public final MutableLiveData shareStateAlias;
    public final MutableLiveData leaveState;
    public final MutableLiveData leaveStateAlias;
    public final MutableLiveData deleteState;
    public final MutableLiveData deleteStateAlias;
    public final MutableLiveData saveResult;
    public final MutableLiveData saveResultAlias;
    public final MutableLiveData errorMessage;
    public final MutableLiveData errorMessageAlias;

    /**
     * Every use case is null-checked, and the list use case is only queried once below without
     * being stored.
     */
    public AddCategoryViewModel(Context context, GetSpaceCategoryUseCase getSpaceCategoryUseCase, GetSpaceCategoryListUseCase getSpaceCategoryListUseCase, SaveSpaceCategoryUseCase saveSpaceCategoryUseCase, UpdateCategoryPinUseCase updateCategoryPinUseCase, CreateShareGroupUseCase createShareGroupUseCase, DeleteShareCategoryUseCase deleteShareCategoryUseCase, DeleteShareGroupUseCase deleteShareGroupUseCase, LeaveShareGroupUseCase leaveShareGroupUseCase, UpdateShareGroupUseCase updateShareGroupUseCase) {
        Preconditions.checkParameterNotNull(getSpaceCategoryUseCase, "getSpaceCategoryUseCase");
        Preconditions.checkParameterNotNull(getSpaceCategoryListUseCase, "getSpaceCategoryListUseCase");
        Preconditions.checkParameterNotNull(saveSpaceCategoryUseCase, "saveSpaceCategoryUseCase");
        Preconditions.checkParameterNotNull(updateCategoryPinUseCase, "updateCategoryPinUseCase");
        Preconditions.checkParameterNotNull(createShareGroupUseCase, "createShareGroupUseCase");
        Preconditions.checkParameterNotNull(deleteShareCategoryUseCase, "deleteShareCategoryUseCase");
        Preconditions.checkParameterNotNull(deleteShareGroupUseCase, "deleteShareGroupUseCase");
        Preconditions.checkParameterNotNull(leaveShareGroupUseCase, "leaveShareGroupUseCase");
        Preconditions.checkParameterNotNull(updateShareGroupUseCase, "updateShareGroupUseCase");
        this.context = context;
        this.getSpaceCategoryUseCase = getSpaceCategoryUseCase;
        this.saveSpaceCategoryUseCase = saveSpaceCategoryUseCase;
        this.updateCategoryPinUseCase = updateCategoryPinUseCase;
        this.createShareGroupUseCase = createShareGroupUseCase;
        this.deleteShareCategoryUseCase = deleteShareCategoryUseCase;
        this.deleteShareGroupUseCase = deleteShareGroupUseCase;
        this.leaveShareGroupUseCase = leaveShareGroupUseCase;
        this.updateShareGroupUseCase = updateShareGroupUseCase;
        this.disposables = new DisposableContainer();
        // Starts as an empty list so the field is non-null even before the repository query
        // replaces it.
        List<SpaceCategory> emptyList = Collections.emptyList();
        Preconditions.checkExpressionNotNull(emptyList, "emptyList(...)");
        this.categories = emptyList;
        // Seeded with a new category that has a random UUID, "LOCAL_GROUP" and the current time,
        // so selectedCategory holds a value from the start.
        MutableLiveData mutableLiveData = new MutableLiveData(new SpaceCategory(UUID.randomUUID().toString(), "LOCAL_GROUP", 0, "", System.currentTimeMillis(), 1, 0, null, System.currentTimeMillis(), -1L, 0, 0, false));
        this.selectedCategory = mutableLiveData;
        this.selectedCategoryAlias = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData(Boolean.FALSE);
        this.isLoading = mutableLiveData2;
        MutableLiveData mutableLiveData3 = new MutableLiveData();
        this.stateData = mutableLiveData3;
        this.stateLiveData = mutableLiveData3;
        MutableLiveData mutableLiveData4 = new MutableLiveData();
        this.pinState = mutableLiveData4;
        this.pinStateAlias = mutableLiveData4;
        MutableLiveData mutableLiveData5 = new MutableLiveData();
        this.shareState = mutableLiveData5;
        this.shareStateAlias = mutableLiveData5;
        MutableLiveData mutableLiveData6 = new MutableLiveData();
        this.leaveState = mutableLiveData6;
        this.leaveStateAlias = mutableLiveData6;
        MutableLiveData mutableLiveData7 = new MutableLiveData();
        this.deleteState = mutableLiveData7;
        this.deleteStateAlias = mutableLiveData7;
        MutableLiveData mutableLiveData8 = new MutableLiveData();
        this.saveResult = mutableLiveData8;
        this.saveResultAlias = mutableLiveData8;
        MutableLiveData mutableLiveData9 = new MutableLiveData();
        this.errorMessage = mutableLiveData9;
        this.errorMessageAlias = mutableLiveData9;
        // Queried once, synchronously on the constructing thread; checkCategoryName compares names
        // against this list.
        List value = ((SpaceCategoryRepository) getSpaceCategoryListUseCase.repository).getSpaceCategory(0, 1, 2);
        Preconditions.checkExpressionNotNull(value, "getSpaceCategory(...)");
        this.categories = value;
    }

    /**
     * True only when sharing is available and the screen state is 0; a null or any other state
     * gives false.
     */
    public final boolean isSharable() {
        if (ShareChecker.isSharingAvailable(this.context)) {
            Integer num = (Integer) this.stateLiveData.getValue();
            if (!(num == null || num.intValue() != 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the screen state is 0 or 3 and false when it is null or anything else; unlike
     * isSharable, it ignores whether sharing is available.
     */
    public final boolean isTerminalState() {
        Object currentState = (Integer) this.stateLiveData.getValue();
        if (!(currentState == null || ((Integer) currentState).intValue() != 0)) {
            return true;
        }
        Object latestState = (Integer) this.stateLiveData.getValue();
        return latestState != null && ((Integer) latestState).intValue() == 3;
    }

    /**
     * Returns 0 when the trimmed name is free and 1 when it matches a category in another space.
     * It returns 2 when it matches one in the same space with identical pin, icon and colour. Null
     * or empty input, or a missing selected category, gives 0.
     */
    public final int checkCategoryName(String str) {
        int result = 0;
        if (str == null || str.length() == 0) {
            return 0;
        }
        // Trim leading and trailing whitespace
        int end = str.length() - 1;
        // Characters that compare at or below 32, the space code, are stripped from both ends: the
        // loop first advances start, then walks end back.
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean isWhitespace = Preconditions.compare(str.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        // Example: "  Work " leaves start 2 and end 5, giving "Work"; an all-blank "   " ends with
        // start 3 past end 2, giving an empty string.
        String trimmed = str.subSequence(start, end + 1).toString();
        SpaceCategory spaceCategory = (SpaceCategory) this.selectedCategory.getValue();
        if (spaceCategory != null) {
            Context context = this.context;
            // Names are compared only after both sides go through Preconditions name resolution
            // with the context, not as raw strings.
            String name = Preconditions.resolveCategoryName(context, spaceCategory, trimmed);
            for (SpaceCategory next : this.categories) {
                if (TextUtils.equals(name, Preconditions.getCategoryName(context, next))) {
                    if (!SpaceIds.isSameSpace(spaceCategory.getSpaceId(), next.getSpaceId())) {
                        // A match in another space returns 1 at once, even if an earlier
                        // same-space match had already set 2.
                        return 1;
                    }
                    // The result == 0 check keeps the first 2, and a same-space match that differs
                    // in pin, icon or colour leaves the result unchanged.
                    if (spaceCategory.isPin() == next.isPin() && spaceCategory.getIconIndex() == next.getIconIndex() && spaceCategory.getCategoryColor() == next.getCategoryColor() && result == 0) {
                        result = 2;
                    }
                }
            }
        }
        return result;
    }

    public final void restoreState(Bundle bundle) {
        // Emits the current selected category on the io scheduler and delivers it on the main
        // thread to a RestoreCallback built with the bundle; errors go to RxSchedulers.onError.
        SingleTask single = SingleTask.of(this.selectedCategory.getValue()).subscribeOn(SchedulerHolder.io).observeOn(UiScheduler.mainThread());
        SingleSubscription subscription = new SingleSubscription(new ResultConsumer(13, new RestoreCallback(this, bundle, 5)), RxSchedulers.onError, 0);
        single.subscribe(subscription);
        // Registered so that onCleared can dispose it if the ViewModel is cleared before the
        // result arrives.
        this.disposables.add(subscription);
    }

    @Override
    protected void onCleared() {
        // Stops the restore subscription so that its callback does not run against a cleared
        // ViewModel.
        this.disposables.dispose();
        super.onCleared();
    }
}
