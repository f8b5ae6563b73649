/*
 * Consumer that checks one SpaceCategory against a wanted space id and against the fragment's
 * default space id, raising a shared flag for each match.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class SpaceCategoryConsumer implements Consumer {
    public final String spaceId;
    public final AtomicBoolean foundMatch;
    public final AtomicBoolean foundDefault;
    public final SettingsFragment fragment;

    public SpaceCategoryConsumer(SettingsFragment fragment, String spaceId, AtomicBoolean foundMatch, AtomicBoolean foundDefault) {
        this.fragment = fragment;
        this.spaceId = spaceId;
        this.foundMatch = foundMatch;
        this.foundDefault = foundDefault;
    }

    @Override
    public final void accept(Object o) {
        SpaceCategory category = (SpaceCategory)o;
        SettingsFragment fragment = this.fragment;
        // Flags are only ever set, never cleared, so callers pass fresh AtomicBooleans and read
        // them after all categories are fed; one category can raise both flags. A null space id on
        // the category throws.
        if (category.getSpaceId().equals(this.spaceId)) {
            this.foundMatch.set(true);
        }

        if (category.getSpaceId().equals(fragment.defaultSpaceId)) {
            this.foundDefault.set(true);
        }

    }
}
