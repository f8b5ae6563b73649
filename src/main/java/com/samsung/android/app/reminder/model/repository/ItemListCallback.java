/*
 * One-method callback given a raw List through onSuccess; element types are unchecked.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.List;

public interface ItemListCallback {
    void onSuccess(List list);
}
