/*
 * Stores one untyped owner that each method reinterprets. onEditModeChanged treats it as a
 * PickerSpinnerController and reacts to edit-mode changes. buildComponent treats it as an Android
 * Context and assembles a RuntimeComponent from chained factories and providers. Callers must
 * store an object of the type the method they call expects.
 */
package androidx.picker.widget;

import android.content.Context;

import backends.BackendRegistryFactory;
import backends.CreationContextFactory;
import inject.InstanceProvider;
import runtime.ExecutorFactory;
import runtime.RuntimeComponent;
import runtime.RuntimeFactory;
import scheduling.ConfigFactory;
import scheduling.DefaultSchedulerFactory;
import scheduling.WorkSchedulerFactory;
import store.EventStoreFactory;
import store.PackageNameFactory;
import store.SchemaManagerFactory;
import uploader.UploaderFactory;
import uploader.WorkInitializerFactory;

public final class ComponentProvider implements EditModeCallback 
{
  /**
   * Cast without checks, so an object of the wrong type makes the cast throw ClassCastException.
   */
  public Object owner;

  public ComponentProvider(Object owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onEditModeChanged(boolean editMode) {
    PickerSpinnerController controller = (PickerSpinnerController) owner;
    controller.applyEditTextMode(editMode);
    
    SeslNumberPicker dayPicker = controller.hourPicker;
    SeslNumberPicker monthPicker = controller.minutePicker;
    
    // The two pickers are switched off one by one only when leaving edit mode while the
    // controller's flag still disagrees after applyEditTextMode. Each picker is switched off only
    // if its delegate is still active.
    if (controller.isEditTextMode != editMode && !editMode) {
        if (dayPicker.delegate.editTextModeActive) {
            dayPicker.setEditTextMode(false);
        }
        if (monthPicker.delegate.editTextModeActive) {
            monthPicker.setEditTextMode(false);
        }
    }
  }

  /**
   * Builds in dependency order: first the context factory, then the executor, backend registry and
   * event store providers, then the scheduler, uploader and initializer factories that read them,
   * and last runtimeProvider. A null owner throws IllegalStateException naming the Context class.
   */
  public RuntimeComponent buildComponent()
  {
    Context context = (Context)owner;
    if (context != null) {
      RuntimeComponent builder = new RuntimeComponent();
      builder.executorProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(ExecutorFactory.INSTANCE);
      com.google.android.datatransport.runtime.dagger.internal.c_2 contextFactory = new com.google.android.datatransport.runtime.dagger.internal.c_2(context);
      builder.contextFactory = contextFactory;
      CreationContextFactory eventFactory = new CreationContextFactory(builder.contextFactory);
      builder.backendRegistryProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new BackendRegistryFactory(builder.contextFactory, eventFactory));
      com.google.android.datatransport.runtime.dagger.internal.c_2 contextDependency = builder.contextFactory;
      SchemaManagerFactory scopeFactory = new SchemaManagerFactory(contextDependency);
      PackageNameFactory pathFactory = new PackageNameFactory(contextDependency);
      // This single event store provider fills several constructor slots below, so those consumers
      // share the same provider object.
      InstanceProvider schedulerProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new EventStoreFactory(scopeFactory, pathFactory));
      builder.eventStoreProvider = schedulerProvider;
      ConfigFactory helper = new ConfigFactory();
      com.google.android.datatransport.runtime.dagger.internal.c_2 contextDependency2 = builder.contextFactory;
      WorkSchedulerFactory uploaderFactory = new WorkSchedulerFactory(contextDependency2, schedulerProvider, helper);
      InstanceProvider executorProvider = builder.executorProvider;
      InstanceProvider registryProvider = builder.backendRegistryProvider;
      WorkSchedulerFactory uploaderRef;
      InstanceProvider clockRef;
      // The in-argument assignments keep uploaderFactory and schedulerProvider as uploaderRef and
      // clockRef. executorRef is set the same way on the next line, before WorkInitializerFactory
      // reads it.
      DefaultSchedulerFactory dispatcher = new DefaultSchedulerFactory(executorProvider, registryProvider, uploaderRef = uploaderFactory, clockRef = schedulerProvider, schedulerProvider);
      InstanceProvider executorRef;
      UploaderFactory uploadTaskFactory = new UploaderFactory(contextDependency2, registryProvider, clockRef, uploaderRef, executorRef = executorProvider, clockRef, clockRef);
      WorkInitializerFactory initializerFactory = new WorkInitializerFactory(executorRef, clockRef, uploaderRef, clockRef);
      builder.runtimeProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new RuntimeFactory(dispatcher, uploadTaskFactory, initializerFactory));
      return builder;      
    } else {
      throw new IllegalStateException(android.content.Context.class.getCanonicalName() + " must be set");
    }
  }

  public ComponentProvider() {}
}
