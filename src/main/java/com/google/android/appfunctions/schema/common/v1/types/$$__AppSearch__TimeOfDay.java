/*
 * Converts TimeOfDay objects to and from AppSearch GenericDocuments and builds their schema. The
 * four int fields hour, minute, second and nano are stored as long properties named "hours",
 * "minutes", "seconds" and "nanos". The stored names are plural while the getters are singular, so
 * the strings here are the ones that must stay in step with existing documents. getSchema fills an
 * AppSearchSchema.Builder by writing its fields directly. Four near-identical blocks each add one
 * integer property, in a fixed order. TimeOfDay nests no other document class, so it has no
 * dependencies.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__TimeOfDay implements DocumentClassFactory {
  /**
   * Reads each of the four long properties and narrows it to int. The namespace and id come from
   * the metadata.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    int hour;
    long propertyValue = genericDoc.getPropertyLong("hours");
    // The narrowing cast keeps only the low 32 bits. For example, a stored 4294967298 becomes 2
    // and is not rejected.
    hour = (int) propertyValue;
    int minute;
    long propertyValue_1 = genericDoc.getPropertyLong("minutes");
    minute = (int) propertyValue_1;
    int second;
    long propertyValue_2 = genericDoc.getPropertyLong("seconds");
    second = (int) propertyValue_2;
    int nano;
    long propertyValue_3 = genericDoc.getPropertyLong("nanos");
    nano = (int) propertyValue_3;
    TimeOfDay result_ = new TimeOfDay(namespace,id,hour,minute,second,nano);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) {
    // The cast throws ClassCastException for any other object type.
    TimeOfDay dataClass = (TimeOfDay) object;
    // The type string must equal the name given to AppSearchSchema.Builder in getSchema.
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay");
    int hour_ = dataClass.getHour();
    // The int widens to long without loss, so 23 is stored as 23 and reads back as 23.
    builder_.setPropertyLong("hours", hour_);
    int minute_ = dataClass.getMinute();
    builder_.setPropertyLong("minutes", minute_);
    int second_ = dataClass.getSecond();
    builder_.setPropertyLong("seconds", second_);
    int nano_ = dataClass.getNano();
    builder_.setPropertyLong("nanos", nano_);
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // All four properties are added to this one builder, and build at the end turns it into the
    // schema.
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay");
    ArraySet<String> propertyNames;
    {
      // These checks fail early if the constants passed to PropertyConfigParcel below move outside their
      // allowed ranges.
      Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
      // checkArgumentInRange throws IllegalArgumentException when the first value lies outside the
      // inclusive range. Here it is 0 within 0 to 1.
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
      // The IntegerIndexingConfigParcel gets the same 0 that the indexingType check above
      // validates.
      PropertyConfigParcel builder_ = new PropertyConfigParcel("hours", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
      // Copy the collections before changing them once the builder has been built
      if (schemaBuilder.built) {
        // Fresh copies replace the collections held when built was set, so they are not edited in
        // place.
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      // propertyNames is fetched only in this first block and reused by the three blocks below, so
      // this block has to run first.
      propertyNames = schemaBuilder.propertyNames;
      String name = builder_.name;
      // A repeated name throws. For example, if the next block were also named "hours", its add
      // would return false and schema building would stop there.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }
      // Insertion order sets property order: hours, minutes, seconds, then nanos.
      schemaBuilder.properties.add(builder_);
    }
    {
      Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
      PropertyConfigParcel builder_ = new PropertyConfigParcel("minutes", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
      // Each block repeats the built check before touching properties, just as the first block
      // does.
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      // This reuses the set from the first block, so the name is compared against every property
      // already added.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }
      schemaBuilder.properties.add(builder_);
    }
    {
      Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
      PropertyConfigParcel builder_ = new PropertyConfigParcel("seconds", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }
      schemaBuilder.properties.add(builder_);
    }
    {
      Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
      Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
      PropertyConfigParcel builder_ = new PropertyConfigParcel("nanos", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }
      schemaBuilder.properties.add(builder_);
    }
    // Called only after all four properties have been added.
    return schemaBuilder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // All properties are integers and none refers to another document class, so the list is empty.
    return Collections.emptyList();
  }
}
