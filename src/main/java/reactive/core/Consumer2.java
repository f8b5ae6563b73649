/*
 * Single-argument callback that ConsumerObserver feeds with each emitted value.
 */
package reactive.core;

public interface Consumer2 {
	void accept(Object object);
}
