package app.space.sync;

import preset.PresetResource;

/**
 * Closes the preset resource's handle; the millis argument is ignored.
 */
public final class CloseTask implements Runnable {
    public final PresetResource resource;

    public CloseTask(PresetResource presetResource, long millis) {
        this.resource = presetResource;
    }

    @Override
    public final void run() {
        PresetResource presetResource = this.resource;
        if (presetResource != null) {
            presetResource.handle.close();
        }
    }
}
