/*
 * Maps Note objects to and from AppSearch GenericDocuments and supplies their schema. A note
 * carries title, content and folderId strings plus a list of nested Attachment documents.
 * toGenericDocument writes each of these under the property names that fromGenericDocument reads,
 * and the Attachment conversions use the library's document-class lookup with the given mapping
 * context. getDependencyDocumentClasses names Attachment so its schema is registered with this
 * one. getSchema adds title directly, passes content and folderId through helper calls, and checks
 * attachments for duplicates itself.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__Note implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Holds the converted attachments; it is assigned on both branches below.
        List list;
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] titleArray = genericDoc.getPropertyStringArray("title");
        // folderId starts as null and is replaced only when the stored array has a value.
        String folderId = null;
        // Title and content keep only their first value; absent or empty arrays give null.
        String str = (!(titleArray == null || titleArray.length == 0) ? titleArray[0] : null);
        String[] stringArray = genericDoc.getPropertyStringArray("content");
        String str2 = (!(stringArray == null || stringArray.length == 0) ? stringArray[0] : null);
        GenericDocument[] generalDocumentArr3 = genericDoc.getPropertyDocumentArray("attachments");
        if (generalDocumentArr3 != null) {
            list = new ArrayList(generalDocumentArr3.length);
            int i = 0;
            // Each nested document is converted in turn, so the list order matches the stored
            // array.
            while (i < generalDocumentArr3.length) {
                list.add((Attachment) generalDocumentArr3[i].toDocumentClass(Attachment.class, documentClassMap));
                i++;
            }
        } else {
            // With no attachments property the note gets the shared immutable empty list, so the
            // list is never null.
            list = Collections.EMPTY_LIST;
        }
        String[] stringArray2 = genericDoc.getPropertyStringArray("folderId");
        if (stringArray2 != null) {
            if (!(stringArray2.length == 0)) {
                folderId = stringArray2[0];
            }
        }
        // The argument order is namespace, id, title, content, attachments, folderId.
        return new Note(namespace, id, str, str2, list, folderId);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return ClassListUtil.listOf(Attachment.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.Note");
        // title is a string of cardinality 3 with no tokenizing, indexing or joining.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The content builder, with cardinality 2, goes to DocumentPropertyBuilder, and the
        // returned set becomes the attachments nested-indexing list.
        ArraySet attachmentsNested = DocumentPropertyBuilder.build(
                new StringPropertyConfig.Builder("content").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // attachments uses cardinality 1, which is checked against the range 1 to 3.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel attachmentsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(attachmentsNested), false);
        // attachments is a document property of the Attachment type; the false flag limits nested
        // indexing to the names in the set.
        PropertyConfigParcel attachmentsConfig = new PropertyConfigParcel("attachments", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, attachmentsIndexing, null,
                null, null);
        // A builder that has already built a schema gets fresh copies of its collections first.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String attachmentsName = attachmentsConfig.name;
        // A repeated attachments name aborts with IllegalSchemaException before anything further
        // is added.
        if (!propertyNames.add(attachmentsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + attachmentsName);
        }
        // The attachments config and the folderId name go to ListBuilderHelper, and
        // PropertyListUtil combines the result with the builder to produce the returned schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, attachmentsConfig,
                "folderId", 2, 0), 0, 0, schemaBuilder);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        Note dataClass = (Note) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.Note");
        String str = dataClass.getTitle();
        if (str != null) {
            builder.setPropertyString("title", str);
        }
        String str2 = dataClass.getBody();
        if (str2 != null) {
            builder.setPropertyString("content", str2);
        }
        List list2 = dataClass.getAttachments();
        if (list2 != null) {
            // The array is sized from the list, so the index i stays in bounds while the iterator
            // walks it.
            GenericDocument[] documents = new GenericDocument[list2.size()];
            Iterator iterator = list2.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                // Each Attachment is converted through the library's document-class lookup; the
                // cast throws ClassCastException if the list holds another type.
                documents[i] = GenericDocument.fromDocumentClass((Attachment) iterator.next());
                i++;
            }
            // An empty list still writes the attachments property with zero documents; only a null
            // list leaves it out.
            builder.setPropertyDocument("attachments", documents);
        }
        String str3 = dataClass.getFolderId();
        if (str3 != null) {
            builder.setPropertyString("folderId", str3);
        }
        return builder.build();
    }
}
