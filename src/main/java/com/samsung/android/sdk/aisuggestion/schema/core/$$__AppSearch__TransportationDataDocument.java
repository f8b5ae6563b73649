/*
 * Maps TransportationDataDocument objects to and from GenericDocument under
 * ContextualInsightData:Transportation and builds that schema. All eight properties are single
 * optional strings, from title to arrivalTime. toGenericDocument writes each non-null field under
 * its name. fromGenericDocument reads the first stored value of each name back. The class has no
 * nested documents, so it has no dependencies.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;

import helpers.PropertyListUtil;


public final class $$__AppSearch__TransportationDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:Transportation";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No nested document properties, so no other classes need to be registered with this schema.
    return Collections.emptyList();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // title is a single optional string (cardinality 2), like every other property of this schema.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Each createConfigured call takes one partly configured builder, the schema builder and a
    // further property name. The builder it returns is finished as a single optional string and
    // added. The pairs are transport with departureLocation, arrivalLocation with departureDate,
    // and departureTime with arrivalDate.
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("transport").setCardinality(2).setTokenizerType(0), 0, 0, builder, "departureLocation").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("arrivalLocation").setCardinality(2).setTokenizerType(0), 0, 0, builder, "departureDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("departureTime").setCardinality(2).setTokenizerType(0),
      0, 0, builder, "arrivalDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // arrivalTime is configured last. PropertyListUtil.addAndBuild takes its builder and the
    // schema builder and returns the finished schema.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("arrivalTime").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((TransportationDataDocument) document);
  }

  public GenericDocument toGenericDocument(TransportationDataDocument targetDoc) throws AppSearchException {
    // Namespace and id come from the source object, and each of the eight string fields below is
    // set only when non-null.
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      String title;
      title = targetDoc.title;
      if (title != null) {
        genericDocumentBuilder.setPropertyString("title", title);
      }
    }

    {
      String transport;
      transport = targetDoc.transport;
      if (transport != null) {
        genericDocumentBuilder.setPropertyString("transport", transport);
      }
    }

    {
      String departureLocation;
      departureLocation = targetDoc.departureLocation;
      if (departureLocation != null) {
        // A null departureLocation leaves the property absent, so reading it back yields null
        // rather than an empty string.
        genericDocumentBuilder.setPropertyString("departureLocation", departureLocation);
      }
    }

    {
      String arrivalLocation;
      arrivalLocation = targetDoc.arrivalLocation;
      if (arrivalLocation != null) {
        genericDocumentBuilder.setPropertyString("arrivalLocation", arrivalLocation);
      }
    }

    {
      String departureDate;
      departureDate = targetDoc.departureDate;
      if (departureDate != null) {
        genericDocumentBuilder.setPropertyString("departureDate", departureDate);
      }
    }

    {
      String departureTime;
      departureTime = targetDoc.departureTime;
      if (departureTime != null) {
        // Dates and times are stored as plain strings; no parsing or format check happens on
        // either side of the conversion.
        genericDocumentBuilder.setPropertyString("departureTime", departureTime);
      }
    }

    {
      String arrivalDate;
      arrivalDate = targetDoc.arrivalDate;
      if (arrivalDate != null) {
        genericDocumentBuilder.setPropertyString("arrivalDate", arrivalDate);
      }
    }

    {
      String arrivalTime;
      arrivalTime = targetDoc.arrivalTime;
      if (arrivalTime != null) {
        genericDocumentBuilder.setPropertyString("arrivalTime", arrivalTime);
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public TransportationDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String title = null;
    {
      // Each read below takes only element 0. A missing or empty array leaves the field null, and
      // extra stored values are ignored.
      String[] propertyArray = genericDoc.getPropertyStringArray("title");
      if (propertyArray != null && propertyArray.length != 0) {
        title = propertyArray[0];
      }
    }
    String transport = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("transport");
      if (propertyArray != null && propertyArray.length != 0) {
        transport = propertyArray[0];
      }
    }
    String departureLocation = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("departureLocation");
      if (propertyArray != null && propertyArray.length != 0) {
        departureLocation = propertyArray[0];
      }
    }
    String arrivalLocation = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("arrivalLocation");
      if (propertyArray != null && propertyArray.length != 0) {
        arrivalLocation = propertyArray[0];
      }
    }
    String departureDate = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("departureDate");
      if (propertyArray != null && propertyArray.length != 0) {
        departureDate = propertyArray[0];
      }
    }
    String departureTime = null;
    {
      // Same first-value rule as the reads above: without a departureTime property the field stays
      // null.
      String[] propertyArray = genericDoc.getPropertyStringArray("departureTime");
      if (propertyArray != null && propertyArray.length != 0) {
        departureTime = propertyArray[0];
      }
    }
    String arrivalDate = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("arrivalDate");
      if (propertyArray != null && propertyArray.length != 0) {
        arrivalDate = propertyArray[0];
      }
    }
    String arrivalTime = null;
    {
      String[] propertyArray = genericDoc.getPropertyStringArray("arrivalTime");
      if (propertyArray != null && propertyArray.length != 0) {
        arrivalTime = propertyArray[0];
      }
    }
    // Arguments follow the constructor's parameter order. All eight are Strings, so swapping two
    // would still compile while silently moving values between fields.
    return new TransportationDataDocument(namespace, id, title, transport, departureLocation, arrivalLocation, departureDate, departureTime, arrivalDate, arrivalTime);
  }
}
