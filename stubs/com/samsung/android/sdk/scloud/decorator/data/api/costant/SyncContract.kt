// Stand-in for the Samsung Cloud SDK's SyncContract: the marker interface of the data API's contract (its constants live in DataApiContract).
package com.samsung.android.sdk.scloud.decorator.data.api.costant

interface SyncContract
