// Stand-in for the Samsung social service's server side: the groups, members, invitations and shared spaces of the signed-in account, kept in memory on this machine.
package com.samsung.android.sdk.mobileservice.social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.group.GroupMember;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** One store for the process; the account is the Samsung account signed in on the device. */
public final class SocialServiceStore {
    public static final String ACCOUNT_TYPE = "com.osp.app.signin";

    private static final Map<String, Group> sGroups = new LinkedHashMap<>();
    private static final Map<String, List<GroupMember>> sMembers = new LinkedHashMap<>();
    private static final Map<String, List<String>> sInvitees = new LinkedHashMap<>();
    private static final Map<String, Space> sSpaces = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> sItems = new LinkedHashMap<>();

    private static String sAccount;

    private SocialServiceStore() {
    }

    /** The account the session connected with (null: signed out); returns it. */
    public static synchronized String signIn(String account) {
        sAccount = account;
        return account;
    }

    public static synchronized String account() {
        return sAccount;
    }

    /** The signed-in Samsung account's name, or null when nobody is signed in. */
    public static String signedInAccount(Context context) {
        if (context == null) {
            return null;
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0].name;
    }

    /** A new group led by the owner; the invitees are asked to join and listed as members. */
    public static synchronized Group createGroup(String name, String type, String ownerId, List<String> invitees) {
        String groupId = UUID.randomUUID().toString();
        List<GroupMember> members = new ArrayList<>();
        members.add(new GroupMember(ownerId, ownerId, true));
        List<String> invited = new ArrayList<>();
        if (invitees != null) {
            for (String id : invitees) {
                members.add(new GroupMember(id, id, false));
                invited.add(id);
            }
        }
        Group group = new Group(groupId, name, type, members.size(), System.currentTimeMillis());
        sGroups.put(groupId, group);
        sMembers.put(groupId, members);
        sInvitees.put(groupId, invited);
        return group;
    }

    public static synchronized Group group(String groupId) {
        return sGroups.get(groupId);
    }

    public static synchronized List<Group> groups() {
        return new ArrayList<>(sGroups.values());
    }

    /** The group's members, or null when there is no such group. */
    public static synchronized List<GroupMember> members(String groupId) {
        List<GroupMember> members = sMembers.get(groupId);
        return members == null ? null : new ArrayList<>(members);
    }

    /** Drops the group with its members, invitations, spaces and their items; false when unknown. */
    public static synchronized boolean removeGroup(String groupId) {
        if (sGroups.remove(groupId) == null) {
            return false;
        }
        sMembers.remove(groupId);
        sInvitees.remove(groupId);
        List<String> spaceIds = new ArrayList<>();
        for (Space space : sSpaces.values()) {
            if (groupId.equals(space.getGroupId())) {
                spaceIds.add(space.getSpaceId());
            }
        }
        for (String spaceId : spaceIds) {
            sSpaces.remove(spaceId);
            sItems.remove(spaceId);
        }
        return true;
    }

    /** A new space of an existing group, or null when the group is unknown. */
    public static synchronized Space createSpace(String groupId, String title, String ownerId) {
        if (!sGroups.containsKey(groupId)) {
            return null;
        }
        Space space = new Space(UUID.randomUUID().toString(), groupId, ownerId);
        long now = System.currentTimeMillis();
        space.setTitle(title);
        space.setCreatedTime(now);
        space.setModifiedTime(now);
        space.setContentUpdatedTime(now);
        sSpaces.put(space.getSpaceId(), space);
        sItems.put(space.getSpaceId(), new LinkedHashMap<>());
        return space;
    }

    public static synchronized Space space(String spaceId) {
        return sSpaces.get(spaceId);
    }

    /** The spaces of the groups the account is in. */
    public static synchronized List<Space> spaces() {
        return new ArrayList<>(sSpaces.values());
    }

    /** Renames the space; null when unknown. */
    public static synchronized Space updateSpace(String spaceId, String title) {
        Space space = sSpaces.get(spaceId);
        if (space != null) {
            if (title != null) {
                space.setTitle(title);
            }
            space.setModifiedTime(System.currentTimeMillis());
        }
        return space;
    }

    /** Stores an item (its id to what was shared) in the space; false when the space is unknown. */
    public static synchronized boolean putItem(String spaceId, String itemId, Object item) {
        Map<String, Object> items = sItems.get(spaceId);
        if (items == null) {
            return false;
        }
        items.put(itemId, item);
        sSpaces.get(spaceId).setContentUpdatedTime(System.currentTimeMillis());
        return true;
    }

    /** The items of the space by id (empty when the space is unknown). */
    public static synchronized Map<String, Object> items(String spaceId) {
        Map<String, Object> items = sItems.get(spaceId);
        return items == null ? new LinkedHashMap<>() : new LinkedHashMap<>(items);
    }

    public static synchronized boolean removeItem(String spaceId, String itemId) {
        Map<String, Object> items = sItems.get(spaceId);
        return items != null && items.remove(itemId) != null;
    }
}
