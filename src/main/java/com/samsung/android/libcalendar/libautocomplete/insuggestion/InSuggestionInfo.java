/*
 * Records a used in-suggestion by id and creation time, which Gson writes under the keys id and
 * creationTime. Equality depends on the id alone, so two entries with the same id and different
 * times are equal, and hashCode agrees with that.
 */
package com.samsung.android.libcalendar.libautocomplete.insuggestion;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Container holder for In-Suggestion
 */
@Keep
public class InSuggestionInfo implements Serializable {
    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("creationTime")
    private Long mCreationTime;

    public InSuggestionInfo(String id, Long creationTime) {
        this.mId = id;
        this.mCreationTime = creationTime;
    }

    /**
     * Resets the fields in place to an empty id and zero time; since the hash depends on the id,
     * remove an entry from any HashSet before clearing it.
     */
    public void clear() {
        mId = "";
        mCreationTime = 0L;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Classes must match exactly, so a subclass instance never equals a base instance.
        return o != null && this.getClass() == o.getClass() && Objects.equals(this.mId, ((InSuggestionInfo) o).mId);
    }

    public Long getCreationTime() {
        return this.mCreationTime;
    }

    public String getId() {
        return this.mId;
    }

    /**
     * Uses the id alone, matching equals; a null id contributes 0.
     */
    @Override
    public int hashCode() {
        String str = this.mId;

        int i = 0;
        // For id "a", whose hash is 97, the result is 97 * 31 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Long l = this.mCreationTime;
        if (l != null)
            i = l.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "InSuggestionInfo{Id='" + this.mId + '\'' + ", CreationTime=" + this.mCreationTime + '}';
    }
}
