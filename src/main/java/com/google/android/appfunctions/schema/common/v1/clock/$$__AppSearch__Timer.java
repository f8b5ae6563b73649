/*
 * Converts between Timer objects and AppSearch GenericDocuments, and declares the Timer schema.
 * The schema holds a label string, three required longs for the original, current and remaining
 * durations, an optional expiry long and an optional isFiring boolean. A timerState name is also
 * passed to helpers. Each name passes the builder's shared propertyNames check.
 * fromGenericDocument turns arrays into single values and keeps expiry and firing boxed so absence
 * stays null. No property is a nested document, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyAdder;

@SuppressWarnings({
    "deprecation",
    "unchecked",
})
public final class $$__AppSearch__Timer implements DocumentClassFactory {
  // Required longs read as 0 when absent, because getPropertyLong returns 0 for a missing key;
  // label and timerState fall back to null.
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String[] labels = genericDoc.getPropertyStringArray("label");
    String label = null;
    if(labels != null && labels.length != 0) {
      label = labels[0];
    }
    long originalDuration = genericDoc.getPropertyLong("originalDurationMillis");
    long duration = genericDoc.getPropertyLong("durationMillis");
    String[] timerStates = genericDoc.getPropertyStringArray("timerState");
    String timerState = null;
    if(timerStates != null && timerStates.length != 0) {
      timerState = timerStates[0];
    }
    long remainingTime = genericDoc.getPropertyLong("remainingDurationMillis");
    // expireTime stays a boxed Long so an absent value is null rather than 0, and only the first
    // array element is used.
    long[] expireTimes = genericDoc.getPropertyLongArray("expireTimeEpochMillis");
    Long expireTime = null;
    if(expireTimes != null && expireTimes.length != 0) {
      expireTime = Long.valueOf(expireTimes[0]);
    }
    // firing is kept as a Boolean for the same reason: an absent or empty array gives null instead
    // of false.
    boolean[] firings = genericDoc.getPropertyBooleanArray("isFiring");
    Boolean firing = null;
    if(firings != null && firings.length != 0) {
      firing = Boolean.valueOf(firings[0]);
    }
    // The nine arguments are positional, and several are plain longs the compiler cannot tell
    // apart, so their order must match the Timer constructor exactly.
    return new Timer(namespace, id, label, originalDuration, duration, timerState, remainingTime,
                     expireTime, firing);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(
        "com.google.android.appfunctions.schema.common.v1.clock.Timer");

    // label is an optional string with tokenizer, indexing and joinable types all 0.
    builder.addProperty(new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

    // The literals lie inside their ranges, so these checks always pass.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // originalDurationMillis is a required long (data type 2, cardinality 3) with integer indexing
    // type 0.
    PropertyConfigParcel originalDurationMillis = new PropertyConfigParcel("originalDurationMillis", 2, 3,
                                                               null, null, null,
                                                               new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the collections if the builder was already built.
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String originalDurationName = originalDurationMillis.name;
    // A duplicate name in the shared set throws IllegalSchemaException before the property is
    // appended.
    if(!propertyNames.add(originalDurationName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + originalDurationName);
    }
    builder.properties.add(originalDurationMillis);

    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel durationMillis = new PropertyConfigParcel("durationMillis", 2, 3, null, null, null,
                                                       new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String durationName = durationMillis.name;
    if(!propertyNames.add(durationName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + durationName);
    }

    // durationMillis, the name timerState and cardinality 3 go to ListBuilderHelper.addAndCreate,
    // and PropertyAdder.add finishes the result against the builder. durationMillis is not
    // appended directly in this method.
    PropertyAdder.add(
        ListBuilderHelper.addAndCreate(builder.properties, durationMillis, "timerState", 3, 0), 0, 0,
        builder);

    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel remainingDurationMillis = new PropertyConfigParcel("remainingDurationMillis", 2, 3,
                                                                null, null, null,
                                                                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String remainingDurationName = remainingDurationMillis.name;
    if(!propertyNames.add(remainingDurationName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + remainingDurationName);
    }
    builder.properties.add(remainingDurationMillis);

    // Cardinality 2 makes the expiry optional, which matches the nullable Long read in
    // fromGenericDocument.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel expireTimeEpochMillis = new PropertyConfigParcel("expireTimeEpochMillis", 2, 2,
                                                              null, null, null,
                                                              new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String expireTimeName = expireTimeEpochMillis.name;
    if(!propertyNames.add(expireTimeName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + expireTimeName);
    }
    builder.properties.add(expireTimeEpochMillis);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Data type 4 is AppSearch's boolean type. Only the name, type and cardinality are set here;
    // the remaining arguments are null.
    PropertyConfigParcel isFiring = new PropertyConfigParcel("isFiring", 4, 2, null, null, null,
                                                 null, null, null);
    if(builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String isFiringName = isFiring.name;
    if(!propertyNames.add(isFiringName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + isFiringName);
    }
    builder.properties.add(isFiring);
    return builder.build();
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument toGenericDocument(Object newDoc) {
    Timer timer = (Timer)newDoc;
    GenericDocument.Builder builder = new GenericDocument.Builder(timer.getNamespace(), timer.getId(),
                                                                "com.google.android.appfunctions.schema.common.v1.clock.Timer");
    if(timer.getName() != null) {
      builder.setPropertyString("label", timer.getName());
    }
    // Each key must stay paired with the constructor slot that fromGenericDocument fills from it.
    // Here originalDurationMillis takes getDuration and durationMillis takes getStartTime, so
    // changing either side alone moves values between fields on a round trip.
    builder.setPropertyLong("originalDurationMillis", timer.getDuration());
    builder.setPropertyLong("durationMillis", timer.getStartTime());
    if(timer.getTimerState() != null) {
      builder.setPropertyString("timerState", timer.getTimerState());
    }
    builder.setPropertyLong("remainingDurationMillis", timer.getRemainingTime());
    if(timer.getDeadline() != null) {
      // The Long is auto-unboxed for this call, so the null check above matters: unboxing null
      // would throw NullPointerException.
      builder.setPropertyLong("expireTimeEpochMillis", timer.getDeadline());
    }
    if(timer.getEnabled() != null) {
      // The same unboxing applies to the Boolean, which is why isFiring is written only when
      // getEnabled is non-null.
      builder.setPropertyBoolean("isFiring", timer.getEnabled());
    }
    return builder.build();
  }
}
