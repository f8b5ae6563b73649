/*
 * Maps a camera event object to an AppSearch GenericDocument and back, and builds the schema
 * declared under SCHEMA_NAME. The writer always stores schemaVersion and utcTime; every other
 * field is stored only when non-null, with image, fallbackImage and pageTapAction converted to
 * child documents. The reader rebuilds the object in one constructor call from the same ten
 * property names. getSchema names those ten properties in the same order, and
 * getDependencyDocumentClasses lists the two nested classes. The name strings must match across
 * all three places, since each side looks properties up only by name.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts StCameraDataDocument to and from a GenericDocument and declares its schema under
 * SCHEMA_NAME.
 */
public final class $$__AppSearch__StCameraDataDocument implements DocumentClassFactory {
    /**
     * Stamped on each written document and passed to the schema builder, so the stored type and
     * the declared type cannot differ.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:StCamera";

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // Interface entry point; the cast throws ClassCastException for any object that is not an
        // StCameraDataDocument.
        return toGenericDocument((StCameraDataDocument) dataClass);
    }

    /**
     * Every value comes from a getter. Null strings and null child objects are left out rather
     * than stored, so a missing deviceName, for example, reads back as null and not as an empty
     * string.
     */
    public GenericDocument toGenericDocument(StCameraDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        // schemaVersion here, and utcTime below, are primitives and are written on every call,
        // even when 0, as single long values.
        builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        String deviceId = dataClass.getDeviceId();
        if (deviceId != null) {
            builder.setPropertyString("deviceId", deviceId);
        }
        String deviceName = dataClass.getDeviceName();
        if (deviceName != null) {
            builder.setPropertyString("deviceName", deviceName);
        }
        String dateTime = dataClass.getDateTime();
        if (dateTime != null) {
            builder.setPropertyString("dateTime", dateTime);
        }
        builder.setPropertyLong("utcTime", dataClass.getUtcTime());
        String clipType = dataClass.getClipType();
        if (clipType != null) {
            builder.setPropertyString("clipType", clipType);
        }
        ImageResourceDataDocument image = dataClass.getImage();
        if (image != null) {
            // Each image goes through its own factory via fromDocumentClass and is stored as a
            // one-element child array. image and fallbackImage share the ImageResource type but
            // remain separate properties.
            builder.setPropertyDocument("image", new GenericDocument[]{GenericDocument.fromDocumentClass(image)});
        }
        String imageTag = dataClass.getImageTag();
        if (imageTag != null) {
            builder.setPropertyString("imageTag", imageTag);
        }
        ImageResourceDataDocument fallbackImage = dataClass.getFallbackImage();
        if (fallbackImage != null) {
            builder.setPropertyDocument("fallbackImage", new GenericDocument[]{GenericDocument.fromDocumentClass(fallbackImage)});
        }
        PotentialActionDataDocument pageTapAction = dataClass.getPageTapAction();
        if (pageTapAction != null) {
            builder.setPropertyDocument("pageTapAction", new GenericDocument[]{GenericDocument.fromDocumentClass(pageTapAction)});
        }
        return builder.build();
    }

