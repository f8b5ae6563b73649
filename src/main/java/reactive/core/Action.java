/*
 * Callback with no arguments and no result; CompletionObserver runs one for each argument-less
 * onNext.
 */
package reactive.core;

public interface Action {
	void run();
}
