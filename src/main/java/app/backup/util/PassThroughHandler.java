/*
 * Replies with the bundle BundleUtil.handleRequest builds from the request bundle and tag.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;

public final class PassThroughHandler implements ActionHandler {
	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		return BundleUtil.handleRequest(bundle, string);
	}
}
