/*
 * Maps SetFloatListField objects to and from AppSearch GenericDocuments and declares their schema
 * of one property, value, which holds floats stored as doubles. getSchema builds the property
 * config. toGenericDocument widens each float into a double array, and fromGenericDocument narrows
 * the stored doubles back into a List<Float>. The type string used by getSchema and
 * toGenericDocument must stay identical.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;

public final class $$__AppSearch__SetFloatListField implements DocumentClassFactory {
  @Override
  public AppSearchSchema getSchema() {
    List properties = new ArrayList<>();
    Set dependencies = new LinkedHashSet<>();
    // The returned set gathers property names so that a name defined twice is caught below; the
    // cardinality 1 passed here matches the value property's config.
    ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

    {
      // Adding property value.

      PropertyConfigParcel property = new PropertyConfigParcel("value", 3, 1, null, null, null, null, null, null);

      String name = property.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException("Property defined more than once: " + name);
      }

      properties.add(property);
    }

    return new AppSearchSchema(
        "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField",
        properties,
        new ArrayList(dependencies));
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() {
    return Collections.emptyList();
  }

  @Override
  public GenericDocument toGenericDocument(Object myTypeObject) {
    SetFloatListField modelObject = (SetFloatListField) myTypeObject;
    GenericDocument.Builder builder = new GenericDocument.Builder(modelObject.namespace, modelObject.id,
        "com.google.android.appfunctions.schema.common.v1.types.SetFloatListField");

    // A null list writes no property, and reading then finds no array and returns an empty list,
    // so null comes back as empty.
    if (modelObject.value != null) {
      double[] value = new double[modelObject.value.size()];
      int listIndex_0 = 0;
      for (Float it : modelObject.value) {
        // Unboxing a null element throws NullPointerException.
        value[listIndex_0] = it;
        listIndex_0++;
      }
      builder.setPropertyDouble("value", value);
    }
    return builder.build();
  }

  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    List<Float> value;
    double[] value_ = genericDoc.getPropertyDoubleArray("value");
    if (value_ != null) {
      value = new ArrayList<Float>(value_.length);
      for (int i = 0; i < value_.length; i++) {
        // Widening a float to a double is exact, so this cast restores the original: 0.1f is
        // stored as 0.10000000149011612 and comes back as 0.1f.
        value.add((float) value_[i]);
      }
    } else {
      value = Collections.emptyList();
    }

    return new SetFloatListField(
        namespace,
        id,
        value);
  }
}
