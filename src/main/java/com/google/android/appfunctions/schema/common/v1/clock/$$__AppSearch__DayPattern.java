/*
 * Converts DayPattern to and from a GenericDocument and builds its schema, which has a nested
 * "date" document of type Date and a string "recurrencePattern". Reading converts the nested
 * document through the mapping context and keeps the first string value, giving null when either
 * is absent. Writing omits null fields. getSchema builds the "date" config by hand, reserves its
 * name against duplicates, then adds it and the string property in one helper call. Date is
 * reported as a dependency, so its schema is registered too.
 */
package com.google.android.appfunctions.schema.common.v1.clock;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.google.android.appfunctions.schema.common.v1.types.Date;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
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
import helpers.PropertyListUtil;


public final class $$__AppSearch__DayPattern implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link DayPattern} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyDocument gives null when "date" is absent, and that null is kept as the date.
        GenericDocument dateDocument = genericDoc.getPropertyDocument("date");
        Date date;
        if (dateDocument == null) {
            date = null;
        }
        else {
            // The nested document is mapped to Date through the same documentClassMap as the
            // parent.
            date = (Date) dateDocument.toDocumentClass(Date.class, documentClassMap);
        }
        // Only the first "recurrencePattern" value is used, and an absent or empty array gives
        // null.
        String[] labelValueField = genericDoc.getPropertyStringArray("recurrencePattern");
        String label;
        if (labelValueField == null ||  labelValueField.length == 0) {
            label = null;
        }
        else {
            label = labelValueField[0];
        }
        return new DayPattern(namespace, id, date, label);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
        DayPattern documentClass = (DayPattern) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        // The type string must match getSchema's, or the document would not fit this schema.
        GenericDocument.Builder documentBuilder = new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.DayPattern");
        Date dateCopy = documentClass.getDate();
        if (dateCopy != null) {
            // The nested Date becomes its own GenericDocument; this conversion can throw
            // AppSearchException.
            documentBuilder.setPropertyDocument("date", GenericDocument.fromDocumentClass(dateCopy));
        }
        String labelCopy = documentClass.getLabel();
        if (labelCopy != null) {
            // getLabel supplies "recurrencePattern", the same property fromGenericDocument reads
            // into the label argument.
            documentBuilder.setPropertyString("recurrencePattern", labelCopy);
        }
        return documentBuilder.build();
    }

    /** Builds the schema with the "date" and "recurrencePattern" properties. */
    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.clock.DayPattern");
        ArraySet<String> dateNestedProperties = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        // The nested-property set is copied into a list and wrapped as the indexing config for
        // "date", with false as its flag.
        PropertyConfigParcel.DocumentIndexingConfigParcel dateIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dateNestedProperties), false);
        // Data type 6 with cardinality 2 makes "date" an optional nested document of Date's schema
        // type.
        PropertyConfigParcel mDatePropertyConfig = new PropertyConfigParcel("date", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.Date", null, dateIndexingConfig, null,
                null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // Replacing the collections with copies leaves any schema already built from this
            // builder unchanged, and clearing built allows the mutation below.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's own name set is used, so the duplicate check covers every property added
        // to this builder.
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String datePropertyName = mDatePropertyConfig.name;
        // A repeated "date" name stops the build before the config is appended.
        if (!propertyNamesSet.add(datePropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + datePropertyName);
        }
        // Adds "date" and "recurrencePattern" and builds the schema.
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(builder.properties, mDatePropertyConfig, "recurrencePattern", 2, 0),
                0, 0, builder);
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // Date is the only nested type, so its class is the only dependency.
        return ClassListUtil.listOf(Date.class);
    }
}
