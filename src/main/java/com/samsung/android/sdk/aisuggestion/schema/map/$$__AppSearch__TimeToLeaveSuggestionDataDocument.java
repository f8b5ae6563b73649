package com.samsung.android.sdk.aisuggestion.schema.map;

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

import helpers.ClassListUtil;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Converts TimeToLeaveSuggestionDataDocument to and from GenericDocument and declares its schema.
 * Every property name used in the two conversion methods must match a name declared in getSchema.
 */
public final class $$__AppSearch__TimeToLeaveSuggestionDataDocument implements DocumentClassFactory {
    /**
     * Type name given to every GenericDocument built by toGenericDocument; getSchema spells out
     * the same literal instead of using this field, so a rename must change both places.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:TimeToLeaveSuggestion";

    /**
     * Returns the document classes whose schemas this one can refer to, so they can be registered
     * along with it; PotentialActionDataDocument matches the type named by refreshDocumentAction
     * and directionsAction.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class,
                PotentialActionDataDocument.class);
    }

    /**
     * Adds properties in a fixed order, from schemaVersion through the string and nested-action
     * properties to directionsAction last. Each step first copies the builder's collections if it
     * was already built, then adds the property name to propertyNames, and only then adds the
     * config. A second use of any name throws IllegalSchemaException rather than yielding a schema
     * with two properties of one name.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:TimeToLeaveSuggestion");
        schemaBuilder.setDescription("");
        // Checks the literal cardinality 2 against the range 1..3 and indexing type 0 against
        // 0..1; with these constants both checks pass, and the same values go into the parcel
        // below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion gets an IntegerIndexingConfigParcel, so it is a numeric property;
        // fromGenericDocument reads it back with getPropertyLong to match.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built gets fresh copies before it changes
        if (schemaBuilder.built) {
            // Fresh copies of properties and parentTypes keep a schema already returned by build()
            // from seeing the additions below; clearing built means later guards in this method
            // skip the copy until the next build.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames is the builder's own set and lives across every step of this method, so
        // each later name check sees all names added before it.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false when the name is already present, which is how a duplicate
        // declaration becomes an IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Passes the properties list, schemaVersionConfig and the names reasonDescription and
        // insightMessageTitle to the helpers, then finishes the returned builder with cardinality
        // 2 and tokenizer, indexing and joinable types 0 and adds it with addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The insightMessageDescription string builder goes through DocumentPropertyBuilder.build.
        // The name set it returns becomes the nested property list in refreshDocumentAction's
        // indexing config.
        ArraySet<String> refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, so later changes to the set do not reach this
        // config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        // refreshDocumentAction nests a ContextualInsightData:PotentialAction document, which is
        // the same type fromGenericDocument converts into PotentialActionDataDocument.
        PropertyConfigParcel refreshConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        // The same copy-before-change guard runs again, since each step may follow a build.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshName = refreshConfig.name;
        // Claims the refreshDocumentAction name; a repeat throws here, before anything for that
        // name is added.
        if (!propertyNames.add(refreshName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshName);
        }
        // refreshConfig and the names contentCategory and ttlInfo go to the helpers. The resulting
        // ttlInfo string config gets the same settings as insightMessageTitle and is added with
        // addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        refreshConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "ttlInfo").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // scheduleName is built the same way as insightMessageDescription, and its returned name
        // set feeds directionsAction's nested indexing config.
        ArraySet<String> directionsNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("scheduleName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel directionsIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(directionsNestedProperties), false);
        // directionsAction is the second nested PotentialAction property and uses the same
        // cardinality 2 as refreshDocumentAction.
        PropertyConfigParcel directionsConfig = new PropertyConfigParcel("directionsAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, directionsIndexingConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String directionsName = directionsConfig.name;
        if (!propertyNames.add(directionsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + directionsName);
        }
        // The last config is appended to properties directly; its name was already added to
        // propertyNames just above, so the duplicate check still applies.
        schemaBuilder.properties.add(directionsConfig);
        return schemaBuilder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Casts to TimeToLeaveSuggestionDataDocument, so any other object type throws
     * ClassCastException, then hands off to the typed overload.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((TimeToLeaveSuggestionDataDocument) obj);
    }

    @Override
    public TimeToLeaveSuggestionDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when schemaVersion is absent, so a document without it yields
        // version 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // Takes only the first value: an array {"a","b"} gives "a" and drops "b", while a null or
        // empty array gives null.
        String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0 ? reasonDescriptions[0] : null;
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0 ? insightMessageTitles[0] : null;
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions != null && insightMessageDescriptions.length != 0
                ? insightMessageDescriptions[0] : null;
        GenericDocument refreshDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing refreshDocumentAction stays null instead of being converted.
        PotentialActionDataDocument refreshDocumentAction = refreshDocument != null
                ? (PotentialActionDataDocument) refreshDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories != null && contentCategories.length != 0 ? contentCategories[0] : null;
        String[] ttlInfos = genericDocument.getPropertyStringArray("ttlInfo");
        String ttlInfo = ttlInfos != null && ttlInfos.length != 0 ? ttlInfos[0] : null;
        String[] scheduleNames = genericDocument.getPropertyStringArray("scheduleName");
        String scheduleName = scheduleNames != null && scheduleNames.length != 0 ? scheduleNames[0] : null;
        GenericDocument directionsDocument = genericDocument.getPropertyDocument("directionsAction");
        PotentialActionDataDocument directionsAction = directionsDocument != null
                ? (PotentialActionDataDocument) directionsDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor receives namespace and six field values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments and are assigned
        // directly after it.
        TimeToLeaveSuggestionDataDocument timeToLeaveSuggestionDataDocument = new TimeToLeaveSuggestionDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                ttlInfo,
                scheduleName,
                directionsAction
        );
        timeToLeaveSuggestionDataDocument.id = id;
        timeToLeaveSuggestionDataDocument.schemaVersion = schemaVersion;
        timeToLeaveSuggestionDataDocument.refreshDocumentAction = refreshDocumentAction;
        timeToLeaveSuggestionDataDocument.contentCategory = contentCategory;
        return timeToLeaveSuggestionDataDocument;
    }

    /**
     * Builds a document under SCHEMA_NAME with the object's namespace and id. schemaVersion is
     * always written, and every other property only when it is non-null, so a null field is absent
     * and reads back as null. Nested actions become child documents through
     * GenericDocument.fromDocumentClass.
     */
    public GenericDocument toGenericDocument(TimeToLeaveSuggestionDataDocument timeToLeaveSuggestionDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(timeToLeaveSuggestionDataDocument.namespace, timeToLeaveSuggestionDataDocument.id, SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", timeToLeaveSuggestionDataDocument.schemaVersion);
        String reasonDescription = timeToLeaveSuggestionDataDocument.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = timeToLeaveSuggestionDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = timeToLeaveSuggestionDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = timeToLeaveSuggestionDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = timeToLeaveSuggestionDataDocument.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        // ttlInfo, scheduleName and directionsAction are read through getters, while the earlier
        // fields are read as fields.
        String ttlInfo = timeToLeaveSuggestionDataDocument.getTtlInfo();
        if (ttlInfo != null) {
            builder.setPropertyString("ttlInfo", ttlInfo);
        }
        String scheduleName = timeToLeaveSuggestionDataDocument.getScheduleName();
        if (scheduleName != null) {
            builder.setPropertyString("scheduleName", scheduleName);
        }
        PotentialActionDataDocument directionsAction = timeToLeaveSuggestionDataDocument.getDirectionsAction();
        if (directionsAction != null) {
            builder.setPropertyDocument("directionsAction", GenericDocument.fromDocumentClass(directionsAction));
        }
        return builder.build();
    }
}
