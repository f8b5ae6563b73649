/*
 * Extends the shared Meta block with an optional same_name object. That object is returned wrapped
 * in Optional, so an absent key reads as empty instead of null.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.Meta;

import java.util.Optional;

public class POIMeta extends Meta {
    @Expose
    @SerializedName("same_name")
    private SameName mSameName = null;

    public Optional<SameName> getSameName() {
        return Optional.ofNullable(mSameName);
    }
}
