/*
 * Pushes a list of group invitations to an RxJava observer through a single onNext call, without
 * completing or erroring the stream.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import io.reactivex.Observer

public suspend fun GroupShareHelper.notifyInvitationList(
    cleanObserver: Observer<List<GroupInvitationListResult.GroupInvitation>>,
    value: List<GroupInvitationListResult.GroupInvitation>
) {
    cleanObserver.onNext(value)
}
