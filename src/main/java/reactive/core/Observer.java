/*
 * Receiver of two signals: a bare notification and one carrying a value.
 */
package reactive.core;

public interface Observer {
	void onNext();

	void onNext(Object object);
}
