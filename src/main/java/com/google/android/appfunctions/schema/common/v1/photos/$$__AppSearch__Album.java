/*
 * Converts Album objects to and from AppSearch GenericDocument form and supplies the matching
 * schema. toGenericDocument writes an optional title string and an optional nested DateTime
 * document under "dateCreated". fromGenericDocument reads the same two properties back, turning
 * the nested document into a DateTime through the shared mapping context. getSchema declares both
 * properties under the same schema type name that toGenericDocument uses.
 * getDependencyDocumentClasses names DateTime because the "dateCreated" property holds documents
 * of that class.
 */
package com.google.android.appfunctions.schema.common.v1.photos;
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

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;


public final class $$__AppSearch__Album implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata, not from properties, so they
        // round-trip with whatever toGenericDocument passed to the Builder.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] titles = genericDoc.getPropertyStringArray("title");
        // A missing property (null) and an empty array both give a null title; for ["a", "b"] only
        // "a" is kept.
        boolean hasTitle = titles != null && titles.length != 0;
        String title = hasTitle ? titles[0] : null;
        GenericDocument document = genericDoc.getPropertyDocument("dateCreated");
        // The nested document is converted with the same mapping context, so DateTime's own
        // factory rebuilds it; an absent "dateCreated" gives null.
        return new Album(namespace, id, title, document != null ? (DateTime) document.toDocumentClass(DateTime.class, documentClassMap) : null);
    }

    @Override
    public final AppSearchSchema getSchema() {
        // The schema type string must match the one passed to GenericDocument.Builder in
        // toGenericDocument, or written documents will not fit this schema.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.Album");
        // The title config uses cardinality 3 and all other settings at 0; it is passed with the
        // builder to BooleanPropertyBuilder.addAndCreateSet, and the returned set becomes the
        // parent-type list for dateCreated's document indexing config below.
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(parentTypes), false);
        // dateCreated is built as a raw parcel with data type 6 (document) and cardinality 3; the
        // schema type string names DateTime and has to match the type that DateTime's factory
        // registers.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        // ArraySet.add returns false when the name is already present, so a reused property name
        // stops the schema build instead of producing two configs with one name.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        // The parcel goes straight into the builder's list, which is why the detach step above has
        // to run first.
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        Album album = (Album) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(album.getNamespace(), album.getId(), "com.google.android.appfunctions.schema.common.v1.photos.Album");
        String title = album.getTitle();
        // A null title is left out entirely, so reading the document back yields null again rather
        // than an empty string.
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        DateTime dateTime = album.getDateCreated();
        if (dateTime != null) {
            // fromDocumentClass converts the DateTime through its own factory; an
            // AppSearchException from that conversion propagates out of this method.
            builder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(dateTime));
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed because "dateCreated" stores documents of that class.
        return ClassListUtil.listOf(DateTime.class);
    }
}
