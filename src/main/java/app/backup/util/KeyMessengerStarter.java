/*
 * Creates a reply Messenger for a FileDownloader, stores it in slot 0 of the given array, then
 * releases the latch so the waiting thread can read it.
 */
package app.backup.util;

import android.os.Messenger;

import java.util.concurrent.CountDownLatch;


public final class KeyMessengerStarter implements Runnable {
	public final FileDownloader owner;
	public final Messenger[] messengerHolder;
	public final CountDownLatch latch;

	public KeyMessengerStarter(FileDownloader owner, Messenger[] holder, CountDownLatch latch) {
		this.owner = owner;
		this.messengerHolder = holder;
		this.latch = latch;
	}

	@Override
	public final void run() {
		// The handler binds to the looper of the thread running this, so that thread needs one.
		Messenger messenger = new Messenger(new ResponseHandler(owner));
		messengerHolder[0] = messenger;
		latch.countDown();
	}
}
