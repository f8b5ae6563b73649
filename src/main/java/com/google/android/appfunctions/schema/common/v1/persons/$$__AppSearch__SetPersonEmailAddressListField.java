/*
 * Converts an object holding a list of PersonEmailAddress values to and from an AppSearch
 * GenericDocument, and builds the schema that document type follows. getSchema declares one
 * property, "value", whose entries are nested documents of the PersonEmailAddress schema type.
 * fromGenericDocument and toGenericDocument read and write that same property name, so all three
 * must change together. Each list element goes through the library's document-class conversion for
 * PersonEmailAddress, and getDependencyDocumentClasses names that class so the conversion can find
 * it.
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


public final class $$__AppSearch__SetPersonEmailAddressListField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This list form passes 1 both as the third constructor argument and to CardinalityHelper,
        // where the nullable single-value factories pass 2. The type string must equal the
        // PersonEmailAddress schema name, or nested documents will not match it.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 1, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(CardinalityHelper.create(0, "cardinality", 1, 1, 3)), false), null, null, null);
        // Tracks property names so that a second property called "value" would raise
        // IllegalSchemaException instead of producing a schema with a repeated name.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyConfig.name);
        }
        properties.add(propertyConfig);
        // Nothing is ever added to linkedHashSet, so the last argument is always an empty list.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument[] propertyDocumentArray = genericDocument.getPropertyDocumentArray("value");
        // A missing property yields the shared immutable empty list rather than null. A list
        // written as null therefore comes back as an empty list.
        List list = Collections.EMPTY_LIST;
        if (propertyDocumentArray != null) {
            // The list is presized to the array length and filled in array order. For example, a
            // stored array of two nested documents gives a two-element list in the same order.
            ArrayList arrayList = new ArrayList(propertyDocumentArray.length);
            list = arrayList;
            for (int i = 0; i < propertyDocumentArray.length; i++) {
                // Each entry is mapped to PersonEmailAddress through documentClassMap. A failure
                // in that conversion leaves this method as an AppSearchException.
                arrayList.add((PersonEmailAddress) propertyDocumentArray[i].toDocumentClass(PersonEmailAddress.class, documentClassMap));
            }
        }
        return new SetPersonEmailAddressListField(namespace, id, list);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetPersonEmailAddressListField setPersonEmailAddressListField = (SetPersonEmailAddressListField) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setPersonEmailAddressListField.getNamespace(), setPersonEmailAddressListField.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField");
        // A null list leaves "value" unset. An empty list still sets it, to a zero-length array.
        List<PersonEmailAddress> list = setPersonEmailAddressListField.getValue();
        if (list != null) {
            GenericDocument[] genericDocumentArr = new GenericDocument[list.size()];
            int index = 0;
            for (PersonEmailAddress personEmailAddress : list) {
                // index runs from 0 to size-1 in iteration order. For example, three addresses
                // fill slots 0, 1 and 2, so the stored order matches the list order.
                int next = index + 1;
                genericDocumentArr[index] = GenericDocument.fromDocumentClass(personEmailAddress);
                index = next;
            }
            builder.setPropertyDocument("value", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return ClassListUtil.listOf(PersonEmailAddress.class);
    }
}
