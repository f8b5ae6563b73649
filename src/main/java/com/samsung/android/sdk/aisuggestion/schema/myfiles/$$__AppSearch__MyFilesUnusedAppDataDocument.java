/*
 * Maps MyFilesUnusedAppDataDocument objects to AppSearch GenericDocuments and back, and builds the
 * AppSearch schema for them. getSchema works on a single AppSearchSchema.Builder whose shared
 * propertyNames set rejects duplicates, and it chains helper calls so that each step's result
 * feeds the nested-property set of the next document property. fromGenericDocument reads every
 * property by name, keeps only the first value of each string, and converts nested documents
 * through the mapping context. It passes some values to the constructor and assigns the rest to
 * fields afterwards. toGenericDocument writes the same names back and skips any value that is
 * null.
 */
package com.samsung.android.sdk.aisuggestion.schema.myfiles;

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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;



/**
 * Converts MyFilesUnusedAppDataDocument to and from GenericDocument and builds its schema. The
 * schema has string properties and three nested documents: two PotentialAction and one
 * ImageResource.
 */
public final class $$__AppSearch__MyFilesUnusedAppDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema type in getSchema and as the schema type of every GenericDocument built
     * here, so the stored documents and the schema stay linked by this string.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:MyFilesUnusedApp";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Three classes are listed. PotentialActionDataDocument and ImageResourceDataDocument are
        // the types whose schema names appear as nested types in getSchema.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        final AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");

        // These checks run on constants, 2 within 1..3 and 0 within 0..1, so they always pass.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        final PropertyConfigParcel propertyConfig_schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a builder that was already built.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // Read once and shared by every duplicate-name check below; add returns false for a name
        // already present, and that leads to IllegalSchemaException.
        final ArraySet<String> propertyNames = builder.propertyNames;
        final String name_schemaVersion = propertyConfig_schemaVersion.name;
        if (!propertyNames.add(name_schemaVersion)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_schemaVersion);
        }

        // schemaVersion's config, the property list and the names "reasonDescription" and
        // "insightMessageTitle" go through ListBuilderHelper.addAndCreate and then
        // ConfigLogHelper.createConfigured. The builder returned gets its cardinality, tokenizer,
        // indexing and joinable types set, then it is built and added with addProperty.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig_schemaVersion, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // A string config for "insightMessageDescription" is passed to
        // DocumentPropertyBuilder.build with this builder; the set it returns becomes the
        // indexable nested paths of refreshDocumentAction below.
        final ArraySet<String> nestedProperties_refreshDocumentAction = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested name set is copied into a new list for the document indexing config, so later
        // changes to the set do not reach this config.
        final PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig_refreshDocumentAction = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_refreshDocumentAction), false);
        // Cardinality 2 with the PotentialAction type: fromGenericDocument reads this property
        // back as a single document with getPropertyDocument.
        final PropertyConfigParcel propertyConfig_refreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, documentPropertyConfig_refreshDocumentAction, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_refreshDocumentAction = propertyConfig_refreshDocumentAction.name;
        if (!propertyNames.add(name_refreshDocumentAction)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_refreshDocumentAction);
        }

        // refreshDocumentAction's config is not appended here. It goes with the property list and
        // the name "contentCategory" through ListBuilderHelper.addAndCreate and
        // DocumentPropertyBuilder.build, and the set returned supplies appIcon's nested paths.
        final ArraySet<String> nestedProperties_appIcon = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig_refreshDocumentAction, "contentCategory", 2, 0), 0, 0, builder, 0);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        final PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig_appIcon = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_appIcon), false);
        // appIcon nests the ImageResource schema; as with refreshDocumentAction, its config is
        // handed to the next helper chain instead of being appended at once.
        final PropertyConfigParcel propertyConfig_appIcon = new PropertyConfigParcel("appIcon", 6, 2, "ContextualInsightData:ImageResource", null, documentPropertyConfig_appIcon, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_appIcon = propertyConfig_appIcon.name;
        if (!propertyNames.add(name_appIcon)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_appIcon);
        }

        // appIcon's config and the names "eventTitle" and "eventDescription" pass through
        // ListBuilderHelper and ConfigLogHelper. The configured builder is built, and
        // BooleanPropertyBuilder.addAndCreateSet returns the nested path set used for
        // viewAppsAction.
        final ArraySet<String> nestedProperties_viewAppsAction = BooleanPropertyBuilder.addAndCreateSet(builder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig_appIcon, "eventTitle", 2, 0), 0, 0, builder, "eventDescription").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        final PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig_viewAppsAction = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties_viewAppsAction), false);
        final PropertyConfigParcel propertyConfig_viewAppsAction = new PropertyConfigParcel("viewAppsAction", 6, 2, "ContextualInsightData:PotentialAction", null, documentPropertyConfig_viewAppsAction, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        final String name_viewAppsAction = propertyConfig_viewAppsAction.name;
        if (!propertyNames.add(name_viewAppsAction)) {
            throw new IllegalSchemaException("Property defined more than once: " + name_viewAppsAction);
        }
        // viewAppsAction is the last property, and its config is appended directly after its name
        // check.
        builder.properties.add(propertyConfig_viewAppsAction);

        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(final Object obj) throws AppSearchException {
        // The cast is unchecked, so an argument of any other type throws ClassCastException.
        return toGenericDocument((MyFilesUnusedAppDataDocument) obj);
    }

    @Override
    public MyFilesUnusedAppDataDocument fromGenericDocument(final GenericDocument genericDocument, final DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from document metadata, not from properties.
        final String namespace = genericDocument.metadata.namespace;
        final String id = genericDocument.metadata.id;

        final long tmpLong_schemaVersion = genericDocument.getPropertyLong("schemaVersion");

        String tmpString_reasonDescription;
        final String[] stringArr_reasonDescription = genericDocument.getPropertyStringArray("reasonDescription");
        tmpString_reasonDescription = null;
        // Only the first string is kept: ["x", "y"] gives "x", while a missing property or an
        // empty array leaves null. The same rule applies to every string property below.
        if (stringArr_reasonDescription != null && stringArr_reasonDescription.length != 0) {
            tmpString_reasonDescription = stringArr_reasonDescription[0];
        }

        String tmpString_insightMessageTitle;
        final String[] stringArr_insightMessageTitle = genericDocument.getPropertyStringArray("insightMessageTitle");
        tmpString_insightMessageTitle = null;
        if (stringArr_insightMessageTitle != null && stringArr_insightMessageTitle.length != 0) {
            tmpString_insightMessageTitle = stringArr_insightMessageTitle[0];
        }

        String tmpString_insightMessageDescription;
        final String[] stringArr_insightMessageDescription = genericDocument.getPropertyStringArray("insightMessageDescription");
        tmpString_insightMessageDescription = null;
        if (stringArr_insightMessageDescription != null && stringArr_insightMessageDescription.length != 0) {
            tmpString_insightMessageDescription = stringArr_insightMessageDescription[0];
        }

        PotentialActionDataDocument tmpPotentialAction_refreshDocumentAction;
        final GenericDocument genericDocument_refreshDocumentAction = genericDocument.getPropertyDocument("refreshDocumentAction");
        tmpPotentialAction_refreshDocumentAction = null;
        // A missing nested document stays null; otherwise it is converted to
        // PotentialActionDataDocument through documentClassMap.
        if (genericDocument_refreshDocumentAction != null) {
            tmpPotentialAction_refreshDocumentAction = (PotentialActionDataDocument) genericDocument_refreshDocumentAction.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }

        String tmpString_contentCategory;
        final String[] stringArr_contentCategory = genericDocument.getPropertyStringArray("contentCategory");
        tmpString_contentCategory = null;
        if (stringArr_contentCategory != null && stringArr_contentCategory.length != 0) {
            tmpString_contentCategory = stringArr_contentCategory[0];
        }

        ImageResourceDataDocument tmpImageResourceDataDocument_appIcon;
        final GenericDocument genericDocument_appIcon = genericDocument.getPropertyDocument("appIcon");
        tmpImageResourceDataDocument_appIcon = null;
        if (genericDocument_appIcon != null) {
            tmpImageResourceDataDocument_appIcon = (ImageResourceDataDocument) genericDocument_appIcon.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }

        String tmpString_eventTitle;
        final String[] stringArr_eventTitle = genericDocument.getPropertyStringArray("eventTitle");
        tmpString_eventTitle = null;
        if (stringArr_eventTitle != null && stringArr_eventTitle.length != 0) {
            tmpString_eventTitle = stringArr_eventTitle[0];
        }

        String tmpString_eventDescription;
        final String[] stringArr_eventDescription = genericDocument.getPropertyStringArray("eventDescription");
        tmpString_eventDescription = null;
        if (stringArr_eventDescription != null && stringArr_eventDescription.length != 0) {
            tmpString_eventDescription = stringArr_eventDescription[0];
        }

        PotentialActionDataDocument tmpPotentialAction_viewAppsAction;
        final GenericDocument genericDocument_viewAppsAction = genericDocument.getPropertyDocument("viewAppsAction");
        tmpPotentialAction_viewAppsAction = null;
        if (genericDocument_viewAppsAction != null) {
            tmpPotentialAction_viewAppsAction = (PotentialActionDataDocument) genericDocument_viewAppsAction.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        // The constructor takes only eight values: namespace, reasonDescription,
        // insightMessageTitle, insightMessageDescription, appIcon, eventTitle, eventDescription
        // and viewAppsAction.
        final MyFilesUnusedAppDataDocument appVar = new MyFilesUnusedAppDataDocument(namespace, tmpString_reasonDescription, tmpString_insightMessageTitle, tmpString_insightMessageDescription, tmpImageResourceDataDocument_appIcon, tmpString_eventTitle, tmpString_eventDescription, tmpPotentialAction_viewAppsAction);
        // id, schemaVersion, contentCategory and refreshDocumentAction are not constructor
        // arguments, so they are set on the fields here; dropping a line leaves that field as the
        // constructor left it.
        appVar.id = id;
        appVar.schemaVersion = tmpLong_schemaVersion;
        appVar.contentCategory = tmpString_contentCategory;
        appVar.refreshDocumentAction = tmpPotentialAction_refreshDocumentAction;
        return appVar;
    }

    /**
     * Namespace, id and several properties are read from fields, while appIcon, eventTitle,
     * eventDescription and viewAppsAction are read through getters.
     */
    public GenericDocument toGenericDocument(final MyFilesUnusedAppDataDocument myFilesUnusedAppDataDocument) throws AppSearchException {
        final GenericDocument.Builder builder = new GenericDocument.Builder(myFilesUnusedAppDataDocument.namespace, myFilesUnusedAppDataDocument.id, SCHEMA_NAME);

        final long tmpLong_schemaVersion = myFilesUnusedAppDataDocument.schemaVersion;
        // schemaVersion is primitive and is always written; each string and nested document below
        // is written only when non-null, so a null field comes back as null from
        // fromGenericDocument.
        builder.setPropertyLong("schemaVersion", tmpLong_schemaVersion);

        final String tmpString_reasonDescription = myFilesUnusedAppDataDocument.reasonDescription;
        if (tmpString_reasonDescription != null) {
            builder.setPropertyString("reasonDescription", tmpString_reasonDescription);
        }

        final String tmpString_insightMessageTitle = myFilesUnusedAppDataDocument.insightMessageTitle;
        if (tmpString_insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", tmpString_insightMessageTitle);
        }

        final String tmpString_insightMessageDescription = myFilesUnusedAppDataDocument.insightMessageDescription;
        if (tmpString_insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", tmpString_insightMessageDescription);
        }

        final PotentialActionDataDocument tmpPotentialAction_refreshDocumentAction = myFilesUnusedAppDataDocument.refreshDocumentAction;
        if (tmpPotentialAction_refreshDocumentAction != null) {
            // The nested action is turned into its own GenericDocument through its registered
            // converter.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(tmpPotentialAction_refreshDocumentAction));
        }

        final String tmpString_contentCategory = myFilesUnusedAppDataDocument.contentCategory;
        if (tmpString_contentCategory != null) {
            builder.setPropertyString("contentCategory", tmpString_contentCategory);
        }

        final ImageResourceDataDocument tmpImageResourceDataDocument_appIcon = myFilesUnusedAppDataDocument.getAppIcon();
        if (tmpImageResourceDataDocument_appIcon != null) {
            // appIcon is converted by GenericDocument.fromDocumentClass, which uses the
            // ImageResourceDataDocument mapping, the same way the two actions are handled.
            builder.setPropertyDocument("appIcon", GenericDocument.fromDocumentClass(tmpImageResourceDataDocument_appIcon));
        }

        final String tmpString_eventTitle = myFilesUnusedAppDataDocument.getEventTitle();
        if (tmpString_eventTitle != null) {
            builder.setPropertyString("eventTitle", tmpString_eventTitle);
        }

        final String tmpString_eventDescription = myFilesUnusedAppDataDocument.getEventDescription();
        if (tmpString_eventDescription != null) {
            builder.setPropertyString("eventDescription", tmpString_eventDescription);
        }

        final PotentialActionDataDocument tmpPotentialAction_viewAppsAction = myFilesUnusedAppDataDocument.getViewAppsAction();
        if (tmpPotentialAction_viewAppsAction != null) {
            builder.setPropertyDocument("viewAppsAction", GenericDocument.fromDocumentClass(tmpPotentialAction_viewAppsAction));
        }

        return builder.build();
    }
}
