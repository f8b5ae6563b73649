/*
 * Supplies a download file from three strings; the default returns null.
 */
package app.dataloader;

import java.io.File;

public interface DownloadPathProvider
{
    default File getDownloadPath(String first, String second, String third)
    {
        return null;
    }
}
