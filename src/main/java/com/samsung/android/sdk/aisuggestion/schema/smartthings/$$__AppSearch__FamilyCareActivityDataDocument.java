/*
 * Declares the AppSearch schema for FamilyCareActivityDataDocument and converts those objects to
 * and from GenericDocument. getSchema registers the properties in a fixed order on one
 * AppSearchSchema.Builder, checking each document-typed property name against the builder's shared
 * name set before it is stored. getDependencyDocumentClasses lists the classes whose schemas those
 * document properties point to. fromGenericDocument and toGenericDocument use the same property
 * names as getSchema, so a rename must be made in all three methods. Strings and nested documents
 * that are null are skipped on write; when missing they read back as null, and a missing
 * activities array reads back as an empty list.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__FamilyCareActivityDataDocument implements DocumentClassFactory {
    /**
     * Schema type name stored in every GenericDocument built here. Document properties refer to
     * other types by names of this same form.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:FamilyCareActivity";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // A new ArrayList is built on every call, so a caller may change the returned list without
        // affecting later calls.
        List<Class<?>> dependencies = new ArrayList<>();
        dependencies.add(AppDomainDataDocument.class);
        dependencies.add(PotentialActionDataDocument.class);
        dependencies.add(StProfileDataDocument.class);
        dependencies.add(StFamilyCareActivityDataDocument.class);
        dependencies.add(StValueLabelDataDocument.class);
        return dependencies;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Checks the literal cardinality 2 (optional in AppSearch, valid range 1 to 3) and
        // indexing type 0. These are the checks a property builder would make, and these constants
        // always pass them.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The schemaVersion config is built directly as a parcel: data type 2 (long), cardinality
        // 2 (optional), with an integer indexing config of 0.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing them if the builder was already built
        if (builder.built) {
            // Swapping in copies leaves anything that still holds the old collections unchanged.
            // Clearing built stops the copy from happening again until the next build.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Local alias of the builder's name set. Every duplicate check below adds to this one set,
        // so reusing the name of any earlier property makes a later add return false.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false when the name is already present. For example, a second
        // "schemaVersion" would throw here before its config is stored.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Hands the schemaVersion config and the next names, reasonDescription and then
        // insightMessageTitle, to the helpers. The builder returned for insightMessageTitle gets
        // cardinality 2, tokenizer 0, indexing 0 and joinable type 0, and is then built and added.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The insightMessageDescription string builder is passed to DocumentPropertyBuilder along
        // with the schema builder. The set it returns supplies the nested paths for
        // refreshDocumentAction.
        ArraySet<String> refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so later changes to that set do not reach this
        // indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
        // Document-typed (6), optional (2) property. Its values must use the
        // ContextualInsightData:PotentialAction schema type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // Passes refreshDocumentAction, contentCategory and title to the helpers in that order.
        // The returned set becomes the nested paths for profile.
        ArraySet<String> profileNested = BooleanPropertyBuilder.addAndCreateSet(builder, ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel profileIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(profileNested), false);
        // Single nested profile document of type ContextualInsightData:StProfile, read back in
        // fromGenericDocument through getPropertyDocument.
        PropertyConfigParcel profileConfig = new PropertyConfigParcel("profile", 6, 2, "ContextualInsightData:StProfile", null, profileIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String profileName = profileConfig.name;
        if (!propertyNames.add(profileName)) {
            throw new IllegalSchemaException("Property defined more than once: " + profileName);
        }
        // Passes the profile config on together with builder.properties. The set it returns feeds
        // the indexing config of activities.
        ArraySet<String> activitiesNested = DependencyCollector.collect(builder.properties, profileConfig, 0);
        // Cardinality 1 (repeated) instead of 2. activities is the only multi-valued property
        // here, which matches the array read in fromGenericDocument.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel activitiesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(activitiesNested), false);
        PropertyConfigParcel activitiesConfig = new PropertyConfigParcel("activities", 6, 1, "ContextualInsightData:StFamilyCareActivity", null, activitiesIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String activitiesName = activitiesConfig.name;
        if (!propertyNames.add(activitiesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + activitiesName);
        }
        // Passes activities on and collects the nested paths used for runAction.
        ArraySet<String> runActionNested = DependencyCollector.collect(builder.properties, activitiesConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel runActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(runActionNested), false);
        // runAction uses the same PotentialAction type as refreshDocumentAction but is a separate
        // optional property with its own name.
        PropertyConfigParcel runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, runActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String runActionName = runActionConfig.name;
        if (!propertyNames.add(runActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + runActionName);
        }
        ArraySet<String> stepDetailNested = DependencyCollector.collect(builder.properties, runActionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel stepDetailIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(stepDetailNested), false);
        // stepDetail shares the StFamilyCareActivity type with activities but holds at most one
        // document.
        PropertyConfigParcel stepDetailConfig = new PropertyConfigParcel("stepDetail", 6, 2, "ContextualInsightData:StFamilyCareActivity", null, stepDetailIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String stepDetailName = stepDetailConfig.name;
        if (!propertyNames.add(stepDetailName)) {
            throw new IllegalSchemaException("Property defined more than once: " + stepDetailName);
        }
        ArraySet<String> stepProgressNested = DependencyCollector.collect(builder.properties, stepDetailConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel stepProgressIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(stepProgressNested), false);
        // stepProgress is the last property, and it points to the
        // ContextualInsightData:StValueLabel type.
        PropertyConfigParcel stepProgressConfig = new PropertyConfigParcel("stepProgress", 6, 2, "ContextualInsightData:StValueLabel", null, stepProgressIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String stepProgressName = stepProgressConfig.name;
        if (!propertyNames.add(stepProgressName)) {
            throw new IllegalSchemaException("Property defined more than once: " + stepProgressName);
        }
        // No property follows stepProgress, so no helper receives it and it is appended directly
        // before the build.
        builder.properties.add(stepProgressConfig);
        return builder.build();
    }

    @Override
    public FamilyCareActivityDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document's metadata, not from its properties.
        String namespace = genericDocument.metadata.namespace;
        String id = genericDocument.metadata.id;
        // getPropertyLong returns 0 when schemaVersion is not set, so a missing version reads as
        // 0.
        long newestFetchingTime = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first value is kept: ["a", "b"] gives "a", and a missing or empty array gives
        // null. The same rule applies to every string property below.
        String reasonDescription = (reasonDescriptions == null || reasonDescriptions.length == 0) ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitles == null || insightMessageTitles.length == 0) ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptions == null || insightMessageDescriptions.length == 0) ? null : insightMessageDescriptions[0];
        GenericDocument refreshActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // Nested documents are converted with the same mapping context that was passed in. A
        // missing property gives null.
        PotentialActionDataDocument potentialActionDataDocument = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategories == null || contentCategories.length == 0) ? null : contentCategories[0];
        String[] titles = genericDocument.getPropertyStringArray("title");
        String title = (titles == null || titles.length == 0) ? null : titles[0];
        GenericDocument profileDocument = genericDocument.getPropertyDocument("profile");
        StProfileDataDocument profile = profileDocument != null ? (StProfileDataDocument) profileDocument.toDocumentClass(StProfileDataDocument.class, documentClassMap) : null;
        GenericDocument[] activityDocuments = genericDocument.getPropertyDocumentArray("activities");
        // A missing array gives Collections.emptyList(), which cannot be added to. Otherwise an
        // ArrayList sized to the array is filled in array order.
        List<StFamilyCareActivityDataDocument> activities = activityDocuments != null ? new ArrayList<>(activityDocuments.length) : Collections.emptyList();
        if (activityDocuments != null) {
            for (GenericDocument activityDocument : activityDocuments) {
                activities.add((StFamilyCareActivityDataDocument) activityDocument.toDocumentClass(StFamilyCareActivityDataDocument.class, documentClassMap));
            }
        }
        GenericDocument runActionDocument = genericDocument.getPropertyDocument("runAction");
        PotentialActionDataDocument runAction = runActionDocument != null ? (PotentialActionDataDocument) runActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument stepDetailDocument = genericDocument.getPropertyDocument("stepDetail");
        StFamilyCareActivityDataDocument stepDetail = stepDetailDocument != null ? (StFamilyCareActivityDataDocument) stepDetailDocument.toDocumentClass(StFamilyCareActivityDataDocument.class, documentClassMap) : null;
        GenericDocument stepProgressDocument = genericDocument.getPropertyDocument("stepProgress");
        StValueLabelDataDocument valueLabelDataDocument = stepProgressDocument != null ? (StValueLabelDataDocument) stepProgressDocument.toDocumentClass(StValueLabelDataDocument.class, documentClassMap) : null;
        // The constructor takes only some of the values. id, schemaVersion, refreshDocumentAction
        // and contentCategory are assigned as fields just after it, so the object is complete only
        // once those lines have run.
        FamilyCareActivityDataDocument activityDataDocument = new FamilyCareActivityDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, title, profile, activities, runAction, stepDetail, valueLabelDataDocument);
        activityDataDocument.id = id;
        activityDataDocument.schemaVersion = newestFetchingTime;
        activityDataDocument.refreshDocumentAction = potentialActionDataDocument;
        activityDataDocument.contentCategory = contentCategory;
        return activityDataDocument;
    }

    public GenericDocument toGenericDocument(FamilyCareActivityDataDocument activityDataDocument) throws AppSearchException {
        // Pairs the object's namespace and id with this schema's name.
        GenericDocument.Builder builder = new GenericDocument.Builder(activityDataDocument.namespace, activityDataDocument.id, SCHEMA_NAME);
        // schemaVersion is always written, as a one-element array, even when it is 0.
        builder.setPropertyLong("schemaVersion", new long[] {activityDataDocument.schemaVersion});
        // Null fields are skipped rather than written, so fromGenericDocument later finds them
        // missing and returns null for them.
        if (activityDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", activityDataDocument.reasonDescription);
        }
        if (activityDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", activityDataDocument.insightMessageTitle);
        }
        if (activityDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", activityDataDocument.insightMessageDescription);
        }
        if (activityDataDocument.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(activityDataDocument.refreshDocumentAction));
        }
        if (activityDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", activityDataDocument.contentCategory);
        }
        // From title on, values are read through getters; the properties above were read from
        // fields.
        String title = activityDataDocument.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        StProfileDataDocument profile = activityDataDocument.getProfile();
        if (profile != null) {
            builder.setPropertyDocument("profile", GenericDocument.fromDocumentClass(profile));
        }
        List<StFamilyCareActivityDataDocument> activities = activityDataDocument.getActivities();
        if (activities != null) {
            // The array is sized to the list and filled by a running index, which keeps list
            // order. An empty list writes a zero-length array.
            GenericDocument[] activityDocuments = new GenericDocument[activities.size()];
            int i = 0;
            for (StFamilyCareActivityDataDocument activity : activities) {
                activityDocuments[i] = GenericDocument.fromDocumentClass(activity);
                i++;
            }
            builder.setPropertyDocument("activities", activityDocuments);
        }
        PotentialActionDataDocument runAction = activityDataDocument.getRunAction();
        if (runAction != null) {
            builder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(runAction));
        }
        StFamilyCareActivityDataDocument stepDetail = activityDataDocument.getStepDetail();
        if (stepDetail != null) {
            builder.setPropertyDocument("stepDetail", GenericDocument.fromDocumentClass(stepDetail));
        }
        StValueLabelDataDocument stepProgress = activityDataDocument.getStepProgress();
        if (stepProgress != null) {
            builder.setPropertyDocument("stepProgress", GenericDocument.fromDocumentClass(stepProgress));
        }
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // The cast means an object of any other type fails with ClassCastException before any
        // property is read.
        return toGenericDocument((FamilyCareActivityDataDocument) obj);
    }
}
