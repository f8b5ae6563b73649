// Stand-in for the AI-suggestion SDK's SAssistantRepaymentDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantRepaymentDataDocument {
    public String namespace;
    public String id;
    public ImageResourceDataDocument bankIcon;
    public String bankName;
    public String creditCardLastTailNum;
    public String repayTime;
    public String repayAmount;
    public String repaymentType;
    public PotentialActionDataDocument payNowAction;
    public String creditCardId;
    public PotentialActionDataDocument hideCardAction;

    public SAssistantRepaymentDataDocument() {
    }

    public SAssistantRepaymentDataDocument(String namespace, String id, ImageResourceDataDocument imageResourceDataDocument, String bankName, String creditCardLastTailNum, String repayTime, String repayAmount, String repaymentType, PotentialActionDataDocument payNowAction, String creditCardId, PotentialActionDataDocument hideCardAction) {
        this.namespace = namespace;
        this.id = id;
        this.bankIcon = imageResourceDataDocument;
        this.bankName = bankName;
        this.creditCardLastTailNum = creditCardLastTailNum;
        this.repayTime = repayTime;
        this.repayAmount = repayAmount;
        this.repaymentType = repaymentType;
        this.payNowAction = payNowAction;
        this.creditCardId = creditCardId;
        this.hideCardAction = hideCardAction;
    }

    public ImageResourceDataDocument getBankIcon() {
        return bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public String getCreditCardLastTailNum() {
        return creditCardLastTailNum;
    }

    public PotentialActionDataDocument getHideCardAction() {
        return hideCardAction;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public PotentialActionDataDocument getPayNowAction() {
        return payNowAction;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public String getRepaymentType() {
        return repaymentType;
    }
}
