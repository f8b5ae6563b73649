// Stand-in for the mobile service agent's content providers (group, reminder_space, reminder_item): rows read from SocialServiceStore; the host registers it under those authorities, as the agent app would.
package com.samsung.android.sdk.mobileservice.social;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.sdk.mobileservice.social.group.Group;
import com.samsung.android.sdk.mobileservice.social.group.GroupMember;
import com.samsung.android.sdk.mobileservice.social.share.SharedItem;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each query names one group (groupId=?) or one space (spaceId=?) in its first selection argument. */
public class SocialServiceProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs[0];
        String authority = uri.getAuthority();
        if (authority.endsWith(".reminder_space")) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"spaceId", "groupId", "ownerId", "title", "createdTime",
                    "modifiedTime", "contentUpdatedTime"});
            Space space = SocialServiceStore.space(key);
            if (space != null) {
                cursor.addRow(new Object[] {space.getSpaceId(), space.getGroupId(), space.getOwnerId(), space.getTitle(),
                        space.getCreatedTime(), space.getModifiedTime(), space.getContentUpdatedTime()});
            }
            return cursor;
        }
        if (authority.endsWith(".reminder_item")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> columns = new ArrayList<>(List.of("itemId", "leaderId", "lastModifierId", "createdTime", "modifiedTime"));
            for (Object stored : SocialServiceStore.items(key).values()) {
                SharedItem item = (SharedItem) stored;
                Map<String, Object> row = new java.util.HashMap<>(item.getMetaData());
                row.put("itemId", item.getItemId());
                row.put("leaderId", item.getLeaderId());
                row.put("lastModifierId", item.getLastModifierId());
                row.put("createdTime", item.getCreatedTime());
                row.put("modifiedTime", item.getModifiedTime());
                for (String column : row.keySet()) {
                    if (!columns.contains(column)) {
                        columns.add(column);
                    }
                }
                rows.add(row);
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = row.get(columns.get(i));
                    values[i] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        // The group provider: groupId, membersCount, type, groupName, ownerId (the leader); one group, or for the list query
        // (type IN (...) AND serviceId IN (...)) the groups of those types.
        MatrixCursor cursor = new MatrixCursor(new String[] {"groupId", "membersCount", "type", "groupName", "ownerId"});
        List<Group> groups = new ArrayList<>();
        if (selection != null && selection.startsWith("type IN")) {
            for (Group group : SocialServiceStore.groups()) {
                if (List.of(selectionArgs).contains(group.getType())) {
                    groups.add(group);
                }
            }
        } else if (SocialServiceStore.group(key) != null) {
            groups.add(SocialServiceStore.group(key));
        }
        for (Group group : groups) {
            key = group.getGroupId();
            String owner = null;
            for (GroupMember member : SocialServiceStore.members(key)) {
                if (member.isLeader()) {
                    owner = member.getId();
                }
            }
            cursor.addRow(new Object[] {group.getGroupId(), SocialServiceStore.members(key).size(), group.getType(),
                    group.getGroupName(), owner});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
