/*
 * Builds the AppSearch schema for the type "ContextualInsightData:SpendingByPeriod" and converts
 * SpendingByPeriodDataDocument objects to and from GenericDocument under that type. getSchema adds
 * schemaVersion, title, amount and amountNSymbol to one AppSearchSchema.Builder.
 * fromGenericDocument and toGenericDocument read and write those same four property names. A
 * rename therefore has to be made in the schema and in both conversions, or stored values will no
 * longer be found.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Holds no instance state: every method works only from its arguments and SCHEMA_NAME, so one
 * instance can serve any number of calls.
 */
public final class $$__AppSearch__SpendingByPeriodDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:SpendingByPeriod";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The schema nests no other document type, so no other document class has to be provided
        // alongside it.
        return Collections.emptyList();
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder repeated = new AppSearchSchema.Builder(SCHEMA_NAME);
        // The arguments are constants: cardinality 2 lies in 1..3 and indexing type 0 lies in
        // 0..1. These checks throw IllegalArgumentException only if the constants are edited out
        // of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel tempBuilder =
                new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections first if the schema was already built
        if (repeated.built) {
            // Fresh copies keep any schema already built from this builder unchanged by the
            // additions that follow.
            repeated.properties = new ArrayList<>(repeated.properties);
            repeated.parentTypes = new LinkedHashSet<>(repeated.parentTypes);
            repeated.built = false;
        }
        ArraySet<String> propertyNames = repeated.propertyNames;
        String propertyName = tempBuilder.name;
        // ArraySet.add returns false for a name already present, so a second "schemaVersion" fails
        // here before its config reaches the property list.
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // The helpers receive the schemaVersion config, the builder's property list and the next
        // property name, "title", with its settings; the builder is passed so they can keep adding
        // to the same schema.
        PropertyAdder.add(
                ListBuilderHelper.addAndCreate(repeated.properties, tempBuilder, "title", 2, 0), 0, 0,
                repeated);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // "amount" is read back with getPropertyDouble and written with setPropertyDouble in the
        // conversions below.
        PropertyConfigParcel tempBuilder3 = new PropertyConfigParcel("amount", 3, 2, null, null, null, null, null, null);
        if (repeated.built) {
            repeated.properties = new ArrayList<>(repeated.properties);
            repeated.parentTypes = new LinkedHashSet<>(repeated.parentTypes);
            repeated.built = false;
        }
        String amountName = tempBuilder3.name;
        if (!propertyNames.add(amountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + amountName);
        }
        // The last helper is given "amountNSymbol" and the builder, and its result is returned as
        // the finished schema.
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(repeated.properties, tempBuilder3, "amountNSymbol", 2, 0),
                0, 0, repeated);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        return toGenericDocument((SpendingByPeriodDataDocument) object);
    }

    @Override
    public SpendingByPeriodDataDocument fromGenericDocument(
            GenericDocument genericDoc, DocumentClassMappingContext documentClassMap)
            throws AppSearchException {
        // Namespace and id come from the document's metadata, not from its properties.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;

        // getPropertyLong yields 0 when the property is absent, so a document without
        // schemaVersion reads as version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");


        String title = null;
        // Only the first value is kept: ["Weekly","Monthly"] gives "Weekly", while a missing or
        // empty array leaves title null.
        String[]  titleArray = genericDoc.getPropertyStringArray("title");
        if (titleArray != null && titleArray.length != 0) {
            title = titleArray[0];
        }



        // An absent amount reads as 0.0, the same value that a stored amount of zero gives.
        double amount = genericDoc.getPropertyDouble("amount");



        String amountNSymbol = null;
        String[]  amountNSymbolArray = genericDoc.getPropertyStringArray("amountNSymbol");
        if (amountNSymbolArray != null && amountNSymbolArray.length != 0) {
            amountNSymbol = amountNSymbolArray[0];
        }


        // The arguments must stay in the constructor's parameter order; title and amountNSymbol
        // are both Strings, so swapping them would still compile.
        SpendingByPeriodDataDocument document = new SpendingByPeriodDataDocument(namespace, id, schemaVersion, title, amount, amountNSymbol);


        return document;
    }

    /**
     * schemaVersion and amount are always written, but null strings are skipped. A document with
     * title null therefore round-trips back to title null through fromGenericDocument.
     */
    public GenericDocument toGenericDocument(SpendingByPeriodDataDocument document) throws AppSearchException {

        String namespace = document.getNamespace();
        String id = document.getId();
        GenericDocument.Builder builder = new GenericDocument.Builder(namespace, id, SCHEMA_NAME);

        // Set the properties
        builder.setPropertyLong("schemaVersion", document.getSchemaVersion());

        String title = document.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }

        builder.setPropertyDouble("amount", document.getAmount());

        String amountNSymbol = document.getAmountNSymbol();
        if (amountNSymbol != null) {
            builder.setPropertyString("amountNSymbol", amountNSymbol);
        }


        // Build the document
        GenericDocument genericDoc = builder.build();
        return genericDoc;
    }

}
