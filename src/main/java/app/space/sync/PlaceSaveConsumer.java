/*
 * Saves one place into the condition preset store per accept call. A place whose key is in the
 * known key set has its stored preset updated, and any other place becomes a newly inserted
 * preset. The checked counter and the saved-key list are shared across all calls on one instance,
 * so the checked limit counts over the whole batch.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.model.type.ConditionPreset;
import com.samsung.android.app.reminder.model.type.ConditionSAPlace;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao2;
import com.samsung.android.app.reminder.room.dao.ConditionPresetPlaceUpdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class PlaceSaveConsumer implements Consumer {
    public final TaskContext owner;
    /**
     * Keys for which accept updates an existing preset instead of inserting one.
     */
    public final HashSet keys;
    public final AtomicInteger checkedCount;
    public final ArrayList savedKeys;

    public PlaceSaveConsumer(TaskContext taskContext, HashSet hashSet, AtomicInteger atomicInteger, ArrayList arrayList) {
        this.owner = taskContext;
        this.keys = hashSet;
        this.checkedCount = atomicInteger;
        this.savedKeys = arrayList;
    }

    @Override
    public final void accept(Object placeObj) {
        ConditionSAPlace place = (ConditionSAPlace) placeObj;
        ConditionPresetDao2 dao2 = this.owner.dao;
        String key = place.getPlaceKey();

        // For a known key, address, category, coordinates, locality and point of interest are
        // overwritten in one write transaction keyed by the place key, and no row is added.
        if (this.keys.contains(key)) {
            String updateKey = place.getPlaceKey();
            int category = place.getPlaceCategory();
            double lat = place.getLatitude();
            double lon = place.getLongitude();

            String addr = place.getAddress();
            String locality = place.getLocality();

            String placeOfInterest = place.getPlaceOfInterest();

            DBUtil.performBlocking(((ConditionPresetDao) dao2).database, false, true,
                    new ConditionPresetPlaceUpdate(addr, category, lat, lon, locality, placeOfInterest, updateKey));
        } else {
            int category = place.getPlaceCategory();
            // Category 3 yields a CAR preset; every other category yields a LOCATION preset.
            ConditionPreset.PresetType type = category == 3 ? ConditionPreset.PresetType.CAR : ConditionPreset.PresetType.LOCATION;
            ConditionPreset preset = new ConditionPreset(type, 0,
                    place.getLatitude(), place.getLongitude(),
                    place.getAddress(), place.getLocality(),
                    place.getPlaceOfInterest(), 0L, 0L, 1.0,
                    place.getPlaceKey(), category, false);

            // The first six new presets start checked; the current location is always checked.
            if (this.checkedCount.get() < 6) {
                // Example: at a count of 5 this preset is checked and the count becomes 6. From
                // then on, only a current_location key gets checked.
                preset.setChecked(true);
                this.checkedCount.getAndIncrement();
            } else {
                String id = "current_location";
                if (id.equals(preset.getPlaceKey())) {
                    preset.setChecked(true);
                }
            }
            dao2.insertPreset(preset);
        }

        // This runs on both branches, so savedKeys holds updated and inserted keys alike, in call
        // order.
        String key3 = place.getPlaceKey();
        this.savedKeys.add(key3);
    }
}
