/*
 * Forwards the request bundle and tag to BundleUtil.handleRequest and returns whatever bundle it
 * produces as the reply.
 */
package app.backup.util;

import android.content.Context;
import android.os.Bundle;

import handler.ActionHandler;

public final class PassThroughBundleHandler implements ActionHandler {
	@Override
	public final Bundle handle(Context context, Object object, String string, Bundle bundle) {
		return BundleUtil.handleRequest(bundle, string);
	}
}
