/*
 * Creates a ViewModel by reflection through its no-argument constructor. A missing, abstract or
 * inaccessible constructor is rethrown as a RuntimeException naming the class.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel

fun createViewModel(viewModelClass: Class<out ViewModel>): ViewModel = try {
    viewModelClass.getDeclaredConstructor().newInstance()
} catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
} catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
} catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
}
