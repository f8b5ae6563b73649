/*
 * Observer that passes each emitted value to its Consumer2 and ignores the argument-less signal.
 */
package reactive.core;

public final class ConsumerObserver implements Observer {
	public final Consumer2 consumer;

	public ConsumerObserver(Consumer2 consumer) {
		this.consumer = consumer;
	}

	@Override
	public final void onNext() {
	}

	@Override
	public final void onNext(Object object) {
		consumer.accept(object);
	}
}
