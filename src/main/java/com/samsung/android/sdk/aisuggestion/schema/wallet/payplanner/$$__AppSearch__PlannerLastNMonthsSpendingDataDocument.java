/*
 * Maps a PlannerLastNMonthsSpendingDataDocument to and from an AppSearch GenericDocument and
 * builds the matching AppSearch schema. toGenericDocument writes fields under fixed property
 * names, and fromGenericDocument reads them back by the same names. Single values are taken from
 * the first array element, and nested documents are converted through the given mapping context.
 * getSchema registers those names in one chained order, including a multi-valued nested list of
 * SpendingByPeriodDataDocument and a double average. getDependencyDocumentClasses names the
 * classes those nested properties depend on.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;

import helpers.ClassListUtil;


/**
 * Converts PlannerLastNMonthsSpendingDataDocument to and from GenericDocument and builds its
 * schema; property names must stay the same in all three methods.
 */
public final class $$__AppSearch__PlannerLastNMonthsSpendingDataDocument implements DocumentClassFactory {
    public static final String SCHEMA_NAME = "ContextualInsightData:PlannerLastNMonthsSpending";

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Unchecked cast, so passing any other object type throws ClassCastException before any
        // property is written.
        return toGenericDocument((PlannerLastNMonthsSpendingDataDocument) obj);
    }

    @Override
    public PlannerLastNMonthsSpendingDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext map) throws AppSearchException {
        String namespace = genericDocument.metadata.namespace;
        String id = genericDocument.metadata.id;
        // Namespace and id come from metadata, not properties. schemaVersion is a primitive, so a
        // document without that value reads as 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first string is kept. For example, ["a","b"] gives "a", while a missing
        // property or [] gives null.
        String reasonDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        propertyValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // The nested action is converted with the shared mapping context, and an absent property
        // leaves the field null.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, map) : null;
        propertyValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        // status is a primitive long, so a missing value reads as 0 rather than null.
        // toGenericDocument always writes it.
        long status = genericDocument.getPropertyLong("status");
        propertyValues = genericDocument.getPropertyStringArray("spendingAmountDescription");
        String spendingAmountDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        // avgSpendingAmount is a primitive double, so a missing value reads as 0.0 rather than
        // null.
        double avgSpendingAmount = genericDocument.getPropertyDouble("avgSpendingAmount");
        propertyValues = genericDocument.getPropertyStringArray("avgSpendingAmountDescription");
        String avgSpendingAmountDescription = propertyValues != null && propertyValues.length != 0 ? propertyValues[0] : null;
        // Every stored nested document is converted in array order. A missing property becomes an
        // immutable empty list instead of null, so adding to that list throws
        // UnsupportedOperationException.
        GenericDocument[] spendingDocuments = genericDocument.getPropertyDocumentArray("monthlySpendings");
        List monthlySpendings;
        if (spendingDocuments != null) {
            // The list is presized to the array length because every element is added, so three
            // stored documents give a list of size 3.
            ArrayList monthlySpendingList = new ArrayList(spendingDocuments.length);
            for (GenericDocument spendingDocument : spendingDocuments) {
                monthlySpendingList.add((SpendingByPeriodDataDocument) spendingDocument.toDocumentClass(SpendingByPeriodDataDocument.class, map));
            }
            monthlySpendings = monthlySpendingList;
        } else {
            monthlySpendings = Collections.emptyList();
        }
        GenericDocument goToPlannerDocument = genericDocument.getPropertyDocument("goToPlannerButtonAction");
        PotentialActionDataDocument goToPlannerButtonAction = goToPlannerDocument != null
                ? (PotentialActionDataDocument) goToPlannerDocument.toDocumentClass(PotentialActionDataDocument.class, map) : null;
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are assigned directly after construction.
        PlannerLastNMonthsSpendingDataDocument document = new PlannerLastNMonthsSpendingDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, status, spendingAmountDescription, avgSpendingAmount, avgSpendingAmountDescription, monthlySpendings, goToPlannerButtonAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument toGenericDocument(PlannerLastNMonthsSpendingDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        // setPropertyLong takes varargs, so this one-element array stores the same single value as
        // the plain long form used for status.
        builder.setPropertyLong("schemaVersion", new long[]{dataClass.schemaVersion});
        if (dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }
        if (dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }
        if (dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }
        if (dataClass.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
        }
        if (dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }
        // status and avgSpendingAmount are primitives and are always written, unlike the nullable
        // fields around them.
        builder.setPropertyLong("status", dataClass.getStatus());
        String spendingAmountDescription = dataClass.getSpendingAmountDescription();
        if (spendingAmountDescription != null) {
            builder.setPropertyString("spendingAmountDescription", spendingAmountDescription);
        }
        builder.setPropertyDouble("avgSpendingAmount", dataClass.getAvgSpendingAmount());
        String avgSpendingAmountDescription = dataClass.getAvgSpendingAmountDescription();
        if (avgSpendingAmountDescription != null) {
            builder.setPropertyString("avgSpendingAmountDescription", avgSpendingAmountDescription);
        }
        // A null list writes nothing, and that reads back as an empty list, so null does not
        // survive a round trip. An empty list is written as an empty array.
        List monthlySpendings = dataClass.getMonthlySpendings();
        if (monthlySpendings != null) {
            // Elements are converted in iteration order. For example, a list of three spendings
            // becomes an array with slots 0, 1 and 2, in the same order fromGenericDocument
            // restores them.
            GenericDocument[] spendingDocuments = new GenericDocument[monthlySpendings.size()];
            Iterator it = monthlySpendings.iterator();
            int i = 0;
            while (it.hasNext()) {
                spendingDocuments[i] = GenericDocument.fromDocumentClass((SpendingByPeriodDataDocument) it.next());
                i++;
            }
            builder.setPropertyDocument("monthlySpendings", spendingDocuments);
        }
        PotentialActionDataDocument goToPlannerButtonAction = dataClass.getGoToPlannerButtonAction();
        if (goToPlannerButtonAction != null) {
            builder.setPropertyDocument("goToPlannerButtonAction", GenericDocument.fromDocumentClass(goToPlannerButtonAction));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // SpendingByPeriodDataDocument is listed because monthlySpendings points at its schema
        // type. PotentialActionDataDocument is listed because of the two action properties.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, SpendingByPeriodDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Properties are chained from schemaVersion through goToPlannerButtonAction. Each helper
        // call takes the previous config and the next property's name, so the order of these
        // statements sets the order of the properties.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // These checks compare literal constants inside their ranges, so they never throw as
        // written.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is built directly as a parcel with an integer indexing config, so the
        // built-flag reset and duplicate-name check below are done by hand.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before modifying a builder that was already built
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // A repeated name makes add return false, which is raised as IllegalSchemaException, so
        // each property name can appear only once.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here becomes refreshDocumentAction's nested property list.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
                null);
        // This reset is repeated before every manual append so the append never changes
        // collections shared with a schema already built from this builder.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // contentCategory is chained after refreshDocumentAction with the same string settings
        // used for the other strings.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // status uses the same integer settings as schemaVersion, which fits that it is written
        // with setPropertyLong.
        PropertyConfigParcel statusConfig = new PropertyConfigParcel("status", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String statusName = statusConfig.name;
        if (!propertyNames.add(statusName)) {
            throw new IllegalSchemaException("Property defined more than once: " + statusName);
        }
        // spendingAmountDescription is chained after status.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, statusConfig, "spendingAmountDescription", 2, 0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Type 3 marks avgSpendingAmount as a double property, which is why no PropertyConfigParcel.IntegerIndexingConfigParcel is
        // given.
        PropertyConfigParcel avgSpendingAmountConfig = new PropertyConfigParcel("avgSpendingAmount", 3, 2, null, null, null, null, null, null);
        // Same built-flag reset and name check as the other directly built configs.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String avgSpendingAmountName = avgSpendingAmountConfig.name;
        if (!propertyNames.add(avgSpendingAmountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + avgSpendingAmountName);
        }
        // avgSpendingAmount is appended here and avgSpendingAmountDescription is chained after it.
        // The returned set becomes monthlySpendings' nested property list.
        ArraySet monthlySpendingsNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, avgSpendingAmountConfig, "avgSpendingAmountDescription", 2, 0), 0, 0, builder, 0);
        // The checked value is 1 instead of the 2 used for single-valued properties. This matches
        // monthlySpendings being configured with 1 below and being read and written as an array of
        // documents.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel monthlySpendingsIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(monthlySpendingsNestedProperties), false);
        // Points monthlySpendings at the SpendingByPeriod schema type, which ties it to
        // SpendingByPeriodDataDocument in getDependencyDocumentClasses.
        PropertyConfigParcel monthlySpendingsConfig = new PropertyConfigParcel("monthlySpendings", 6, 1, "ContextualInsightData:SpendingByPeriod", null, monthlySpendingsIndexingConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String monthlySpendingsName = monthlySpendingsConfig.name;
        if (!propertyNames.add(monthlySpendingsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + monthlySpendingsName);
        }
        // The monthlySpendings config is passed with the property list, and the returned set
        // becomes goToPlannerButtonAction's nested property list.
        ArraySet goToPlannerNestedProperties = DependencyCollector.collect(builder.properties, monthlySpendingsConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel goToPlannerIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(goToPlannerNestedProperties), false);
        // goToPlannerButtonAction uses the same PotentialAction type and cardinality as
        // refreshDocumentAction.
        PropertyConfigParcel goToPlannerButtonActionConfig = new PropertyConfigParcel("goToPlannerButtonAction", 6, 2, "ContextualInsightData:PotentialAction", null, goToPlannerIndexingConfig, null,
                null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String goToPlannerButtonActionName = goToPlannerButtonActionConfig.name;
        if (!propertyNames.add(goToPlannerButtonActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + goToPlannerButtonActionName);
        }
        // Appended straight to the list after the name check because this config was built as a
        // parcel, not through a builder passed to addProperty.
        builder.properties.add(goToPlannerButtonActionConfig);
        return builder.build();
    }
}
