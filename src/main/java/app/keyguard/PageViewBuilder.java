/*
 * Consumer that builds a page-view hit for a fixed screen name and hands it to the given
 * AnalyticsTracker. When the name is null or empty it logs warnings and sends null instead of a
 * map.
 */
package app.keyguard;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.function.Consumer;

import analytics.AnalyticsTracker;
import device.util.AnalyticsLogger;

public final class PageViewBuilder implements Consumer
{
	public final String screenName;

	public PageViewBuilder(String screenName)
	{
		this.screenName = screenName;
	}

	@Override
	public final void accept(Object tracker)
	{
		// The argument must be an AnalyticsTracker, otherwise the cast throws ClassCastException.
		AnalyticsTracker analyticsTracker = (AnalyticsTracker) tracker;
		var paramsMap = new HashMap();
		if (TextUtils.isEmpty(screenName))
			AnalyticsLogger.warn("Failure to set Screen View : Screen name cannot be null.");
		else
			paramsMap.put("pn", screenName);

		HashMap builtMap;
		// An empty name never put pn into the map, so this check fails and null is sent.
		if (TextUtils.isEmpty((CharSequence) paramsMap.get("pn"))) {
			AnalyticsLogger.warn("Failure to build Log : Screen name cannot be null");
			builtMap = null;
		}
		else {
			// page view hit with its timestamp
			paramsMap.put("t", "pv");
			paramsMap.put("ts", String.valueOf(System.currentTimeMillis()));
			// Example: the name "home" sends a copy holding pn=home, t=pv and ts set to the
			// current epoch milliseconds.
			builtMap = new HashMap(paramsMap);
		}
		analyticsTracker.send(builtMap);
	}
}
