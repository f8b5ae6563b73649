package app.lifecycle

import androidx.lifecycle.D0_2

/**
 * Needs an accessible no-argument constructor. Reflection failures are rethrown as
 * RuntimeException naming the class.
 */
fun createViewModel(viewModelClass: Class<out D0_2>): D0_2 = try {
    viewModelClass.getDeclaredConstructor().newInstance()
} catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
} catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
} catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $viewModelClass", e)
}
