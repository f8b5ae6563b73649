package com.google.android.appfunctions.schema.common.v1.video;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;

import schema.DocumentPropertyConfig;
import schema.DocumentMetadata;
import schema.PropertyConfig;

import common.AlarmIntentFactory;

/**
 * Converter class for {@link Transcript}.
 */
public final class $$__AppSearch__Transcript implements DocumentConverter {
    /**
     * Uri and TimedText are nested in this schema, so both types must be known before this one can
     * be used.
     */
    @Override
    public final List getDependencyDocumentClasses() {
        return ClassListUtil.listOf(Uri.class, TimedText.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.video.Transcript");
        // The set from this helper becomes the list of nested property paths that the content
        // property indexes.
        ArraySet iSet = AlarmIntentFactory.createIndexedSet(0, "cardinality", 2, 1, 3);
        DocumentPropertyConfig documentPropertyConfig = new DocumentPropertyConfig(new ArrayList(iSet), false);
        PropertyConfig propertyConfig = new PropertyConfig("content", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentPropertyConfig, null, null, null);
        if (builder.mutable) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.mutable = false;
        }

        ArraySet iSet2 = builder.propertyNames;
        String name = propertyConfig.name;
        if (iSet2.add(name)) {
            // This call appends content and the "text" string property, then returns the set of
            // paths that the timedText property indexes.
            ArraySet addAndCreate = DocumentPropertyBuilder.buildProperties(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig, "text", 2, 0), 0, 0, builder, 0);
            ValidationUtil.validateValue(1, 1, 3, "cardinality");
            DocumentPropertyConfig documentPropertyConfig2 = new DocumentPropertyConfig(new ArrayList(addAndCreate), false);
            // timedText is a nested TimedText document property whose cardinality value differs
            // from that of content.
            PropertyConfig propertyConfig2 = new PropertyConfig("timedText", 6, 1, "com.google.android.appfunctions.schema.common.v1.video.TimedText", null, documentPropertyConfig2, null, null, null);
            if (builder.mutable) {
                builder.properties = new ArrayList(builder.properties);
                builder.parentTypes = new LinkedHashSet(builder.parentTypes);
                builder.mutable = false;
            }

            String name2 = propertyConfig2.name;
            if (iSet2.add(name2)) {
                builder.properties.add(propertyConfig2);
                return builder.build();
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name2));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name));
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        Transcript transcript = (Transcript) obj;
        String str = transcript.namespace;
        String str2 = transcript.id;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.Transcript");
        // A null uri leaves content out of the document, and fromGenericDocument then reads it
        // back as null.
        Uri uri = transcript.uri;
        if (uri != null) {
            builder.putDocument("content", GenericDocument2.fromDocumentClass(uri));
        }
        // The language field is stored under the property name "text", not "language".
        String str3 = transcript.language;
        if (str3 != null) {
            builder.putString("text", str3);
        }
        List<TimedText> list = transcript.timedTexts;
        if (list != null) {
            // Each list element becomes one nested document at the same position, so the order of
            // the timed texts is kept.
            GenericDocument2[] genericDocumentArr = new GenericDocument2[list.size()];
            Iterator<TimedText> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                genericDocumentArr[i] = GenericDocument2.fromDocumentClass(it.next());
                i++;
            }
            builder.putDocument("timedText", genericDocumentArr);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument2 documentPublic, DocumentClassMap documentClassMap) {
        DocumentMetadata documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        GenericDocument2 propertyDocument = documentPublic.getPropertyDocument("content");
        Uri uri = propertyDocument != null ? (Uri) propertyDocument.toDocumentClass(Uri.class, documentClassMap) : null;
        String[] languageStrs = documentPublic.getPropertyStringArray("text");
        String language = languageStrs == null || languageStrs.length == 0 ? null : languageStrs[0];
        GenericDocument2[] timedTextGenDocs = documentPublic.getPropertyDocumentArray("timedText");
        // A missing timedText property gives an empty list rather than null, so a null list that
        // was written reads back as empty.
        List list = Collections.emptyList();
        if (timedTextGenDocs != null) {
            list = new ArrayList(timedTextGenDocs.length);
            for (int i = 0; i < timedTextGenDocs.length; i++) {
                // Each nested document is converted through the class map, so TimedText must be a
                // registered dependency.
                list.add((TimedText) timedTextGenDocs[i].toDocumentClass(TimedText.class, documentClassMap));
            }
        }
        return new Transcript(namespace, id, uri, language, list);
    }
}
