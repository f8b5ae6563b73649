/*
 * Holds a capability version, a core schema capability and an ordered map of app domain
 * capabilities in final fields. Equality, hashing and text are all built from these three fields.
 */
package com.samsung.android.sdk.aisuggestion.capability.impl;

import java.util.LinkedHashMap;

public final class DocumentCapability {
    public final LinkedHashMap appDomainCapability;
    public final CoreSchemaCapability coreSchemaCapability;
    public final long version;

    public DocumentCapability(long version, CoreSchemaCapability coreSchemaCapability, LinkedHashMap appDomainCapability) {
        this.version = version;
        this.coreSchemaCapability = coreSchemaCapability;
        this.appDomainCapability = appDomainCapability;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentCapability)) {
            return false;
        }
        DocumentCapability documentCapability = (DocumentCapability) obj;
        // Equal only when the versions match and both nested values compare equal; the map
        // comparison ignores insertion order, since LinkedHashMap equality follows the Map
        // contract.
        return this.version == documentCapability.version && this.coreSchemaCapability.equals(documentCapability.coreSchemaCapability) && this.appDomainCapability.equals(documentCapability.appDomainCapability);
    }

    @Override
    public int hashCode() {
        // Combines the hashes as ((hash(version) * 31) + core) * 31 + map, so equal objects always
        // hash alike; for version 1 with both nested hashes 0 this gives (31 + 0) * 31 + 0 = 961.
        return this.appDomainCapability.hashCode() + ((this.coreSchemaCapability.hashCode() + (Long.hashCode(this.version) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "DocumentCapability(version=" + this.version + ", coreSchemaCapability=" + this.coreSchemaCapability + ", appDomainCapability=" + this.appDomainCapability + ')';
    }
}