    @Override
    public StCameraDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("deviceId");
        // imageTag starts as null and is set only when its array holds at least one element.
        String imageTag = null;
        String deviceId = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("deviceName");
        String deviceName = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("dateTime");
        String dateTime = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        // A stored document without utcTime would yield 0 here, which looks the same as a real 0
        // value; documents from the writer above always carry it.
        long utcTime = genericDocument.getPropertyLong("utcTime");
        String[] propertyStringArray4 = genericDocument.getPropertyStringArray("clipType");
        String clipType = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("image");
        ImageResourceDataDocument imageResourceDataDocument = propertyDocument != null ? (ImageResourceDataDocument) propertyDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray5 = genericDocument.getPropertyStringArray("imageTag");
        if (!(propertyStringArray5 == null || propertyStringArray5.length == 0)) {
            imageTag = propertyStringArray5[0];
        }
        GenericDocument propertyDocument2 = genericDocument.getPropertyDocument("fallbackImage");
        ImageResourceDataDocument imageResourceDataDocument2 = propertyDocument2 != null ? (ImageResourceDataDocument) propertyDocument2.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        GenericDocument propertyDocument3 = genericDocument.getPropertyDocument("pageTapAction");
        // Arguments follow the constructor's positional order: namespace, id, schemaVersion, then
        // the fields in schema order. Swapping the two ImageResource values or any two strings
        // would still compile, so this order has to be checked against the constructor by hand.
        return new StCameraDataDocument(namespace, id, propertyLong, deviceId, deviceName, dateTime, utcTime, clipType, imageResourceDataDocument, imageTag, imageResourceDataDocument2, propertyDocument3 != null ? (PotentialActionDataDocument) propertyDocument3.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // The checks test fixed constants, cardinality 2 in 1..3 and indexing type 0 in 0..1, so
        // they pass every time with the values used below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections if the builder was already built
        if (builder.built) {
            // Fresh copies keep any schema already produced by build() from seeing properties
            // added after it.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String versionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present, which turns a duplicate property
        // into an IllegalSchemaException.
        if (!propertyNames.add(versionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + versionName);
        }
        // Adds the string properties deviceId, deviceName and dateTime
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "deviceId", 2, 0), 0, 0, builder, "deviceName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // dateTime is declared through a helper that receives the builder, before utcTime is
        // registered below.
        PropertyAdder.add(new StringPropertyConfig.Builder("dateTime").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // utcTime is declared the same way as schemaVersion, with the same constant checks and the
        // integer-indexing argument filled.
        PropertyConfigParcel utcTimeConfig = new PropertyConfigParcel("utcTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String utcTimeName = utcTimeConfig.name;
        if (!propertyNames.add(utcTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + utcTimeName);
        }
        // utcTimeConfig is not appended directly. It is passed with builder.properties and the
        // clipType name to a helper, and the returned name set becomes image's indexable nested
        // properties.
        ArraySet<String> imageNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, utcTimeConfig, "clipType", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel imageIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageNestedProperties), false);
        // image refers to ContextualInsightData:ImageResource, which must be registered with this
        // schema; the ImageResourceDataDocument entry in getDependencyDocumentClasses covers it.
        PropertyConfigParcel imageConfig = new PropertyConfigParcel("image", 6, 2, "ContextualInsightData:ImageResource", null, imageIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String imageName = imageConfig.name;
        if (!propertyNames.add(imageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + imageName);
        }
        // The same pattern repeats: imageConfig goes to a helper along with the imageTag name, and
        // the result becomes fallbackImage's nested list, copied into a new ArrayList.
        ArraySet<String> fallbackNestedProperties = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, imageConfig, "imageTag", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel fallbackIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(fallbackNestedProperties), false);
        // fallbackImage uses the same child type as image, so one dependency entry serves both.
        PropertyConfigParcel fallbackImageConfig = new PropertyConfigParcel("fallbackImage", 6, 2, "ContextualInsightData:ImageResource", null, fallbackIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String fallbackImageName = fallbackImageConfig.name;
        if (!propertyNames.add(fallbackImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + fallbackImageName);
        }
        // fallbackImageConfig is handed on in the same way, and the returned set becomes
        // pageTapAction's nested list.
        ArraySet<String> tapActionNestedProperties = DependencyCollector.collect(builder.properties, fallbackImageConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel tapActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(tapActionNestedProperties), false);
        // pageTapAction's child type ContextualInsightData:PotentialAction comes from the
        // PotentialActionDataDocument entry in the dependency list.
        PropertyConfigParcel pageTapActionConfig = new PropertyConfigParcel("pageTapAction", 6, 2, "ContextualInsightData:PotentialAction", null, tapActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String pageTapActionName = pageTapActionConfig.name;
        if (!propertyNames.add(pageTapActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + pageTapActionName);
        }
        // pageTapAction is the last property declared; no helper call follows it, so its config is
        // appended directly before build().
        builder.properties.add(pageTapActionConfig);
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Names the two classes behind the nested types: ImageResourceDataDocument for image and
        // fallbackImage, and PotentialActionDataDocument for pageTapAction.
        return ClassListUtil.listOf(ImageResourceDataDocument.class, PotentialActionDataDocument.class);
    }
}
