/*
 * Maps an overtime-work insight object to and from an AppSearch GenericDocument and builds the
 * schema for it. getSchema registers each property name once, throws on a repeat, and passes each
 * config to a helper call along with builder.properties, so the declared order matters. The two
 * conversion methods use the same property names as string literals: a string property keeps only
 * its first value and a missing one reads as null. Nested image and action objects go through the
 * classes listed in getDependencyDocumentClasses.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



/**
 * Converts SAssistantOtWorkDataDocument to and from GenericDocument under SCHEMA_NAME. The
 * property names here must match those used in getSchema.
 */
public final class $$__AppSearch__SAssistantOtWorkDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema of every document toGenericDocument builds; getSchema repeats the same
     * text as a literal.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantOtWork";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists three classes; the ImageResource and PotentialAction properties below are
        // converted through two of them.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Must stay equal to SCHEMA_NAME, since documents are tagged with the constant while the
        // schema is built from this literal.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantOtWork");
        builder.setDescription("");
        // Throws IllegalArgumentException only if the value leaves 1..3 inclusive; the constant 2
        // passes, and the same 2 is the cardinality of schemaVersion below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is a long property, read with getPropertyLong and written on every
        // conversion.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the collections if the builder was already built
        if (builder.built) {
            // Fresh copies keep the earlier list and set untouched when more properties are added
            // after a build.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            // Reset so later copy checks do nothing until the builder is built again.
            builder.built = false;
        }
        // Shared by all duplicate checks in this method; a name can be registered only once.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // A false return from add means the name was already registered, and the schema is
        // rejected with that name in the message.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // adds the preceding property and the string properties up to the next document property
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Configures sublineText; the returned set becomes the nested-property list for
        // callCarImage's indexing config.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Passes refreshDocumentAction's config on and configures contentCategory and
        // headlineText; headlineText gets cardinality 2 and zero tokenizer, indexing and joinable
        // types.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "headlineText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Must run before callCarImage's indexing config is created, since that config is built
        // from this set.
        ArraySet callCarImageNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("sublineText").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list; the false argument is the same for every document
        // property here.
        PropertyConfigParcel.DocumentIndexingConfigParcel callCarImageIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(callCarImageNestedProperties), false);
        // Nested image property; fromGenericDocument converts it with ImageResourceDataDocument,
        // so the schema name must belong to that class.
        PropertyConfigParcel callCarImageConfig = new PropertyConfigParcel("callCarImage", 6, 2, "ContextualInsightData:ImageResource", null, callCarImageIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Registered before the config is handed to the next helper call.
        String callCarImageName = callCarImageConfig.name;
        if (!propertyNames.add(callCarImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + callCarImageName);
        }
        // Hands callCarImage's config on with builder.properties; the returned set indexes
        // navigationImage.
        ArraySet navigationImageNestedProperties = DependencyCollector.collect(builder.properties, callCarImageConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel navigationImageIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(navigationImageNestedProperties), false);
        // Same nested schema as callCarImage under a different property name, so the duplicate
        // check passes.
        PropertyConfigParcel navigationImageConfig = new PropertyConfigParcel("navigationImage", 6, 2, "ContextualInsightData:ImageResource", null, navigationImageIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String navigationImageName = navigationImageConfig.name;
        if (!propertyNames.add(navigationImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + navigationImageName);
        }
        // Hands navigationImage's config on and collects the nested properties for callCarAction.
        ArraySet callCarActionNestedProperties = DependencyCollector.collect(builder.properties, navigationImageConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel callCarActionIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(callCarActionNestedProperties), false);
        // Nested action property, converted with PotentialActionDataDocument when read back.
        PropertyConfigParcel callCarActionConfig = new PropertyConfigParcel("callCarAction", 6, 2, "ContextualInsightData:PotentialAction", null, callCarActionIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String callCarActionName = callCarActionConfig.name;
        if (!propertyNames.add(callCarActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + callCarActionName);
        }
        // Hands callCarAction's config on and collects the nested properties for navigationAction.
        ArraySet navigationActionNestedProperties = DependencyCollector.collect(builder.properties, callCarActionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel navigationActionIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(navigationActionNestedProperties), false);
        PropertyConfigParcel navigationActionConfig = new PropertyConfigParcel("navigationAction", 6, 2, "ContextualInsightData:PotentialAction", null, navigationActionIndexingConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String navigationActionName = navigationActionConfig.name;
        if (!propertyNames.add(navigationActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + navigationActionName);
        }
        // navigationAction is last, with no later helper call to pass it on, so it is added to the
        // list directly; otherwise it would be registered in the name set but absent from the
        // schema.
        builder.properties.add(navigationActionConfig);
        // Builds the schema from everything accumulated above.
        return builder.build();
    }

    /**
     * Same constant that is written into each document's schema field.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // A non-matching object fails the cast with ClassCastException before conversion.
        return toGenericDocument((SAssistantOtWorkDataDocument) obj);
    }

    @Override
    public SAssistantOtWorkDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id are taken from metadata rather than from properties.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // An absent schemaVersion reads as 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        // The first element wins: ["x", "y"] gives "x", while a null or empty array gives null.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // Nested documents are converted with the same mapping context; a missing property leaves
        // the field null.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
        String[] headlineTextValues = genericDocument.getPropertyStringArray("headlineText");
        String headlineText = headlineTextValues != null && headlineTextValues.length != 0 ? headlineTextValues[0] : null;
        String[] sublineTextValues = genericDocument.getPropertyStringArray("sublineText");
        String sublineText = sublineTextValues != null && sublineTextValues.length != 0 ? sublineTextValues[0] : null;
        GenericDocument callCarImageDocument = genericDocument.getPropertyDocument("callCarImage");
        ImageResourceDataDocument callCarImage = callCarImageDocument != null
                ? (ImageResourceDataDocument) callCarImageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        GenericDocument navigationImageDocument = genericDocument.getPropertyDocument("navigationImage");
        ImageResourceDataDocument navigationImage = navigationImageDocument != null
                ? (ImageResourceDataDocument) navigationImageDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        GenericDocument callCarActionDocument = genericDocument.getPropertyDocument("callCarAction");
        PotentialActionDataDocument callCarAction = callCarActionDocument != null
                ? (PotentialActionDataDocument) callCarActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument navigationActionDocument = genericDocument.getPropertyDocument("navigationAction");
        PotentialActionDataDocument navigationAction = navigationActionDocument != null
                ? (PotentialActionDataDocument) navigationActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // headlineText, sublineText, the two images and the two actions go through the
        // constructor; the remaining fields are set afterwards.
        SAssistantOtWorkDataDocument sAssistantOtWorkDataDocument = new SAssistantOtWorkDataDocument(
                namespace,
                reasonDescription,
                insightMessageTitle,
                insightMessageDescription,
                headlineText,
                sublineText,
                callCarImage,
                navigationImage,
                callCarAction,
                navigationAction
        );
        // Assigned after construction because the constructor does not take them.
        sAssistantOtWorkDataDocument.id = id;
        sAssistantOtWorkDataDocument.schemaVersion = schemaVersion;
        sAssistantOtWorkDataDocument.refreshDocumentAction = refreshDocumentAction;
        sAssistantOtWorkDataDocument.contentCategory = contentCategory;
        return sAssistantOtWorkDataDocument;
    }

    public GenericDocument toGenericDocument(SAssistantOtWorkDataDocument sAssistantOtWorkDataDocument) throws AppSearchException {
        // Namespace and id come from the object's fields and the schema from SCHEMA_NAME.
        GenericDocument.Builder builder = new GenericDocument.Builder(
                sAssistantOtWorkDataDocument.namespace,
                sAssistantOtWorkDataDocument.id,
                SCHEMA_NAME
        );
        // Always written, even when 0.
        builder.setPropertyLong("schemaVersion", sAssistantOtWorkDataDocument.schemaVersion);

        // Null strings are skipped, leaving the property absent, which reads back as null.
        if (sAssistantOtWorkDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", sAssistantOtWorkDataDocument.reasonDescription);
        }
        if (sAssistantOtWorkDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", sAssistantOtWorkDataDocument.insightMessageTitle);
        }
        if (sAssistantOtWorkDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", sAssistantOtWorkDataDocument.insightMessageDescription);
        }

        // Converted to its own GenericDocument before being stored, like the images and actions
        // below.
        if (sAssistantOtWorkDataDocument.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(sAssistantOtWorkDataDocument.refreshDocumentAction));
        }
        if (sAssistantOtWorkDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", sAssistantOtWorkDataDocument.contentCategory);
        }

        // The remaining fields are read through getters rather than directly.
        if (sAssistantOtWorkDataDocument.getHeadlineText() != null) {
            builder.setPropertyString("headlineText", sAssistantOtWorkDataDocument.getHeadlineText());
        }
        if (sAssistantOtWorkDataDocument.getSublineText() != null) {
            builder.setPropertyString("sublineText", sAssistantOtWorkDataDocument.getSublineText());
        }
        if (sAssistantOtWorkDataDocument.getCallCarImage() != null) {
            // Nested image and action objects are converted into their own GenericDocument before
            // being stored.
            builder.setPropertyDocument("callCarImage", GenericDocument.fromDocumentClass(sAssistantOtWorkDataDocument.getCallCarImage()));
        }
        // Absent images are simply not written, so fromGenericDocument leaves them null.
        if (sAssistantOtWorkDataDocument.getNavigationImage() != null) {
            builder.setPropertyDocument("navigationImage", GenericDocument.fromDocumentClass(sAssistantOtWorkDataDocument.getNavigationImage()));
        }
        // Only non-null actions are stored.
        if (sAssistantOtWorkDataDocument.getCallCarAction() != null) {
            builder.setPropertyDocument("callCarAction", GenericDocument.fromDocumentClass(sAssistantOtWorkDataDocument.getCallCarAction()));
        }
        if (sAssistantOtWorkDataDocument.getNavigationAction() != null) {
            builder.setPropertyDocument("navigationAction", GenericDocument.fromDocumentClass(sAssistantOtWorkDataDocument.getNavigationAction()));
        }

        // Returns the document; properties left unset are absent rather than empty.
        return builder.build();
    }
}
