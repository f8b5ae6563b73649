package preset;

/**
 * Told the row id of a preset that ConditionPresetRepository.insertPreset stored (PresetIdTask), on
 * the main thread.
 */
public interface PresetIdCallback {
    void onPresetInserted(long presetId);
}
