/*
 * Converts Leg objects to and from AppSearch GenericDocuments and builds the schema for the type
 * "com.google.android.appfunctions.schema.common.v1.maps.Leg". The schema has two required long
 * properties, durationInSecond and distanceInMeter, each followed by a string display form, plus
 * the optional strings startAddress and endAddress. getSchema works through one builder, handing
 * the current long parcel and the next string name to helper calls in between, so reordering the
 * steps changes what each helper receives. No nested documents are used, so the dependency list is
 * empty. The longs are always written, while each string is written only when non-null and read
 * back as its first value or null.
 */
package com.google.android.appfunctions.schema.common.v1.maps;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.Collections;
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

import helpers.PropertyListUtil;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;



public final class $$__AppSearch__Leg implements DocumentClassFactory {
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder expBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.maps.Leg");
    // One parcel variable is reused for both long properties, and each helper call gets whichever
    // parcel it currently holds.
    PropertyConfigParcel expProp;
    // config: durationInSecond
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // Together with the cardinality check above, this throws IllegalArgumentException before the
    // parcel is made if either value leaves its range.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // Duration is a long with PropertyConfigParcel.IntegerIndexingConfigParcel 0, within the 0..1 range checked above.
    expProp = new PropertyConfigParcel("durationInSecond", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If the builder was already built, its lists are copied and the flag is cleared, so the
    // earlier built lists are not changed.
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A duplicate durationInSecond name throws here; otherwise the parcel goes to
    // ListBuilderHelper with the property list.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // config: durationDisplayString
    PropertyAdder.add(ListBuilderHelper.addAndCreate(expBuilder.properties, expProp, "durationDisplayString", 2, 0), 0, 0, expBuilder);
    // config: distanceInMeter
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    // The same two range checks run for distanceInMeter.
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // distanceInMeter mirrors durationInSecond: data type 2, cardinality 3 and integer indexing
    // config 0.
    expProp = new PropertyConfigParcel("distanceInMeter", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (expBuilder.built) {
      expBuilder.properties = new ArrayList<>(expBuilder.properties);
      expBuilder.parentTypes = new LinkedHashSet<>(expBuilder.parentTypes);
      expBuilder.built = false;
    }
    // A repeated distanceInMeter name fails here before the parcel reaches the helper call below.
    if (!expBuilder.propertyNames.add(expProp.name)) {
      throw new IllegalSchemaException("Property defined more than once: " + expProp.name);
    }
    // config: distanceDisplayString, startAddress, endAddress
    expBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(expBuilder.properties, expProp, "distanceDisplayString", 2, 0), 0, 0, expBuilder, "startAddress").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The result of PropertyListUtil.addAndBuild is returned as the schema, so endAddress is the
    // last property this method can add.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("endAddress").setCardinality(2).setTokenizerType(0), 0, 0, expBuilder);
  }
  @Override
  public final List getDependencyDocumentClasses() {
    // No property nests another document class.
    return Collections.EMPTY_LIST;
  }
  @Override
  public final GenericDocument toGenericDocument(Object document) {
    Leg impl = (Leg) document;
    // The schema type string must match the one in getSchema.
    GenericDocument.Builder expBuilder = new GenericDocument.Builder(impl.getNamespace(), impl.getId(), "com.google.android.appfunctions.schema.common.v1.maps.Leg");
    String[] tmpStrs;
    // durationInSecond
    expBuilder.setPropertyLong("durationInSecond", impl.getDurationSeconds());
    // durationDisplayString
    if (impl.getDurationText() != null) {
      // The duration above is always written, while its display text is stored as a one-element
      // array only when non-null.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getDurationText();
      expBuilder.setPropertyString("durationDisplayString", tmpStrs);
    }
    // distanceInMeter
    expBuilder.setPropertyLong("distanceInMeter", impl.getDistanceMeters());
    // distanceDisplayString
    if (impl.getDistanceText() != null) {
      // The distance text follows the same rule, after distanceInMeter is always written.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getDistanceText();
      expBuilder.setPropertyString("distanceDisplayString", tmpStrs);
    }
    // startAddress
    if (impl.getStartAddress() != null) {
      // A null start address leaves the property unset.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getStartAddress();
      expBuilder.setPropertyString("startAddress", tmpStrs);
    }
    // endAddress
    if (impl.getEndAddress() != null) {
      // A null end address leaves the property unset.
      tmpStrs = new String[1];
      tmpStrs[0] = impl.getEndAddress();
      expBuilder.setPropertyString("endAddress", tmpStrs);
    }
    return expBuilder.build();
  }
  @Override
  public final Object fromGenericDocument(GenericDocument doc, DocumentClassMappingContext documentClassMap) {
    // Namespace and id come from the document metadata so both survive the round trip.
    GenericDocumentParcel expMetadata = doc.metadata;
    String expNameSpace = expMetadata.namespace;
    String expId = expMetadata.id;
    String[] tmpStrs;
    // durationInSecond
    long expDurationInSecond = doc.getPropertyLong("durationInSecond");
    // durationDisplayString
    java.lang.String expDurationDisplayString;
    tmpStrs = doc.getPropertyStringArray("durationDisplayString");
    // A missing or empty array gives null, and with several values only the first is kept; the
    // three string reads below follow the same rule.
    if(tmpStrs == null || tmpStrs.length == 0) {
      expDurationDisplayString = null;
    } else {
      expDurationDisplayString = tmpStrs[0];
    }
    // distanceInMeter
    long expDistanceInMeter = doc.getPropertyLong("distanceInMeter");
    // distanceDisplayString
    java.lang.String expDistanceDisplayString;
    tmpStrs = doc.getPropertyStringArray("distanceDisplayString");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expDistanceDisplayString = null;
    } else {
      expDistanceDisplayString = tmpStrs[0];
    }
    // startAddress
    java.lang.String expStartAddress;
    tmpStrs = doc.getPropertyStringArray("startAddress");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expStartAddress = null;
    } else {
      expStartAddress = tmpStrs[0];
    }
    // endAddress
    java.lang.String expEndAddress;
    tmpStrs = doc.getPropertyStringArray("endAddress");
    if(tmpStrs == null || tmpStrs.length == 0) {
      expEndAddress = null;
    } else {
      expEndAddress = tmpStrs[0];
    }
    // The constructor takes namespace, id, duration, its text, distance, its text, start and end
    // in that order, and a long that is absent arrives as 0 from getPropertyLong.
    return new Leg(expNameSpace, expId, expDurationInSecond, expDurationDisplayString, expDistanceInMeter, expDistanceDisplayString, expStartAddress, expEndAddress);
  }
}
