/*
 * Runnable that hands the host's current value to each registered update listener, in list order.
 */
package app.animation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
public final class ListenerNotifier implements Runnable {
	public final GoogleMapStrategy host;

	public ListenerNotifier(GoogleMapStrategy host) {
		super();
		this.host = host;
	}

	public final void run() {
		GoogleMapStrategy host = this.host;
		for (Function1 listener : (ArrayList<Function1>) host.updateListeners) {
			listener.invoke(host.value);
		}
		// The flag is cleared only after all listeners return, so a new notification can then be
		// scheduled; if a listener throws, it stays set.
		host.notifyPending = false;
	}
}
