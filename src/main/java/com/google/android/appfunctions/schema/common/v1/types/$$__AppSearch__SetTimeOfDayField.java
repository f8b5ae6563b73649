/*
 * Converts SetTimeOfDayField objects to and from AppSearch GenericDocuments and builds the schema
 * those documents follow. fromGenericDocument and toGenericDocument mirror each other around one
 * nested document property, "value". The nested TimeOfDay is converted through the document-class
 * machinery rather than by hand. getSchema declares "value" as a property of the TimeOfDay schema
 * type, and getDependencyDocumentClasses names that same class. The factory keeps no state, so its
 * methods can be called in any order.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetTimeOfDayField implements DocumentClassFactory {
  /**
   * Carries the document's namespace and id over unchanged. The nested "value" document becomes a
   * TimeOfDay through documentClassMap. If the property is absent, the result gets a null value
   * and no error is raised.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    TimeOfDay value;
    GenericDocument propertyValue = genericDoc.getPropertyDocument("value");
    if (propertyValue != null) {
      value = (TimeOfDay) propertyValue.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      value = null;
    }
    SetTimeOfDayField result_ = new SetTimeOfDayField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // Any object other than a SetTimeOfDayField fails this cast with a ClassCastException.
    SetTimeOfDayField dataClass = (SetTimeOfDayField) object;
    // This schema type string must equal the name passed to AppSearchSchema in getSchema, or
    // written documents will not match the declared type.
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField");
    TimeOfDay value_ = dataClass.getValue();
    // A null value is left out of the document, and fromGenericDocument reads that absence back as
    // null, so null survives a round trip.
    if (value_ != null) {
      GenericDocument value_converted = GenericDocument.fromDocumentClass(value_);
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // parentTypes is never filled, so the schema is built with an empty parent list.
    // addedPropertyNames rejects a property name registered twice.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // The cardinality argument 3 must lie in the range 1 to 3 given after it, and it must match
    // the cardinality passed to PropertyConfigParcel below.
    ArraySet<String> restrictions = CardinalityHelper.create(
        0,
        "cardinality",
        3,
        1,
        3
            );
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(restrictions), false);
    PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 3,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is the schema type that the "value" property config refers to.
    return ClassListUtil.listOf(TimeOfDay.class);
  }
}
