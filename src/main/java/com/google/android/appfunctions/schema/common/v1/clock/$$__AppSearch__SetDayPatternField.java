/*
 * Maps a SetDayPatternField, whose single value property is a nested DayPattern, to and from an
 * AppSearch GenericDocument, and declares its schema. The schema is assembled directly rather than
 * through a builder. A fresh property list, an empty parent-type set and a local name set for the
 * duplicate check feed the AppSearchSchema constructor. DayPattern is reported as a dependency, so
 * its schema is available for the nested document.
 */
package com.google.android.appfunctions.schema.common.v1.clock;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;

import helpers.CardinalityHelper;

@SuppressWarnings({
    "deprecation",
    "unchecked",
})
public final class $$__AppSearch__SetDayPatternField implements DocumentClassFactory {
  // A missing value document gives a null DayPattern. Otherwise the mapping context converts the
  // nested document back to its class.
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument value = genericDoc.getPropertyDocument("value");
    DayPattern value1 = null;
    if(value != null) {
      value1 = (DayPattern) value.toDocumentClass(
          DayPattern.class, documentClassMap);
    }
    return new SetDayPatternField(namespace, id, value1);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // value nests DayPattern, so that class is the only dependency.
    return ClassListUtil.listOf(
        DayPattern.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    List<PropertyConfigParcel> props = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet uniquePropertyNames = new ArraySet(0);
    // Cardinality 3 and its allowed range 1 to 3 go to CardinalityHelper.create. The returned set
    // is copied into the nested indexing list for value.
    ArraySet nestedProperties = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties),
        false);
    // Data type 6 makes value a document of the DayPattern schema type, and cardinality 3 marks it
    // required.
    PropertyConfigParcel prop_value = new PropertyConfigParcel("value", 6, 3,
                                                   "com.google.android.appfunctions.schema.common.v1.clock.DayPattern",
                                                   null, valueConfig, null, null, null);
    String propertyName = prop_value.name;
    if(!uniquePropertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    props.add(prop_value);
    // parentTypes stays empty, so the schema declares no parent types.
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField", props,
        new ArrayList<>(parentTypes));
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument toGenericDocument(Object newDoc) throws AppSearchException {
    SetDayPatternField data = (SetDayPatternField)newDoc;
    GenericDocument.Builder builder = new GenericDocument.Builder(data.getNamespace(),
        data.getId(),
                                                                "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField");
    if(data.getValue() != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(
          data.getValue()));
    }
    return builder.build();
  }
}
