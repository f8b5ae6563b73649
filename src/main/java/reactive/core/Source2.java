/*
 * Source that Observable.subscribe registers observers with.
 */
package reactive.core;

public interface Source2 {
	void subscribe(Observer observer);
}
