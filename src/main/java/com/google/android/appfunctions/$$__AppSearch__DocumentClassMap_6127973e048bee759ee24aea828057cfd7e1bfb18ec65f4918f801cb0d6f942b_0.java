/*
 * Supplies AppSearch with the mapping from schema type name to class name for the three metadata
 * types in this package.
 */
package com.google.android.appfunctions;

import androidx.appsearch.app.AppSearchDocumentClassMap;

/**
 * An internal class mapping schema names to document class names.
 */
public final class $$__AppSearch__DocumentClassMap_6127973e048bee759ee24aea828057cfd7e1bfb18ec65f4918f801cb0d6f942b_0 extends AppSearchDocumentClassMap{
  @Override
  public final java.util.Map getMap(){
    // A new HashMap is built on every call. Each schema name maps to a one-element list of fully
    // qualified class names, and each key must match the type name its converter passes to
    // GenericDocument.Builder.
    java.util.Map mBuilder = new java.util.HashMap();
    mBuilder.put("AppFunctionDataTypeMetadata", java.util.Arrays.asList(new String[]{"com.google.android.appfunctions.AppFunctionDataTypeMetadata"}));
    mBuilder.put("AppFunctionMetadata", java.util.Arrays.asList(new String[]{"com.google.android.appfunctions.AppFunctionMetadata"}));
    mBuilder.put("AppFunctionParameterMetadata", java.util.Arrays.asList(new String[]{"com.google.android.appfunctions.AppFunctionParameterMetadata"}));
    return mBuilder;
  }
}
