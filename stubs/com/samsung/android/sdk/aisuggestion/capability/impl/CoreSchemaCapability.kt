// Stands in for the aisuggestion SDK class com.samsung.android.sdk.aisuggestion.capability.impl.CoreSchemaCapability:
// the core-schema part of a DocumentCapability. The tree reads none of its members (DocumentCapability only
// compares, hashes and prints it), so the stand-in carries no fields of its own.
package com.samsung.android.sdk.aisuggestion.capability.impl

class CoreSchemaCapability
