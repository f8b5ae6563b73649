/*
 * Declares no members; AssistedViewModelFactory uses it only as a cast target and as a class
 * argument.
 */
package app.viewmodel.di;

public interface HiltMarker{
}
