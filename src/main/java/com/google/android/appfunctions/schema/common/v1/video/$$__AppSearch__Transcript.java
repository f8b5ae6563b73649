/*
 * Converts Transcript objects to and from AppSearch GenericDocuments. A Uri is stored as a nested
 * content document, a string under text, and the TimedText entries as an array of nested timedText
 * documents. getDependencyDocumentClasses names Uri and TimedText because getSchema declares
 * document properties of those types, and both conversion directions hand nested objects to
 * GenericDocument's document-class conversion. getSchema adds content first, then the text
 * property through helpers, then timedText, and raises IllegalSchemaException on a repeated name.
 */
package com.google.android.appfunctions.schema.common.v1.video;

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

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;

import helpers.CardinalityHelper;

/**
 * Converter class for {@link Transcript}.
 */
public final class $$__AppSearch__Transcript implements DocumentClassFactory {
    @Override
    public final List getDependencyDocumentClasses() {
        // Lists the classes whose schemas the content and timedText properties point to, so that
        // they are set up alongside Transcript.
        return ClassListUtil.listOf(Uri.class, TimedText.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.video.Transcript");
        // The set returned by CardinalityHelper.create is copied into an ArrayList and becomes the
        // list of indexable nested properties for content.
        ArraySet iSet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(iSet), false);
        // content is a document property typed by the Uri schema name, and that name must equal
        // the one Uri's own schema declares for the reference to resolve.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("content", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentPropertyConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }

        ArraySet iSet2 = builder.propertyNames;
        String name = propertyConfig.name;
        if (iSet2.add(name)) {
            // addAndCreate receives the property list, the content config and the next name, text.
            // Its result passes through DocumentPropertyBuilder.build with the builder, and the
            // set that comes back supplies the indexable nested properties for timedText.
            ArraySet addAndCreate = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig, "text", 2, 0), 0, 0, builder, 0);
            // Checks that the literal cardinality 1 lies within 1..3, the same value given to
            // timedText below, where content used 2.
            Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
            PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig2 = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(addAndCreate), false);
            PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("timedText", 6, 1, "com.google.android.appfunctions.schema.common.v1.video.TimedText", null, documentPropertyConfig2, null, null, null);
            // The builder's lists are copied only if it was already built, so a schema returned
            // earlier stays unchanged.
            if (builder.built) {
                builder.properties = new ArrayList(builder.properties);
                builder.parentTypes = new LinkedHashSet(builder.parentTypes);
                builder.built = false;
            }

            String name2 = propertyConfig2.name;
            // A repeated timedText name reaches the exception and is not added to the property
            // list.
            if (iSet2.add(name2)) {
                builder.properties.add(propertyConfig2);
                return builder.build();
            }
            throw new IllegalSchemaException("Property defined more than once: " + name2);
        }
        throw new IllegalSchemaException("Property defined more than once: " + name);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        Transcript transcript = (Transcript) obj;
        String str = transcript.getNamespace();
        String str2 = transcript.getId();
        GenericDocument.Builder builder = new GenericDocument.Builder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.Transcript");
        Uri uri = transcript.getUri();
        if (uri != null) {
            // A null Uri leaves content unset. Otherwise the Uri is converted through
            // GenericDocument.fromDocumentClass, which can throw AppSearchException, hence the
            // throws clause on this method.
            builder.setPropertyDocument("content", GenericDocument.fromDocumentClass(uri));
        }
        String str3 = transcript.getLanguage();
        if (str3 != null) {
            builder.setPropertyString("text", str3);
        }
        List<TimedText> list = transcript.getTimedText();
        // A null list leaves timedText unset, while an empty list stores an empty document array.
        if (list != null) {
            // The array is sized from the list and filled by a separate counter as the iterator
            // moves on, so slot i holds the i-th TimedText; a list of 3 entries fills slots 0, 1
            // and 2.
            GenericDocument[] genericDocumentArr = new GenericDocument[list.size()];
            Iterator<TimedText> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                genericDocumentArr[i] = GenericDocument.fromDocumentClass(it.next());
                i++;
            }
            builder.setPropertyDocument("timedText", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument documentPublic, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        GenericDocument propertyDocument = documentPublic.getPropertyDocument("content");
        // Missing content gives a null Uri; otherwise the nested document is converted back using
        // the mapping context that was passed in.
        Uri uri = propertyDocument != null ? (Uri) propertyDocument.toDocumentClass(Uri.class, documentClassMap) : null;
        String[] languageStrs = documentPublic.getPropertyStringArray("text");
        String language = languageStrs == null || languageStrs.length == 0 ? null : languageStrs[0];
        GenericDocument[] timedTextGenDocs = documentPublic.getPropertyDocumentArray("timedText");
        // Starts from an immutable empty list, so a document without timedText yields an empty
        // list instead of null. A Transcript saved with a null list therefore comes back with an
        // empty one.
        List list = Collections.emptyList();
        if (timedTextGenDocs != null) {
            list = new ArrayList(timedTextGenDocs.length);
            for (int i = 0; i < timedTextGenDocs.length; i++) {
                // Each nested document is converted in array order, which keeps the order that
                // toGenericDocument wrote.
                list.add((TimedText) timedTextGenDocs[i].toDocumentClass(TimedText.class, documentClassMap));
            }
        }
        return new Transcript(namespace, id, uri, language, list);
    }
}
