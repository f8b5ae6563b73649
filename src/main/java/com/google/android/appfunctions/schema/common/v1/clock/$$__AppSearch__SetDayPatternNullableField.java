/*
 * Maps a SetDayPatternNullableField, which holds one optional nested DayPattern under value, to
 * and from an AppSearch GenericDocument, and declares its schema. value is declared with
 * cardinality 2, AppSearch's optional setting, so documents without it fit the schema. The schema
 * is built directly from a fresh property list, an empty parent set and a local duplicate-name
 * set. The class reports DayPattern as its one dependency.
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
public final class $$__AppSearch__SetDayPatternNullableField implements DocumentClassFactory {
  // A missing value document leaves the field null. Otherwise the mapping context converts the
  // nested document to a DayPattern.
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
    return new SetDayPatternNullableField(namespace, id, value1);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(
        DayPattern.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    List<PropertyConfigParcel> props = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet uniquePropertyNames = new ArraySet(0);
    // Cardinality 2 and its range 1 to 3 go to CardinalityHelper.create, and the returned set is
    // copied into value's nested indexing list.
    ArraySet nestedProperties = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties),
        false);
    // value is an optional document property: data type 6, cardinality 2, schema type DayPattern.
    PropertyConfigParcel prop_value = new PropertyConfigParcel("value", 6, 2,
                                                   "com.google.android.appfunctions.schema.common.v1.clock.DayPattern",
                                                   null, valueConfig, null, null, null);
    String propertyName = prop_value.name;
    if(!uniquePropertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    props.add(prop_value);
    // This type name must equal the one used by the document builder in toGenericDocument.
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField", props,
        new ArrayList<>(parentTypes));
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument toGenericDocument(Object newDoc) throws AppSearchException {
    SetDayPatternNullableField data = (SetDayPatternNullableField)newDoc;
    GenericDocument.Builder builder = new GenericDocument.Builder(data.getNamespace(),
        data.getId(),
                                                                "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField");
    // A null value is left unset, which the optional cardinality allows, and fromGenericDocument
    // reads it back as null.
    if(data.getValue() != null) {
      builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(
          data.getValue()));
    }
    return builder.build();
  }
}
