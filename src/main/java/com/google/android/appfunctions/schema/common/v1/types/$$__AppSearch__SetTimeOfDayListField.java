/*
 * Converts SetTimeOfDayListField objects to and from AppSearch GenericDocuments and builds their
 * schema around one property, "value", which holds an array of nested TimeOfDay documents. Each
 * direction walks the collection in order, so element positions are kept. Each element is
 * converted through the document-class machinery. getSchema declares the property with the
 * TimeOfDay schema type, and getDependencyDocumentClasses names that class. No state is shared
 * between calls.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetTimeOfDayListField implements DocumentClassFactory {
  /**
   * Builds the list from the "value" document array, converting each element through
   * documentClassMap. The namespace and id are copied from the document metadata.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // This starts as an empty list rather than null, so a document without "value" yields an
    // object holding an empty list.
    List<TimeOfDay> value = Collections.emptyList();
    GenericDocument[] propertyValues = genericDoc.getPropertyDocumentArray("value");
    if (propertyValues != null) {
      // The list is presized to the array length. Element i of the array becomes element i of the
      // list.
      List<TimeOfDay> value_nested = new ArrayList<>(propertyValues.length);
      for (int i = 0; i < propertyValues.length; i++) {
        value_nested.add(
            (TimeOfDay) propertyValues[i].toDocumentClass(TimeOfDay.class, documentClassMap));
        }
      value = value_nested;
    }
    SetTimeOfDayListField result_ = new SetTimeOfDayListField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // The cast rejects any other object type with a ClassCastException.
    SetTimeOfDayListField dataClass = (SetTimeOfDayListField) object;
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField");
    List<TimeOfDay> value_ = dataClass.getValue();
    // Only a null list skips the property. An empty list still writes a zero-length document
    // array.
    if (value_ != null) {
      // The counter i fills the array in iteration order. For example, a list of three TimeOfDay
      // values fills slots 0, 1 and 2, and i ends at 3.
      GenericDocument[] value_converted = new GenericDocument[value_.size()];
      int i = 0;
      for (TimeOfDay element : value_) {
        value_converted[i++] = GenericDocument.fromDocumentClass(element);
      }
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // parentTypes stays empty, so the resulting schema has no parent types.
    ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // Cardinality 1 here, also passed to PropertyConfigParcel below, sets this list property apart from
    // the single-valued variants that use 2 or 3; both values must agree.
    ArraySet<String> restrictions = CardinalityHelper.create(
        0,
        "cardinality",
        1,
        1,
        3
            );
    PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(restrictions), false);
    PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 1,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException("Property defined more than once: " + name);
    }
    properties.add(propertyConfig);
    return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is the element type named in the "value" property config.
    return ClassListUtil.listOf(TimeOfDay.class);
  }
}
