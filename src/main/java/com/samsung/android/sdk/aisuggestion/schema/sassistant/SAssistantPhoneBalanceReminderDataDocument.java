// Stand-in for the AI-suggestion SDK's SAssistantPhoneBalanceReminderDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantPhoneBalanceReminderDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object fromDocument;
    public Object setPropertyDocument;
    public String title;
    public ImageResourceDataDocument carrierImage;
    public String balancePrefix;
    public String balance;
    public String balanceUnit;
    public String carrierName;
    public String simName;
    public String phoneNum;
    public PotentialActionDataDocument payAction;

    public SAssistantPhoneBalanceReminderDataDocument() {
    }

    public SAssistantPhoneBalanceReminderDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, ImageResourceDataDocument carrierImage, String balancePrefix, String balance, String balanceUnit, String carrierName, String simName, String phoneNum, PotentialActionDataDocument payAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.carrierImage = carrierImage;
        this.balancePrefix = balancePrefix;
        this.balance = balance;
        this.balanceUnit = balanceUnit;
        this.carrierName = carrierName;
        this.simName = simName;
        this.phoneNum = phoneNum;
        this.payAction = payAction;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalancePrefix() {
        return balancePrefix;
    }

    public String getBalanceUnit() {
        return balanceUnit;
    }

    public Object getBuilder() {
        return Builder;
    }

    public ImageResourceDataDocument getCarrierImage() {
        return carrierImage;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocument() {
        return fromDocument;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public PotentialActionDataDocument getPayAction() {
        return payAction;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getSimName() {
        return simName;
    }

    public String getTitle() {
        return title;
    }
}
