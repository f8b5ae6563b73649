/*
 * Converts an object holding a list of PersonPhoneNumber values to and from an AppSearch
 * GenericDocument, and builds its schema. One property, "value", carries the entries as nested
 * PersonPhoneNumber documents. The schema, the reader and the writer all rely on that name. Each
 * element is converted on its own through the library's document-class mapping, which needs
 * PersonPhoneNumber listed by getDependencyDocumentClasses.
 */
package com.google.android.appfunctions.schema.common.v1.persons;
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
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetPersonPhoneNumberListField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This list form passes 1 as the third argument and to CardinalityHelper, unlike the
        // single-value phone factories, which pass 2 or 3. The type string must equal the
        // PersonPhoneNumber schema name.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 1, "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(CardinalityHelper.create(0, "cardinality", 1, 1, 3)), false), null, null, null);
        // With this check, a second property named "value" would fail with IllegalSchemaException
        // rather than silently duplicate.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyConfig.name);
        }
        properties.add(propertyConfig);
        // No parent types are ever added, so an empty list is passed.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument[] propertyDocumentArray = genericDocument.getPropertyDocumentArray("value");
        // If "value" is absent, the result is the shared immutable empty list, not null. A null
        // list written by toGenericDocument therefore reads back as empty.
        List list = Collections.EMPTY_LIST;
        if (propertyDocumentArray != null) {
            // The list is presized and filled in array order. For example, three stored documents
            // give a three-element list with indexes 0 to 2 matching the array.
            ArrayList arrayList = new ArrayList(propertyDocumentArray.length);
            list = arrayList;
            for (int i = 0; i < propertyDocumentArray.length; i++) {
                // Each nested document is mapped through documentClassMap. An AppSearchException
                // from any one entry aborts the whole conversion.
                arrayList.add((PersonPhoneNumber) propertyDocumentArray[i].toDocumentClass(PersonPhoneNumber.class, documentClassMap));
            }
        }
        return new SetPersonPhoneNumberListField(namespace, id, list);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetPersonPhoneNumberListField setPersonPhoneNumberListField = (SetPersonPhoneNumberListField) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setPersonPhoneNumberListField.getNamespace(), setPersonPhoneNumberListField.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField");
        // A null list leaves "value" unset. An empty list writes a zero-length array.
        List<PersonPhoneNumber> list = setPersonPhoneNumberListField.getValue();
        if (list != null) {
            GenericDocument[] genericDocumentArr = new GenericDocument[list.size()];
            int index = 0;
            for (PersonPhoneNumber personPhoneNumber : list) {
                // The array slot follows iteration order. For example, two numbers land in slots 0
                // and 1, so reading the document back restores the same order.
                int next = index + 1;
                genericDocumentArr[index] = GenericDocument.fromDocumentClass(personPhoneNumber);
                index = next;
            }
            builder.setPropertyDocument("value", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return ClassListUtil.listOf(PersonPhoneNumber.class);
    }
}
