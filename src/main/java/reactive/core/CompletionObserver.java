/*
 * Observer that runs its Action on each argument-less onNext signal and ignores the value-carrying
 * variant.
 */
package reactive.core;

public final class CompletionObserver implements Observer {
	public final Action action;

	public CompletionObserver(Action action) {
		this.action = action;
	}

	@Override
	public final void onNext() {
		action.run();
	}

	@Override
	public final void onNext(Object object) {
	}
}
