package groupdata;

import java.util.ArrayList;

/**
 * The extras of one group-sharing broadcast (group, requester, member names and ids), read once in
 * LocalGroupShareReceiver.onReceive and handed to the group notifications. Any field may be null
 * when the broadcast did not carry it.
 */
public final class GroupShareData {
    public String groupId;
    public String groupName;
    public String myId;
    public String leaderId;
    public String deletedMemberId;
    public String requesterId;
    public String requesterName;
    public String memberName;
    public String acceptedMemberName;
    public String targetName;
    public ArrayList<String> groupIds;
}
