/*
 * Holds an ordered list of (first, second) long pairs plus a today-show-completed flag, exposed as
 * a list item of type 13 with id 0 and no reminder uuid. Callers read the pair at a position
 * through getAutoCategoryCount and getAutoCategoryTotalCount. update(AutoCategoryList) copies
 * another instance only when its pairs or flag differ, returning true only when it changed
 * something.
 */
package com.samsung.android.app.reminder.model.type;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Objects;

public class AutoCategoryList implements ListItem {
    private final ArrayList<Pair<Long, Long>> mAutoCategoryList = new ArrayList<>();
    private boolean isTodayShowCompleted = false;

    @Override
    public boolean isContentTheSame(ListItem other) {
        // Always false, so any comparer calling this sees the item as changed on every check.
        return false;
    }

    public int getItemCount() {
        return this.mAutoCategoryList.size();
    }

    @Override
    public int getListType() {
        return 13;
    }

    @Override
    public int getId() {
        return 0;
    }


    public AutoCategoryList() {
        this.isTodayShowCompleted = false;
    }

    public void setTodayShowCompleted(boolean isTodayShowCompleted) {
        this.isTodayShowCompleted = isTodayShowCompleted;
    }

    public AutoCategoryList(ArrayList<Pair<Long, Long>> count) {
        update(count);
    }


    public AutoCategoryList(AutoCategoryList autoCategoryList) {
        // Copies the pairs, then the flag; a null argument throws NullPointerException at the
        // field access.
        update(autoCategoryList.mAutoCategoryList);
        this.isTodayShowCompleted = autoCategoryList.isTodayShowCompleted;
    }


    public boolean update(AutoCategoryList newList) {
        if (newList == null) {
            return false;
        }
        // False here means nothing changed, just as false above means newList was null.
        if (isEquals(newList)) {
            return false;
        }
        update(newList.mAutoCategoryList);
        this.isTodayShowCompleted = newList.isTodayShowCompleted;
        return true;
    }


    public void update(ArrayList<Pair<Long, Long>> count) {
        // Clear then addAll copies the pair references, so later edits to the passed list itself
        // do not reach this one; a null list throws NullPointerException.
        this.mAutoCategoryList.clear();
        this.mAutoCategoryList.addAll(count);
    }


    public long getAutoCategoryCount(int listType) {
        // listType is used as a plain position: outside 0..size-1 throws
        // IndexOutOfBoundsException, and a null first throws NullPointerException on unboxing.
        return this.mAutoCategoryList.get(listType).first.longValue();
    }


    public long getAutoCategoryTotalCount(int listType) {
        return this.mAutoCategoryList.get(listType).second.longValue();
    }


    private boolean isEquals(AutoCategoryList newList) {
        // Size and flag are checked first; e.g. sizes 3 and 4 return false without comparing any
        // pair.
        if (newList == null || this.mAutoCategoryList.size() != newList.mAutoCategoryList.size() ||
                this.isTodayShowCompleted != newList.isTodayShowCompleted) {
            return false;
        }
        int index = 0;
        boolean result = true;
        while (index < this.mAutoCategoryList.size()) {

            boolean isCountEquals = Objects.equals(this.mAutoCategoryList.get(index).first, newList.mAutoCategoryList.get(index).first);
            boolean islistCountEquals = Objects.equals(this.mAutoCategoryList.get(index).second, newList.mAutoCategoryList.get(index).second);

            // Objects.equals compares boxed Long values, so null matches only null; the loop runs
            // to the end, but one mismatch keeps result false.
            result = isCountEquals && islistCountEquals && result;
            index++;
        }
        return result;
    }

    @Override
    public String getReminderUuid() {
        return null;
    }
}
