/*
 * Maps Date objects to AppSearch documents with three integer properties, year, month and day,
 * each declared with cardinality 3 and integer indexing type 0. getSchema adds the three
 * properties to one builder in turn and checks each name against the builder's name set before
 * appending it. Date has no nested types, so the dependency list is empty. The two conversion
 * methods copy the namespace, the id and the three numbers between the object and the document.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



/** AppSearch document converter for {@link Date}. */
public final class $$__AppSearch__Date implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.Date");
    // Both checks use literals inside their ranges (cardinality 1 to 3, indexing type 0 to 1), so
    // they pass, and the same values go into the year parcel.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Type code 2 together with an integer indexing config declares year as an integer property;
    // month and day below use the same settings.
    PropertyConfigParcel yearProperty =
        new PropertyConfigParcel("year", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Unshare the builder's collections if a schema was already built from them.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String yearName = yearProperty.name;
    // A repeated name throws IllegalSchemaException before the parcel is appended; propertyNames
    // is the builder's own set and is shared by all three checks.
    if (!propertyNames.add(yearName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + yearName);
    }
    builder.properties.add(yearProperty);
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel monthProperty =
        new PropertyConfigParcel("month", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // This is the same unsharing step, repeated before each property is appended to
    // builder.properties.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String monthName = monthProperty.name;
    if (!propertyNames.add(monthName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + monthName);
    }
    builder.properties.add(monthProperty);
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel dayProperty =
        new PropertyConfigParcel("day", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String dayName = dayProperty.name;
    if (!propertyNames.add(dayName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + dayName);
    }
    builder.properties.add(dayProperty);
    return builder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong gives 0 when the property is absent, and the cast keeps only the low 32
    // bits, so a stored 4294967297L becomes 1.
    int year = (int) genericDocument.getPropertyLong("year");
    int month = (int) genericDocument.getPropertyLong("month");
    int day = (int) genericDocument.getPropertyLong("day");
    // The argument order follows the Date constructor: namespace, year, month, id, day.
    return new Date(namespace, year, month, id, day);
  }

  @Override
  public final GenericDocument toGenericDocument(Object instance) {
    Date data = (Date) instance;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(
            data.namespace,
            data.id,
            "com.google.android.appfunctions.schema.common.v1.types.Date");
    // The int fields widen to long, and every field is written because primitives have no null
    // case.
    builder.setPropertyLong("year", data.year);
    builder.setPropertyLong("month", data.month);
    builder.setPropertyLong("day", data.day);
    return builder.build();
  }
}
