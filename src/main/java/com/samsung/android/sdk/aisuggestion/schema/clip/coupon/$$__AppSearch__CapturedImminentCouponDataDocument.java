/*
 * Converts CapturedImminentCouponDataDocument objects to and from AppSearch GenericDocuments of
 * type ContextualInsightData:CapturedImminentCoupon, and describes that type's schema. getSchema
 * names each property in a fixed order and registers each hand-built parcel name in the builder's
 * name set, so a duplicate fails at once. toGenericDocument writes every non-null field under its
 * property name, and fromGenericDocument reads each one back as a single value, converting the
 * nested refresh action through PotentialActionDataDocument's own mapping. The methods share no
 * state, only the property names and SCHEMA_NAME, so a renamed or added property must change in
 * all three.
 */
package com.samsung.android.sdk.aisuggestion.schema.clip.coupon;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;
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
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__CapturedImminentCouponDataDocument implements DocumentClassFactory<CapturedImminentCouponDataDocument> {
    public static final String SCHEMA_NAME = "ContextualInsightData:CapturedImminentCoupon";

    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // AppSearch sets the schemas of these classes together with this one; the PotentialAction
        // schema is needed because refreshDocumentAction names it as its document type.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    @NonNull
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every property below is attached to this one builder, whose name set and property list
        // are used both by the inline parcel steps and by the helper calls.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        schemaBuilder.setDescription("");
        // Range checks on the constants used for the next parcel: cardinality 2 (optional) must
        // lie in 1..3 and integer indexing type 0 (none) in 0..1, so a wrong constant fails here
        // rather than inside the parcel.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 makes schemaVersion a long property. Only the integer indexing slot is
        // filled, and the null slots leave the schema type and the other indexing configs unset.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder gets fresh copies of its collections before it is changed
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // Registering the name first makes a repeat fail fast: add returns false for a name
        // already in the set, so a second schemaVersion would throw IllegalSchemaException instead
        // of producing two entries.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The parcel goes to the helpers along with the builder's property list and the names
        // reasonDescription and insightMessageTitle. The string builder they return is set to
        // cardinality 2 (optional) and to tokenizer, indexing and joinable type 0 (none), then
        // built and added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here is copied into the refresh action's document indexing config, so
        // it must be complete before that config is made.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // A new ArrayList gives the config its own list, so later changes to the set do not alter
        // this property.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // Data type 6 makes this a document property whose values must be of the
        // ContextualInsightData:PotentialAction type, the schema supplied through the dependency
        // list.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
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
        // Same helper chain as above, here fed with the refresh action parcel and the names
        // contentCategory and couponBrand.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "couponBrand").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // expiredDate is declared as a long like schemaVersion, matching the boxed Long that the
        // document writes and reads.
        PropertyConfigParcel expiredDateConfig = new PropertyConfigParcel("expiredDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String expiredDateName = expiredDateConfig.name;
        if (!propertyNames.add(expiredDateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + expiredDateName);
        }
        // Helper chain for the expiry parcel with couponOffer and couponTitle, configured the same
        // way as the other string properties.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, expiredDateConfig, "couponOffer", 2, 0), 0, 0, schemaBuilder, "couponTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // couponCode starts from a plain string builder rather than a parcel and is passed along
        // with imageUri, the last name in the schema.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("couponCode").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "imageUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return schemaBuilder.build();
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull CapturedImminentCouponDataDocument capturedImminentCouponDataDocument) throws AppSearchException {
        // Namespace and id come from the object, and SCHEMA_NAME tags the document so that it
        // matches the schema produced by getSchema.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(capturedImminentCouponDataDocument.namespace, capturedImminentCouponDataDocument.id, SCHEMA_NAME);
        // schemaVersion is written every time, while each field below is written only when
        // non-null, so an absent value leaves its property unset instead of storing an empty
        // entry.
        genericDocumentBuilder.setPropertyLong("schemaVersion", capturedImminentCouponDataDocument.schemaVersion);
        String reasonDescription = capturedImminentCouponDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = capturedImminentCouponDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = capturedImminentCouponDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = capturedImminentCouponDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            // The nested action is turned into its own GenericDocument through its registered
            // factory, which is why its class is listed as a dependency.
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String contentCategory = capturedImminentCouponDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        String couponBrand = capturedImminentCouponDataDocument.getCouponBrand();
        if (couponBrand != null) {
            genericDocumentBuilder.setPropertyString("couponBrand", couponBrand);
        }
        Long expiredDate = capturedImminentCouponDataDocument.getExpiredDate();
        // expiredDate is a boxed Long, so null means no expiry is stored, which differs from a
        // stored value of 0.
        if (expiredDate != null) {
            genericDocumentBuilder.setPropertyLong("expiredDate", expiredDate.longValue());
        }
        String couponOffer = capturedImminentCouponDataDocument.getCouponOffer();
        if (couponOffer != null) {
            genericDocumentBuilder.setPropertyString("couponOffer", couponOffer);
        }
        String couponTitle = capturedImminentCouponDataDocument.getCouponTitle();
        if (couponTitle != null) {
            genericDocumentBuilder.setPropertyString("couponTitle", couponTitle);
        }
        String couponCode = capturedImminentCouponDataDocument.getCouponCode();
        if (couponCode != null) {
            genericDocumentBuilder.setPropertyString("couponCode", couponCode);
        }
        String imageUri = capturedImminentCouponDataDocument.getImageUri();
        if (imageUri != null) {
            genericDocumentBuilder.setPropertyString("imageUri", imageUri);
        }
        return genericDocumentBuilder.build();
    }

    @Override
    @NonNull
    public CapturedImminentCouponDataDocument fromGenericDocument(@NonNull GenericDocument genericDocument2, @NonNull DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument2.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when the property is missing, so a document without
        // schemaVersion reads as version 0.
        long schemaVersion = genericDocument2.getPropertyLong("schemaVersion");
        String[] reasonDescriptionArray = genericDocument2.getPropertyStringArray("reasonDescription");
        // Each single-valued property is read as an array and its first element is taken; a
        // missing or empty array gives null. For example, no reasonDescription property yields
        // null, while ["a", "b"] yields "a".
        String reasonDescription = (reasonDescriptionArray == null || reasonDescriptionArray.length == 0) ? null : reasonDescriptionArray[0];
        String[] insightMessageTitleArray = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (insightMessageTitleArray == null || insightMessageTitleArray.length == 0) ? null : insightMessageTitleArray[0];
        String[] insightMessageDescriptionArray = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (insightMessageDescriptionArray == null || insightMessageDescriptionArray.length == 0) ? null : insightMessageDescriptionArray[0];
        GenericDocument refreshActionDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        // The nested document is mapped back with the same mapping context, giving null when
        // refreshDocumentAction is absent.
        PotentialActionDataDocument potentialActionDataDocument = refreshActionDocument != null ? (PotentialActionDataDocument) refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryArray = genericDocument2.getPropertyStringArray("contentCategory");
        String contentCategory = (contentCategoryArray == null || contentCategoryArray.length == 0) ? null : contentCategoryArray[0];
        String[] couponBrandArray = genericDocument2.getPropertyStringArray("couponBrand");
        String couponBrand = (couponBrandArray == null || couponBrandArray.length == 0) ? null : couponBrandArray[0];
        long[] expiredDateArray = genericDocument2.getPropertyLongArray("expiredDate");
        // Boxed so that a missing expiredDate stays null rather than becoming 0 as schemaVersion
        // does.
        Long expiredDate = (expiredDateArray == null || expiredDateArray.length == 0) ? null : Long.valueOf(expiredDateArray[0]);
        String[] couponOfferArray = genericDocument2.getPropertyStringArray("couponOffer");
        String couponOffer = (couponOfferArray == null || couponOfferArray.length == 0) ? null : couponOfferArray[0];
        String[] couponTitleArray = genericDocument2.getPropertyStringArray("couponTitle");
        String couponTitle = (couponTitleArray == null || couponTitleArray.length == 0) ? null : couponTitleArray[0];
        String[] couponCodeArray = genericDocument2.getPropertyStringArray("couponCode");
        String couponCode = (couponCodeArray == null || couponCodeArray.length == 0) ? null : couponCodeArray[0];
        String[] imageUriArray = genericDocument2.getPropertyStringArray("imageUri");
        // The constructor takes namespace and nine values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments and are set on
        // the fields afterwards.
        CapturedImminentCouponDataDocument capturedImminentCouponDataDocument = new CapturedImminentCouponDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, couponBrand, expiredDate, couponOffer, couponTitle, couponCode, (imageUriArray == null || imageUriArray.length == 0) ? null : imageUriArray[0]);
        capturedImminentCouponDataDocument.id = id;
        capturedImminentCouponDataDocument.schemaVersion = schemaVersion;
        capturedImminentCouponDataDocument.refreshDocumentAction = potentialActionDataDocument;
        capturedImminentCouponDataDocument.contentCategory = contentCategory;
        return capturedImminentCouponDataDocument;
    }
}
