/*
 * Pairs a Source2 with consumers: subscribe wraps each Consumer2 in a ConsumerObserver and hands
 * it to the source, which must first be set by of.
 */
package reactive.core;

public final class Observable {
	public Source2 source;

	public static Observable of(Source2 source) {
		Observable observable = new Observable();
		observable.source = source;
		return observable;
	}

	public final void subscribe(Consumer2 consumer) {
		source.subscribe(new ConsumerObserver(consumer));
	}
}
