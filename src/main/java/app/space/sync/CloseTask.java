package app.space.sync;

import preset.PresetIdCallback;

/**
 * Hands the id of the preset that PresetIdTask stored to its callback.
 */
public final class CloseTask implements Runnable {
    public final PresetIdCallback callback;
    public final long presetId;

    public CloseTask(PresetIdCallback presetIdCallback, long presetId) {
        this.callback = presetIdCallback;
        this.presetId = presetId;
    }

    @Override
    public final void run() {
        PresetIdCallback presetIdCallback = this.callback;
        if (presetIdCallback != null) {
            presetIdCallback.onPresetInserted(this.presetId);
        }
    }
}
