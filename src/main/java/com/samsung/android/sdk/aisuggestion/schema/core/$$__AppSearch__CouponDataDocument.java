/*
 * Converts a coupon object to and from an AppSearch GenericDocument, and builds the schema that
 * documents of type ContextualInsightData:Coupon are stored under. getSchema registers four
 * properties: couponName, brandName, expiredDate and couponCode. The read and write methods use
 * the same string literals, so renaming a property means changing all three methods together. Null
 * strings are left out on write and come back as null on read. expiredDate is a primitive long and
 * is always written.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__CouponDataDocument implements DocumentClassFactory {
    /**
     * Schema type name written into every GenericDocument this factory builds.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:Coupon";

    /**
     * Empty because no property here holds a nested document.
     */
    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return Collections.EMPTY_LIST;
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // couponName is configured in one chain with cardinality 2 and with tokenizer, indexing
        // and joinable types all 0.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("couponName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // brandName gets the same cardinality and tokenizer, and is then passed to a helper along
        // with the two zeros and the schema builder.
        PropertyAdder.add(new StringPropertyConfig.Builder("brandName").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
        // Both checks test fixed literals (2 within 1..3, 0 within 0..1), so they pass on every
        // call.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // expiredDate is built directly as a parcel with an integer indexing config, which fits
        // the long that getPropertyLong reads back below.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("expiredDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If a schema was already built from this builder, the builder gets fresh copies of its
        // property list and parent types and its flag is cleared before anything more is added.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String propertyName = propertyConfig.name;
        // ArraySet.add returns false for a name that is already present, so a second expiredDate
        // ends in the exception below instead of becoming a duplicate entry.
        if (propertyNames.add(propertyName)) {
            // The property list, the expiredDate parcel and the next name, couponCode, go into
            // helper calls whose result is the finished schema.
            return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig, "couponCode", 2, 0), 0, 0, schemaBuilder);
        }
        throw new IllegalSchemaException("Property defined more than once: " + propertyName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts before delegating; an object of any other class fails with ClassCastException.
        return toGenericDocument((CouponDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public CouponDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String couponName;
        String brandName;
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] couponNames = genericDocument.getPropertyStringArray("couponName");
        String couponCode = null;
        // A null or empty array gives null. If ["A", "B"] is stored, couponName becomes "A" and
        // "B" is dropped.
        if (couponNames == null || couponNames.length == 0) {
            couponName = null;
        } else {
            couponName = couponNames[0];
        }
        String[] brandNames = genericDocument.getPropertyStringArray("brandName");
        if (brandNames == null || brandNames.length == 0) {
            brandName = null;
        } else {
            brandName = brandNames[0];
        }
        // getPropertyLong yields 0 when expiredDate is absent, so a missing date reads the same as
        // a stored 0.
        long expiredDate = genericDocument.getPropertyLong("expiredDate");
        String[] couponCodes = genericDocument.getPropertyStringArray("couponCode");
        if (couponCodes != null && couponCodes.length != 0) {
            couponCode = couponCodes[0];
        }
        return new CouponDataDocument(namespace, id, couponName, brandName, expiredDate, couponCode);
    }

    /**
     * The namespace and id from the object become the document's identity, and SCHEMA_NAME becomes
     * its type.
     */
    public GenericDocument toGenericDocument(CouponDataDocument couponDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(couponDataDocument.namespace, couponDataDocument.id, SCHEMA_NAME);
        String couponName = couponDataDocument.couponName;
        if (couponName != null) {
            genericDocumentBuilder.setPropertyString("couponName", couponName);
        }
        String brandName = couponDataDocument.brandName;
        if (brandName != null) {
            genericDocumentBuilder.setPropertyString("brandName", brandName);
        }
        // Written with no null check, since a primitive long always has a value.
        genericDocumentBuilder.setPropertyLong("expiredDate", couponDataDocument.expiredDate);
        String couponCode = couponDataDocument.couponCode;
        if (couponCode != null) {
            genericDocumentBuilder.setPropertyString("couponCode", couponCode);
        }
        return genericDocumentBuilder.build();
    }
}
