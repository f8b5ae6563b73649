/*
 * Maps PlannerMonthlySpendingWithBudgetDataDocument objects to and from AppSearch GenericDocument
 * records of type ContextualInsightData:PlannerMonthlySpendingWithBudget, and builds the schema
 * for that type. getSchema declares the properties in a fixed order. Each name it checks is
 * registered in the builder's name set, and a repeated name throws IllegalSchemaException.
 * toGenericDocument writes the long and double fields every time, and writes string and
 * nested-document fields only when they are non-null. fromGenericDocument reads them back, turning
 * absent strings and documents into null, and sets id, schemaVersion, refreshDocumentAction and
 * contentCategory on the object after constructing it. The property names used in all three
 * methods have to agree, or values are lost on a round trip.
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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;



/**
 * Holds no state apart from the SCHEMA_NAME constant, so one instance can serve any number of
 * schema builds and conversions.
 */
public final class $$__AppSearch__PlannerMonthlySpendingWithBudgetDataDocument implements DocumentClassFactory {
    /**
     * The same literal is written out again in getSchema and in toGenericDocument. A change here
     * has to be made in those places as well, or written documents will not match the registered
     * type.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:PlannerMonthlySpendingWithBudget";

    /**
     * Lists PotentialActionDataDocument and SpendingByPeriodDataDocument, the classes behind
     * refreshDocumentAction, goToPlannerButtonAction and monthSpending, plus
     * AppDomainDataDocument. A new nested document property of another class needs its class added
     * here so its schema is available alongside this one.
     */
    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, SpendingByPeriodDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Each property built here as a PropertyConfigParcel follows the same steps: reset the builder
     * if it was already built, add the name to propertyNames (a repeat throws), then pass the
     * config on with schemaBuilder.properties, either directly or through a helper. Reordering
     * these steps would skip the duplicate check or touch a list the builder has already built.
     */
    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // The type name must equal SCHEMA_NAME and the type given to GenericDocument.Builder in
        // toGenericDocument, or stored documents will not match this schema.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:PlannerMonthlySpendingWithBudget");
        schemaBuilder.setDescription("");
        // The arguments are constants: cardinality 2 (optional) lies in the range 1 to 3 and
        // indexing type 0 lies in 0 to 1, so neither check can throw.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is declared with data type 2 (long), cardinality 2 (optional) and integer
        // indexing type 0 (none).
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the builder's collections again once it has already been built
        if (schemaBuilder.built) {
            // Reassigning the fields to new copies means later additions no longer reach the
            // collections the builder held when it was last built.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames records every name declared through this method. ArraySet.add returns
        // false when the name is already present, so one call both registers the name and detects
        // a duplicate.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // For example, a second schemaVersion declaration makes add return false and aborts the
        // whole schema with IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The helpers receive the properties list, schemaVersionConfig and the names
        // reasonDescription and insightMessageTitle. The builder they return is given cardinality
        // 2 (optional), tokenizer 0 (none), indexing type 0 (none) and joinable type 0 (none),
        // then built and added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The helper receives an optional, untokenized string builder for
        // insightMessageDescription. The path set it returns becomes the nested indexing list of
        // refreshDocumentAction.
        ArraySet refreshActionPaths = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The returned set is copied into a new ArrayList before it goes into the nested document
        // indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionPaths), false);
        // refreshDocumentAction is declared with data type 6 (document), optional cardinality and
        // nested type ContextualInsightData:PotentialAction. That nested type is why
        // PotentialActionDataDocument appears in getDependencyDocumentClasses.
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
        // contentCategory, with the same optional cardinality and tokenizer 0 as the other string
        // properties.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // status is declared like schemaVersion: an optional long with no integer index.
        // toGenericDocument always writes it.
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
        // This repeats the reasonDescription step, this time with statusConfig and the names
        // totalSpendingMessage and budgetMessage.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, statusConfig, "totalSpendingMessage", 2, 0), 0, 0, schemaBuilder, "budgetMessage").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The paths returned by the budgetStatusMessage step feed the nested indexing config of
        // monthSpending.
        ArraySet monthSpendingPaths = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("budgetStatusMessage").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel monthSpendingDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(monthSpendingPaths), false);
        // monthSpending is an optional document of type ContextualInsightData:SpendingByPeriod,
        // which matches the single SpendingByPeriodDataDocument that toGenericDocument stores.
        PropertyConfigParcel monthSpendingConfig = new PropertyConfigParcel("monthSpending", 6, 2, "ContextualInsightData:SpendingByPeriod", null, monthSpendingDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String monthSpendingName = monthSpendingConfig.name;
        if (!propertyNames.add(monthSpendingName)) {
            throw new IllegalSchemaException("Property defined more than once: " + monthSpendingName);
        }
        // The config goes straight into the list once the duplicate check has passed. Because of
        // the reset just above, this is the builder's current list.
        schemaBuilder.properties.add(monthSpendingConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // budgetAmount is declared with data type 3 (double), optional cardinality and no indexing
        // config.
        PropertyConfigParcel budgetAmountConfig = new PropertyConfigParcel("budgetAmount", 3, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String budgetAmountName = budgetAmountConfig.name;
        if (!propertyNames.add(budgetAmountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + budgetAmountName);
        }
        // The helper receives the properties list and budgetAmountConfig. The path set it returns
        // becomes the nested indexing list of goToPlannerButtonAction.
        ArraySet goToPlannerPaths = DependencyCollector.collect(schemaBuilder.properties, budgetAmountConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel goToPlannerDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(goToPlannerPaths), false);
        // goToPlannerButtonAction is an optional PotentialAction document, declared the same way
        // as refreshDocumentAction.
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
        schemaBuilder.properties.add(goToPlannerConfig);
        // Each getSchema call starts from a new builder, so the returned schema holds only the
        // properties declared in this call.
        return schemaBuilder.build();
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // A non-null argument that is not a PlannerMonthlySpendingWithBudgetDataDocument fails
        // here with ClassCastException before any conversion starts.
        return this.toGenericDocument((PlannerMonthlySpendingWithBudgetDataDocument)document);
    }

    @Override  // DocumentClassFactory
    public PlannerMonthlySpendingWithBudgetDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong gives 0 when the property is absent, so a missing schemaVersion reads
        // back as 0 rather than throwing.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // For an optional string, a null or empty array gives null; otherwise only element 0 is
        // kept, so ["a", "b"] yields "a".
        String reasonDescription = reasonDescriptions == null || reasonDescriptions.length == 0 ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles == null || insightMessageTitles.length == 0 ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions == null || insightMessageDescriptions.length == 0 ? null : insightMessageDescriptions[0];
        GenericDocument refreshActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing nested document stays null instead of being converted.
        PotentialActionDataDocument refreshDocumentAction = refreshActionDocument == null ? null : ((PotentialActionDataDocument)refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories == null || contentCategories.length == 0 ? null : contentCategories[0];
        // As with schemaVersion, a missing status reads back as 0.
        long status = genericDocument.getPropertyLong("status");
        String[] totalSpendingMessages = genericDocument.getPropertyStringArray("totalSpendingMessage");
        String totalSpendingMessage = totalSpendingMessages == null || totalSpendingMessages.length == 0 ? null : totalSpendingMessages[0];
        String[] budgetMessages = genericDocument.getPropertyStringArray("budgetMessage");
        String budgetMessage = budgetMessages == null || budgetMessages.length == 0 ? null : budgetMessages[0];
        String[] budgetStatusMessages = genericDocument.getPropertyStringArray("budgetStatusMessage");
        String budgetStatusMessage = budgetStatusMessages == null || budgetStatusMessages.length == 0 ? null : budgetStatusMessages[0];
        GenericDocument monthSpendingDocument = genericDocument.getPropertyDocument("monthSpending");
        SpendingByPeriodDataDocument monthSpending = monthSpendingDocument == null ? null : ((SpendingByPeriodDataDocument)monthSpendingDocument.toDocumentClass(SpendingByPeriodDataDocument.class, documentClassMap));
        // getPropertyDouble gives 0.0 when budgetAmount is absent.
        double budgetAmount = genericDocument.getPropertyDouble("budgetAmount");
        GenericDocument goToPlannerDocument = genericDocument.getPropertyDocument("goToPlannerButtonAction");
        PotentialActionDataDocument goToPlannerButtonAction = goToPlannerDocument == null ? null : ((PotentialActionDataDocument)goToPlannerDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        // The constructor takes the namespace and this type's own fields. id, schemaVersion,
        // refreshDocumentAction and contentCategory have no constructor parameter, so they are
        // assigned right after construction and overwrite whatever the constructor left in them.
        PlannerMonthlySpendingWithBudgetDataDocument document = new PlannerMonthlySpendingWithBudgetDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, status, totalSpendingMessage, budgetMessage, budgetStatusMessage, monthSpending, budgetAmount, goToPlannerButtonAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * schemaVersion, status and budgetAmount are primitives and are always written. Each string or
     * nested document is skipped when null, and fromGenericDocument then reads the missing
     * property back as null.
     */
    public GenericDocument toGenericDocument(PlannerMonthlySpendingWithBudgetDataDocument document) throws AppSearchException {
        // Namespace and id come from the object, and the document is typed with the same literal
        // as SCHEMA_NAME.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:PlannerMonthlySpendingWithBudget");
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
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
            // The nested action is turned into its own GenericDocument before it is stored under
            // this property.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        builder.setPropertyLong("status", document.getStatus());
        String totalSpendingMessage = document.getTotalSpendingMessage();
        if(totalSpendingMessage != null) {
            builder.setPropertyString("totalSpendingMessage", totalSpendingMessage);
        }
        String budgetMessage = document.getBudgetMessage();
        if(budgetMessage != null) {
            builder.setPropertyString("budgetMessage", budgetMessage);
        }
        String budgetStatusMessage = document.getBudgetStatusMessage();
        if(budgetStatusMessage != null) {
            builder.setPropertyString("budgetStatusMessage", budgetStatusMessage);
        }
        SpendingByPeriodDataDocument monthSpending = document.getMonthSpending();
        if(monthSpending != null) {
            // A null monthSpending is skipped, so it comes back as null after a round trip.
            builder.setPropertyDocument("monthSpending", GenericDocument.fromDocumentClass(monthSpending));
        }
        double budgetAmount = document.getBudgetAmount();
        // The value is wrapped in a one-element array. A budget of 0.0 is still written, so a
        // stored zero and a missing value both read back as 0.0.
        builder.setPropertyDouble("budgetAmount", new double[]{budgetAmount});
        PotentialActionDataDocument goToPlannerButtonAction = document.getGoToPlannerButtonAction();
        if(goToPlannerButtonAction != null) {
            builder.setPropertyDocument("goToPlannerButtonAction", GenericDocument.fromDocumentClass(goToPlannerButtonAction));
        }
        return builder.build();
    }
}
