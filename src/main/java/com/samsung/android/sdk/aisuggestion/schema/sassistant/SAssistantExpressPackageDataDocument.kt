/*
 * Describes an express-package tracking card as a contextual insight document and provides a
 * builder for assembling it. The outer class holds immutable package fields and forwards the
 * insight text, the namespace and its own schema version to AppDomainDataDocument. The nested
 * Builder collects values one setter at a time, all nullable, so it can sit partly filled. Only
 * build() enforces which fields are mandatory, and it fills in defaults for the optional insight
 * text.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument

/**
 * The constructor always passes SCHEMA_TYPE_VERSION to the parent, so callers cannot choose a
 * version. Namespace, reason and the insight strings default here, but the package fields and both
 * actions have no defaults and must be supplied, either directly or through Builder.build().
 */
class SAssistantExpressPackageDataDocument(
        namespace: String = "ContextualInsightData",
        reasonDescription: String = "",
        insightMessageTitle: String = "",
        insightMessageDescription: String = "",
        val cardTitle: String,
        val pkgStatus: Long,
        val pkgStatusDescription: String?,
        val pkgNum: String,
        val pkgTrackDate: String?,
        val pkgName: String?,
        val pkgCompany: String?,
        val expressCompanyIcon: ImageResourceDataDocument?,
        val pkgTrackInfo: String?,
        val pickupCode: String?,
        val pickupAddress: String?,
        val pickupPhone: String?,
        val extraInfo: String?,
        val pickUpAction: PotentialActionDataDocument,
        val otherAction: PotentialActionDataDocument
) : AppDomainDataDocument(namespace, SCHEMA_TYPE_VERSION, reasonDescription, insightMessageTitle, insightMessageDescription) {
    /**
     * SCHEMA_TYPE is the default namespace joined to the card type name with a colon.
     * SCHEMA_TYPE_VERSION is the value every instance reports to its parent.
     */
    companion object {
        const val SCHEMA_TYPE_VERSION = 8L
        const val SCHEMA_TYPE = "ContextualInsightData:SAssistantExpressPackage"
    }

    /**
     * Every property starts as null, so a missing value can be detected in build(). Being a data
     * class, a builder also gets equals and copy over all of these values.
     */
    data class Builder(
            var cardTitle: String? = null,
            var pkgNum: String? = null,
            var pkgStatus: Long? = null,
            var pkgName: String? = null,
            var pkgCompany: String? = null,
            var pkgTrackInfo: String? = null,
            var pkgTrackDate: String? = null,
            var pickupCode: String? = null,
            var pickupAddress: String? = null,
            var pickupPhone: String? = null,
            var insightMessageTitle: String? = null,
            var insightMessageDescription: String? = null,
            var pkgStatusDescription: String? = null,

            var expressCompanyIcon: ImageResourceDataDocument? = null,
            var extraInfo: String? = null,

            var pickUpAction: PotentialActionDataDocument? = null,
            var otherAction: PotentialActionDataDocument? = null
    ) {
        /**
         * Each setter returns this same builder through apply, so calls can be chained. Setters
         * taking a nullable argument can also reset a field back to null.
         */
        fun cardTitle(cardTitle: String) = apply { this.cardTitle = cardTitle }
        fun pkgNum(pkgNumItem: String) = apply { this.pkgNum = pkgNumItem }
        fun pkgStatus(pkgStatusItem: Long) = apply { this.pkgStatus = pkgStatusItem }
        fun pkgStatusDescription(pkgStatusDescription: String?) = apply { this.pkgStatusDescription = pkgStatusDescription }
        fun pkgName(pkgNameItem: String?) = apply { this.pkgName = pkgNameItem }
        fun pkgCompany(pkgCompanyItem: String?) = apply { this.pkgCompany = pkgCompanyItem }
        fun pkgTrackInfo(pkgTrackInfoItem: String?) = apply { this.pkgTrackInfo = pkgTrackInfoItem }
        fun pkgTrackDate(pkgTrackDateItem: String?) = apply { this.pkgTrackDate = pkgTrackDateItem }
        fun pickupCode(pickupCodeItem: String?) = apply { this.pickupCode = pickupCodeItem }
        fun pickupAddress(addressItem: String?) = apply { this.pickupAddress = addressItem }
        fun pickupPhone(phoneItem: String?) = apply { this.pickupPhone = phoneItem }
        fun insightMessageTitle(insightMessageTitle: String) = apply { this.insightMessageTitle = insightMessageTitle }
        fun expressCompanyIcon(expressCompanyIcon: ImageResourceDataDocument?) = apply { this.expressCompanyIcon = expressCompanyIcon }
        fun extraInfo(extraInfo: String?) = apply { this.extraInfo = extraInfo }
        fun insightMessageDescription(insightMessageDescription: String) = apply { this.insightMessageDescription = insightMessageDescription }
        fun pickUpAction(pickUpAction: PotentialActionDataDocument) = apply { this.pickUpAction = pickUpAction }
        fun otherAction(otherAction: PotentialActionDataDocument) = apply { this.otherAction = otherAction }
        /**
         * Required values are checked with requireNotNull in the order the arguments are written:
         * cardTitle, then pkgStatus, pkgNum, otherAction and pickUpAction. A missing one throws
         * IllegalArgumentException carrying its message. If both cardTitle and pkgNum are unset,
         * only "card title is required" is reported. Unset insight title and description become
         * empty strings. Namespace and reasonDescription are never passed, so their constructor
         * defaults apply. Other optional fields stay null when unset.
         */
        fun build(): SAssistantExpressPackageDataDocument {
            return SAssistantExpressPackageDataDocument(
                    cardTitle = requireNotNull(this.cardTitle) { "card title is required" },
                    pkgStatus = requireNotNull(this.pkgStatus) { "pkg status is required" },
                    pkgNum = requireNotNull(this.pkgNum) { "pkg number is required" },
                    insightMessageDescription = this.insightMessageDescription ?: "",
                    insightMessageTitle = this.insightMessageTitle ?: "",
                    pkgStatusDescription = pkgStatusDescription,
                    pkgName = pkgName,
                    pkgCompany = pkgCompany,
                    pkgTrackInfo = pkgTrackInfo,
                    pkgTrackDate = pkgTrackDate,
                    pickupCode = pickupCode,
                    pickupAddress = pickupAddress,
                    pickupPhone = pickupPhone,
                    extraInfo = extraInfo,
                    expressCompanyIcon = expressCompanyIcon,
                    otherAction = requireNotNull(this.otherAction) { "otherAction is required" },
                    pickUpAction = requireNotNull(this.pickUpAction) { "pickUpAction is required" }
            )
        }
    }
}
