package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;

import util.StringPropertyBuilder;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

import support.AlarmIntentFactory;

/**
 * Converts SetPersonEmailAddressListField to and from a generic document, storing its list under
 * the single property "value".
 */
public final class $$__AppSearch__SetPersonEmailAddressListField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // The same cardinality value 1 appears both in the property config and in the checked
        // cardinality annotation, so change both together; the nested type name must match the
        // schema of PersonEmailAddress.
        PropertyConfig propertyConfig = new PropertyConfig("value", 6, 1, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", null, new DocumentPropertyConfig(new ArrayList(AlarmIntentFactory.createCardinalityAnnotations(0, "cardinality", 1, 1, 3)), false), null, null, null);
        // The set starts empty and holds one name, so this check cannot fail here; it guards the
        // rule that property names stay unique.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", propertyConfig.name));
        }
        properties.add(propertyConfig);
        // The parent-type set is always empty here, so the schema is declared with no parents.
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument2[] propertyDocumentArray = genericDocument.getPropertyDocumentArray("value");
        // A document with no "value" property yields an empty list, not null, so readers never see
        // a null list from this path.
        List list = Collections.EMPTY_LIST;
        if (propertyDocumentArray != null) {
            ArrayList arrayList = new ArrayList(propertyDocumentArray.length);
            list = arrayList;
            for (int i = 0; i < propertyDocumentArray.length; i++) {
                // Each nested document is converted through the class map, so PersonEmailAddress
                // must be registered there; order of the array is kept.
                arrayList.add((PersonEmailAddress) propertyDocumentArray[i].toDocumentClass(PersonEmailAddress.class, documentClassMap));
            }
        }
        return new SetPersonEmailAddressListField(namespace, id, list);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) {
        SetPersonEmailAddressListField setPersonEmailAddressListField = (SetPersonEmailAddressListField) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(setPersonEmailAddressListField.namespace, setPersonEmailAddressListField.id, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField");
        List<PersonEmailAddress> list = setPersonEmailAddressListField.emailAddresses;
        // A null list writes no property, while an empty list writes an empty array; both read
        // back as an empty list.
        if (list != null) {
            GenericDocument2[] genericDocumentArr = new GenericDocument2[list.size()];
            int index = 0;
            for (PersonEmailAddress personEmailAddress : list) {
                // The array is sized from list.size() before iterating, so the list must not
                // change while it is being copied.
                int next = index + 1;
                genericDocumentArr[index] = GenericDocument2.fromDocumentClass(personEmailAddress);
                index = next;
            }
            builder.setPropertyDocument("value", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonEmailAddress is listed so its schema is registered alongside this one, since the
        // "value" property refers to it by type name.
        return StringPropertyBuilder.listOf(PersonEmailAddress.class);
    }
}
