/*
 * Contract for an import source. Its steps prepare a Bundle from a source string, read header and
 * data lists, map download paths, store data with a DownloadPathProvider, and finish or handle
 * cancellation.
 */
package app.dataloader;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface ImportDataHandler
{
    Bundle prepare(Context context, String source);

    List getHeader(Context context, Bundle extras);

    List getData(Context context, List data);

    Map getDownloadPathMap(Context context, List data);

    boolean setData(Context context, List data, DownloadPathProvider pathProvider);

    void finish(Context context, String data, Bundle extras);

    void onCanceled(Context context, Bundle extras);
}
