// Stand-in for the AI-suggestion SDK's SAssistantPhoneBalanceReminderDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantPhoneBalanceReminderDataDocument extends ContextualInsightDataDocument {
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

    public ImageResourceDataDocument getCarrierImage() {
        return carrierImage;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public PotentialActionDataDocument getPayAction() {
        return payAction;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSimName() {
        return simName;
    }

    public String getTitle() {
        return title;
    }
}
