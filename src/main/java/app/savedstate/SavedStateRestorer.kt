/*
 * Static helpers beside an abstract release hook. isBuiltInDescriptor matches companion-object
 * descriptors against CompanionObjectMapping. restoreSavedStateVm takes the
 * SavedStateHandleController that viewModel.c returns for the tag key and calls its a with the
 * registry and lifecycle. It then either calls prepareRecreation at once or passes x_2 to
 * lifecycle.a and stops.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandleController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import registry.StateRegistry

abstract class SavedStateRestorer {
    abstract fun release()

    companion object {
        @JvmStatic
        fun isBuiltInDescriptor(descriptor: ClassDescriptor): Boolean {
            val builtIns = CompanionObjectMapping.INSTANCE.classIds
            // The descriptor qualifies only when its outer id is one of the known built-ins.
            if (!DescriptorUtils.isCompanionObject(descriptor) ||
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(descriptor)?.outerClassId !in builtIns
            ) {
                // Also reached when getClassId returns null, since a null outer id is not in
                // builtIns unless the set holds null.
                return false
            }
            return true
        }

        @JvmStatic
        fun restoreSavedStateVm(viewModel: ViewModel, registry: StateRegistry, lifecycle: Lifecycle) {
            // A value of another type throws ClassCastException, and null, or a controller whose c
            // is true, skips all work.
            val vmTag = viewModel.c("androidx.lifecycle.savedstate.vm.tag") as SavedStateHandleController?
            if (vmTag != null && vmTag.c.not()) {
                vmTag.a(registry, lifecycle)
                // lifecycle must be a LifecycleRegistry or this cast throws, and the states
                // INITIALIZED and STARTED or later go straight to prepareRecreation.
                val currentLifecycleState = (lifecycle as LifecycleRegistry).d
                if (currentLifecycleState != Lifecycle.State.INITIALIZED
                    && !currentLifecycleState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    // Not started yet: defer until the lifecycle moves on.
                    lifecycle.a(x_2(registry, lifecycle))
                    return
                }
                registry.prepareRecreation()
            }
        }
    }
}
