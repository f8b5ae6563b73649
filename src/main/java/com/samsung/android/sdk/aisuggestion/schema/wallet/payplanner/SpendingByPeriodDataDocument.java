// Stand-in for the AI-suggestion SDK's SpendingByPeriodDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

public class SpendingByPeriodDataDocument {
    public String namespace;
    public String id;
    public Object Builder;
    public Object setPropertyLong;
    public long schemaVersion;
    public String title;
    public Object setPropertyString;
    public Object setPropertyDouble;
    public double amount;
    public String amountNSymbol;

    public SpendingByPeriodDataDocument() {
    }

    public SpendingByPeriodDataDocument(String namespace, String id, long schemaVersion, String title, double amount, String amountNSymbol) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.title = title;
        this.amount = amount;
        this.amountNSymbol = amountNSymbol;
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountNSymbol() {
        return amountNSymbol;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public Object getSetPropertyDouble() {
        return setPropertyDouble;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getTitle() {
        return title;
    }
}
