/*
 * Converts PlannerWeeklySpendingWithLastDataDocument objects to and from AppSearch GenericDocument
 * records of type ContextualInsightData:PlannerWeeklySpendingWithLast, and builds the schema for
 * that type. getSchema declares the properties in a fixed order, with weeklySpendings declared as
 * a repeated nested document. Each name it checks goes into the builder's name set, and a repeat
 * throws IllegalSchemaException. toGenericDocument writes the two longs every time and the
 * strings, nested documents and list only when non-null. fromGenericDocument reverses this,
 * mapping absent strings and documents to null and an absent weeklySpendings to an empty list. The
 * property names in the three methods must agree for a round trip to keep its data.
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
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;



/**
 * Holds no state beyond the SCHEMA_NAME constant, so one instance can be shared across any number
 * of calls.
 */
public final class $$__AppSearch__PlannerWeeklySpendingWithLastDataDocument implements DocumentClassFactory {
    /**
     * Returned by getSchemaName and repeated as a literal in getSchema and toGenericDocument, so
     * all three must change together.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:PlannerWeeklySpendingWithLast";

    /**
     * The nested types used below, PotentialAction and SpendingByPeriod, come from two of these
     * classes. AppDomainDataDocument is listed alongside them, so its schema is made available
     * with this one.
     */
    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, SpendingByPeriodDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Every property built here as a PropertyConfigParcel goes through the same steps: reset the
     * builder if it was already built, register the name in propertyNames (a repeat throws), then
     * pass the config on with schemaBuilder.properties.
     */
    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // The type name here must stay equal to SCHEMA_NAME and to the type passed to
        // GenericDocument.Builder in toGenericDocument.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:PlannerWeeklySpendingWithLast");
        schemaBuilder.setDescription("");
        // Both checks use constants, 2 within 1 to 3 and 0 within 0 to 1, so they cannot throw.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is declared as data type 2 (long), optional cardinality, with integer
        // indexing type 0 (none).
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the builder's collections again once it has already been built
        if (schemaBuilder.built) {
            // After these copies, later additions go to new collections rather than the ones the
            // builder held when it was last built.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // ArraySet.add returns false for a name already present, so each add call below both
        // records a name and rejects a duplicate.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // For example, a second property named schemaVersion would make add return false and abort
        // the schema with IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers receive the properties list, schemaVersionConfig and the names
        // reasonDescription and insightMessageTitle. The returned builder is set to optional
        // cardinality, no tokenizer, no indexing and no joinable value before it is built and
        // added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The paths returned for the insightMessageDescription step become the nested indexing
        // list of refreshDocumentAction.
        ArraySet refreshActionPaths = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionPaths), false);
        // refreshDocumentAction is declared as data type 6 (document), optional, with nested type
        // ContextualInsightData:PotentialAction and the paths collected above.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // The helpers receive the properties list, refreshActionConfig and the name
        // contentCategory, with optional cardinality and tokenizer 0.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // status mirrors schemaVersion as an optional long with no index, and toGenericDocument
        // always writes it.
        PropertyConfigParcel statusConfig = new PropertyConfigParcel("status", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String statusName = statusConfig.name;
        if (!propertyNames.add(statusName)) {
            throw new IllegalSchemaException("Property defined more than once: " + statusName);
        }
        // This repeats the reasonDescription step with statusConfig and the names statusMessage
        // and periodStart.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, statusConfig, "statusMessage", 2, 0), 0, 0, schemaBuilder, "periodStart").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The paths returned for the periodEnd step feed the nested indexing config of
        // weeklySpendings.
        ArraySet weeklySpendingsPaths = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("periodEnd").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Cardinality 1 (repeated) is checked here, not 2, because weeklySpendings holds a list.
        // It lies in 1 to 3, so the check passes.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel weeklySpendingsDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(weeklySpendingsPaths), false);
        // Data type 6 with cardinality 1 lets one document hold any number of SpendingByPeriod
        // entries, matching the array built in toGenericDocument.
        PropertyConfigParcel weeklySpendingsConfig = new PropertyConfigParcel("weeklySpendings", 6, 1, "ContextualInsightData:SpendingByPeriod", null, weeklySpendingsDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String weeklySpendingsName = weeklySpendingsConfig.name;
        if (!propertyNames.add(weeklySpendingsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + weeklySpendingsName);
        }
        // The helper receives the properties list and weeklySpendingsConfig. The returned path set
        // becomes the nested indexing list of goToPlannerButtonAction.
        ArraySet goToPlannerPaths = DependencyCollector.collect(schemaBuilder.properties, weeklySpendingsConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel goToPlannerDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(goToPlannerPaths), false);
        // goToPlannerButtonAction is an optional PotentialAction document, declared like
        // refreshDocumentAction.
        PropertyConfigParcel goToPlannerConfig = new PropertyConfigParcel("goToPlannerButtonAction", 6, 2, "ContextualInsightData:PotentialAction", null, goToPlannerDocumentConfig, null,
                null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String goToPlannerName = goToPlannerConfig.name;
        if (!propertyNames.add(goToPlannerName)) {
            throw new IllegalSchemaException("Property defined more than once: " + goToPlannerName);
        }
        // Appended once its name has passed the duplicate check. A new builder is made on each
        // call, so the schema holds only what this call declared.
        schemaBuilder.properties.add(goToPlannerConfig);
        return schemaBuilder.build();
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // A non-null argument of any other class fails here with ClassCastException before
        // conversion starts.
        return this.toGenericDocument((PlannerWeeklySpendingWithLastDataDocument)document);
    }

    @Override  // DocumentClassFactory
    public PlannerWeeklySpendingWithLastDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 for an absent property, so a missing schemaVersion reads as 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // A null or empty array gives null; otherwise only element 0 is kept, so ["x", "y"]
        // becomes "x".
        String reasonDescription = reasonDescriptions == null || reasonDescriptions.length == 0 ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles == null || insightMessageTitles.length == 0 ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions == null || insightMessageDescriptions.length == 0 ? null : insightMessageDescriptions[0];
        GenericDocument refreshActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshActionDocument == null ? null : ((PotentialActionDataDocument)refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories == null || contentCategories.length == 0 ? null : contentCategories[0];
        // A missing status also reads back as 0 rather than failing.
        long status = genericDocument.getPropertyLong("status");
        String[] statusMessages = genericDocument.getPropertyStringArray("statusMessage");
        String statusMessage = statusMessages == null || statusMessages.length == 0 ? null : statusMessages[0];
        String[] periodStarts = genericDocument.getPropertyStringArray("periodStart");
        String periodStart = periodStarts == null || periodStarts.length == 0 ? null : periodStarts[0];
        String[] periodEnds = genericDocument.getPropertyStringArray("periodEnd");
        String periodEnd = periodEnds == null || periodEnds.length == 0 ? null : periodEnds[0];
        // getPropertyDocumentArray returns every stored SpendingByPeriod entry in stored order, or
        // null when the property is absent.
        GenericDocument[] weeklySpendingDocuments = genericDocument.getPropertyDocumentArray("weeklySpendings");
        // When the property is absent, this shared immutable empty list is what the constructor
        // receives, so the result never holds a null list.
        List weeklySpendings = Collections.EMPTY_LIST;
        if(weeklySpendingDocuments != null) {
            // Sized to the array length: with three stored entries, the list gets capacity 3 and
            // ends with three converted documents.
            ArrayList convertedSpendings = new ArrayList(weeklySpendingDocuments.length);
            for(int index = 0; index < weeklySpendingDocuments.length; ++index) {
                // Each entry is converted separately and added at the same index it had in the
                // array, which keeps the week order.
                convertedSpendings.add(((SpendingByPeriodDataDocument)weeklySpendingDocuments[index].toDocumentClass(SpendingByPeriodDataDocument.class, documentClassMap)));
            }
            weeklySpendings = convertedSpendings;
        }
        GenericDocument goToPlannerDocument = genericDocument.getPropertyDocument("goToPlannerButtonAction");
        PotentialActionDataDocument goToPlannerButtonAction = goToPlannerDocument == null ? null : ((PotentialActionDataDocument)goToPlannerDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // parameters, so they are assigned on the fields right after construction.
        PlannerWeeklySpendingWithLastDataDocument document = new PlannerWeeklySpendingWithLastDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, status, statusMessage, periodStart, periodEnd, weeklySpendings, goToPlannerButtonAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Only null checks decide what is written: schemaVersion and status are primitives and always
     * written, while null strings, null nested documents and a null weeklySpendings list are left
     * out.
     */
    public GenericDocument toGenericDocument(PlannerWeeklySpendingWithLastDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:PlannerWeeklySpendingWithLast");
        // The value is wrapped in a one-element array, so a schemaVersion of 0 is still stored
        // explicitly.
        builder.setPropertyLong("schemaVersion", new long[]{document.schemaVersion});
        String reasonDescription = document.reasonDescription;
        if(reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // status is written even when it is 0, so a stored zero and an absent status both read
        // back as 0.
        builder.setPropertyLong("status", document.getStatus());
        String statusMessage = document.getStatusMessage();
        if(statusMessage != null) {
            builder.setPropertyString("statusMessage", statusMessage);
        }
        String periodStart = document.getPeriodStart();
        if(periodStart != null) {
            builder.setPropertyString("periodStart", periodStart);
        }
        String periodEnd = document.getPeriodEnd();
        if(periodEnd != null) {
            builder.setPropertyString("periodEnd", periodEnd);
        }
        // A null list writes nothing, and fromGenericDocument then turns the absent property into
        // an empty list, so null does not survive a round trip.
        List weeklySpendings = document.getWeeklySpendings();
        if(weeklySpendings != null) {
            // The array is sized from the list, and the iterator fills it in list order, from
            // index 0 up to size minus 1.
            GenericDocument[] spendingDocuments = new GenericDocument[weeklySpendings.size()];
            Iterator iterator = weeklySpendings.iterator();
            int index = 0;
            while(iterator.hasNext()) {
                // Each element is cast to SpendingByPeriodDataDocument, so an element of any other
                // class throws ClassCastException and no document is built.
                spendingDocuments[index] = GenericDocument.fromDocumentClass(((SpendingByPeriodDataDocument)iterator.next()));
                ++index;
            }
            // The whole converted array is stored under one property, matching the repeated
            // cardinality declared in getSchema.
            builder.setPropertyDocument("weeklySpendings", spendingDocuments);
        }
        PotentialActionDataDocument goToPlannerButtonAction = document.getGoToPlannerButtonAction();
        if(goToPlannerButtonAction != null) {
            // A null action is skipped, so it reads back as null.
            builder.setPropertyDocument("goToPlannerButtonAction", GenericDocument.fromDocumentClass(goToPlannerButtonAction));
        }
        return builder.build();
    }
}
