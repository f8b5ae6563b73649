// Stand-in for the AI-suggestion SDK's SAssistantDailyBillDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class SAssistantDailyBillDataDocument {
    public String namespace;
    public String id;
    public String type;
    public ImageResourceDataDocument typeIcon;
    public String amount;
    public String time;
    public String notes;
    public ImageResourceDataDocument auto;
    public String autoType;

    public SAssistantDailyBillDataDocument() {
    }

    public SAssistantDailyBillDataDocument(String namespace, String id, String type, ImageResourceDataDocument typeIcon, String amount, String time, String notes, ImageResourceDataDocument isAuto, String autoType) {
        this.namespace = namespace;
        this.id = id;
        this.type = type;
        this.typeIcon = typeIcon;
        this.amount = amount;
        this.time = time;
        this.notes = notes;
        this.auto = isAuto;
        this.autoType = autoType;
    }

    public String getAmount() {
        return amount;
    }

    public ImageResourceDataDocument getAuto() {
        return auto;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getNotes() {
        return notes;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public ImageResourceDataDocument getTypeIcon() {
        return typeIcon;
    }

    public ImageResourceDataDocument isAuto() {
        return auto;
    }
}
