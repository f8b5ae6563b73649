/*
 * Declares the media SDK entry point and its SdkConfig registration, which reuses the data APIS
 * name. It exposes the files and trash helpers, which share the decorator's context holder and API
 * control.
 */
package com.samsung.scsp.framework.storage.media;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.decorator.SdkConfig;
import com.samsung.scsp.framework.storage.media.api.MediaApiControlImpl;

@SdkConfig(domain = SdkConfig.Domain.api, name = SamsungCloudMedia.APIS, version = SamsungCloudMedia.VERSION)
public class SamsungCloudMedia extends AbstractDecorator {
    protected static final String APIS = "com.samsung.scsp.framework.storage.data";
    static final String VERSION = "1.1.0104";

    public Files files;
    public Trash trash;

    /**
     * The super call runs first, so files and trash receive the inherited scontextHolder and
     * apiControl as they stand after the base constructor has run with MediaApiControlImpl.
     */
    public SamsungCloudMedia() throws ScspException {
        super(MediaApiControlImpl.class);
        files = new Files(scontextHolder, apiControl);
        trash = new Trash(scontextHolder, apiControl);
    }
}
