/*
 * Maps a SetDayPatternListField, whose value property holds a list of nested DayPattern documents,
 * to and from an AppSearch GenericDocument, and declares its schema. Reading converts each stored
 * document, in order, into a DayPattern. Writing turns each list element back into an entry of a
 * document array. The schema is built directly from a property list, an empty parent set and a
 * local duplicate-name set rather than through a builder.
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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;

import helpers.CardinalityHelper;

@SuppressWarnings({
    "deprecation",
    "unchecked",
})
public final class $$__AppSearch__SetDayPatternListField implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // A missing property gives the immutable Collections.emptyList, while a present array, even of
    // length 0, gives a mutable ArrayList; callers always receive a non-null list.
    GenericDocument[] genericDocuments = genericDoc.getPropertyDocumentArray("value");
    List<DayPattern> value = Collections.emptyList();
    if(genericDocuments != null) {
      value = new ArrayList<>(genericDocuments.length);
      // Order is preserved: the document at index i becomes element i of the list.
      for(int i = 0; i < genericDocuments.length; i++) {
        value.add((DayPattern)genericDocuments[i].toDocumentClass(
            DayPattern.class, documentClassMap));
      }
    }
    return new SetDayPatternListField(namespace, id, value);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // DayPattern is the element type of value, so it is the one dependency.
    return ClassListUtil.listOf(
        DayPattern.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    List<PropertyConfigParcel> props = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet uniquePropertyNames = new ArraySet(0);
    // Cardinality 1 is AppSearch's repeated setting, which matches the array read in
    // fromGenericDocument.
    ArraySet nestedProperties = CardinalityHelper.create(0, "cardinality", 1, 1, 3);
    PropertyConfigParcel.DocumentIndexingConfigParcel valueConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties),
        false);
    // value is a repeated document property (data type 6) of the DayPattern schema type.
    PropertyConfigParcel prop_value = new PropertyConfigParcel("value", 6, 1,
                                                   "com.google.android.appfunctions.schema.common.v1.clock.DayPattern",
                                                   null, valueConfig, null, null, null);
    String propertyName = prop_value.name;
    if(!uniquePropertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          "Property defined more than once: " + propertyName);
    }
    props.add(prop_value);
    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField", props,
        new ArrayList<>(parentTypes));
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument toGenericDocument(Object newDoc) throws AppSearchException {
    SetDayPatternListField data = (SetDayPatternListField)newDoc;
    GenericDocument.Builder builder = new GenericDocument.Builder(data.getNamespace(),
        data.getId(),
                                                                "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField");
    // This reads data.getValue() while fromGenericDocument passes the list as the third constructor
    // argument; both refer to the same list on the round trip.
    if(data.getValue() != null) {
      // The array is sized from the list up front, and i advances once per element, so a list of
      // three fills slots 0, 1 and 2.
      GenericDocument[] property_value = new GenericDocument[data.getValue().size()];
      int i = 0;
      for(Object obj : data.getValue()) {
        // Every element must be a DayPattern, or the cast throws ClassCastException.
        property_value[i++] = GenericDocument.fromDocumentClass((DayPattern) obj);
      }
      // An empty list still writes an empty document array under value.
      builder.setPropertyDocument("value", property_value);
    }
    return builder.build();
  }
}
