/*
 * Builds a lookup table from fully qualified class-name strings under
 * com.google.android.appfunctions.schema.common.v1 to lists of class-name strings, and returns it
 * to the androidx AppSearch layer through the getMap override of AppSearchDocumentClassMap. Every
 * entry maps a name to a one-element list holding that same name, so a lookup returns only the
 * class it asked about and never a related one. The table is rebuilt on each call with no cached
 * or shared state. The order of the put calls carries no meaning because the result is a HashMap.
 * Entries span many sibling packages, not only the browser package this class sits in.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.app.AppSearchDocumentClassMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields and no constructor of its own, so the only thing it adds to
 * AppSearchDocumentClassMap is the table returned by getMap. Every instance therefore returns maps
 * with equal contents, and keeping one instance instead of many changes nothing but object count.
 * The class name is used as it stands.
 */
public final class $$__AppSearch__DocumentClassMap_b7e13e680e275090868ffd5b6b98cb5cdf052dc264fe158e9aa423d9029f21e4_0 extends AppSearchDocumentClassMap {
    /**
     * The raw Map return type means the compiler checks nothing about element types. A reader must
     * treat keys as String and values as List of String. A put with a wrong value type here would
     * still compile, and the mismatch would only show up where the map is read and cast.
     */
    @Override
    public final Map getMap() {
        // A fresh HashMap with default capacity, created per call and grown as the puts below run.
        // Its iteration order follows hash buckets, not the order of the puts, so no caller may
        // rely on entries coming back in the listed order. Because each call makes its own map,
        // concurrent calls never share one. A single returned map that several threads mutate has
        // no synchronization of its own.
        Map map = new HashMap();
        // Each put pairs a full class name with Arrays.asList of that same name. The value is a
        // fixed-size list: set on index 0 works, but add or remove throws
        // UnsupportedOperationException. Code that wants more names under a key must put a new
        // list, not grow this one. Example: get on the SetPersonEmailAddressField key yields a
        // list of size 1 whose only element equals the key.
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField"));
        // Keys match only by exact, case-sensitive whole-string equality. A short name such as
        // "VideoItem", or the same simple name in another package, finds nothing. In that case get
        // returns null rather than an empty list, so readers must check for null before iterating.
        map.put("com.google.android.appfunctions.schema.common.v1.video.VideoItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.VideoItem"));
        // Key strings in the types subpackage follow Set<Kind>Field, Set<Kind>NullableField and
        // Set<Kind>ListField name patterns. Nothing here derives one variant from another. Each
        // name that should resolve needs its own put, and leaving one out makes only that name
        // miss.
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleField"));
        // HashMap.put keeps only the last value for a key. Because every value here equals its
        // key, a line accidentally pasted twice would change nothing. A repeated key with a
        // different list, however, would silently replace the earlier one, and which list survives
        // would depend only on put order.
        map.put("com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.FindAlarmsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.StraightenMediaItemParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetLongField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongField"));
        // Entries from different subpackages are interleaved rather than grouped by package. To
        // find whether a name is already present, search for its full string instead of scanning a
        // section.
        map.put("com.google.android.appfunctions.schema.common.v1.maps.LatLng", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.LatLng"));
        map.put("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams"));
        // The key comes from the browser package that this class itself is declared in. It is
        // listed exactly like names from other packages, with no special handling for the class's
        // own package.
        map.put("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.Note", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.Note"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetStringListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.OpeningHours", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.OpeningHours"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatField"));
        // Worked trace: get(".../types.DateTime") returns a one-element list, so get(0) returns a
        // string equal to the key and get(1) throws IndexOutOfBoundsException. Both are equal
        // string literals, so Java interns them, and the key and element 0 are the same String
        // instance.
        map.put("com.google.android.appfunctions.schema.common.v1.types.DateTime", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.DateTime"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.video.TimedText", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.TimedText"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.DirectionsResult"));
        map.put("com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.UpdateEventParams"));
        // The clock subpackage has its own Set...Field style keys, with the nullable form here and
        // the plain and list forms further down. They are separate from the types-package ones of
        // similar shape, and the table treats them like any other key.
        map.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetUriField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriField"));
        // Keys that share a prefix, such as TimeOfDayRange and TimeOfDay, are distinct entries.
        // Lookup uses hashCode and equals on the whole string, never a prefix, so one never
        // answers for the other.
        map.put("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetIntField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField"));
        // The Nullable and plain forms of a name are separate keys with separate lists. Looking up
        // one never returns the other's entry, and removing one leaves the other resolvable.
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.FindPersonsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetUriListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField"));
        // Each Arrays.asList call wraps its own new array, so no two keys share a value object.
        // Changing element 0 of one list through set alters only that entry, and only in the map
        // from this call.
        map.put("com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.CreateEventParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.UpdateEmailParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams"));
        // Key and value are written as two separate literals. When a listed class is renamed or
        // moved, both strings must change together. Otherwise the key would resolve to a list
        // naming a class under a different name, or the new name would not resolve at all.
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.calendar.Event", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.Event"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.Leg", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.Leg"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams"));
        // Nothing in this method checks that a listed string names a class that exists or can be
        // loaded. A misspelled literal compiles fine and only misbehaves when something acts on
        // the name.
        map.put("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.FindCallRecordsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetIntListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetBooleanField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetBooleanField"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.MediaItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.MediaItem"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams"));
        // Names from the types subpackage, such as Attachment and Date here, sit between names
        // from messages and maps. That placement affects nothing, because HashMap placement
        // depends on each string's hash, not on where its put appears.
        map.put("com.google.android.appfunctions.schema.common.v1.types.Attachment", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Attachment"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.Date", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Date"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.Location", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.Location"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.UpdateTimerParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.video.FindVideosParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.FindVideosParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetLongListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetIntNullableField"));
        // Adding a put inside this method is all it takes to make a new name resolvable through
        // getMap. Deleting one makes get return null for that name starting with the next call,
        // since nothing else feeds this map.
        map.put("com.google.android.appfunctions.schema.common.v1.files.FindFilesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.files.FindFilesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.FindNotesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.Tab", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.Tab"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.messages.Message", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.Message"));
        map.put("com.google.android.appfunctions.schema.common.v1.files.File", Arrays.asList("com.google.android.appfunctions.schema.common.v1.files.File"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.FindPlacesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentNullableField"));
        // The nearbysharing subpackage contributes keys here too. This shows the table is not
        // limited to one package: any class name can be a key as long as its put is present.
        map.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.NearbyDevice"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.AddToBlocklistParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.Place", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.Place"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.music.MusicItem", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.MusicItem"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField"));
        // No key or value here is null. Every put uses non-empty string literals, so a caller that
        // gets a non-null list can read element 0 without a further null check.
        map.put("com.google.android.appfunctions.schema.common.v1.email.SendEmailParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.SendEmailParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetLongNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.FindTimersParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.CallRecord", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.CallRecord"));
        map.put("com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams"));
        // A key whose name ends in ListField still maps to a list of exactly one string. The word
        // List in the name does not produce more elements in the value.
        map.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.MakeCallParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetStringField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetStringField"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField"));
        // Values are plain names, not Class objects. Turning an element into a usable type is left
        // to whatever reads the map; getMap itself loads nothing and has no class-loading failures
        // to report.
        map.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.ShareFilesToNearbyDeviceParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.Bookmark", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.Bookmark"));
        map.put("com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.nearbysharing.FindNearbyDevicesParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.Account", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.Account"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.CreateEmailDraftParams"));
        // The clock.DayPattern key sits apart from the clock Set...Field keys that share its name.
        // Each is its own entry, so lookups for DayPattern and for its wrapper names are answered
        // independently.
        map.put("com.google.android.appfunctions.schema.common.v1.clock.DayPattern", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.DayPattern"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.CreateAlarmParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.Alarm", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.Alarm"));
        map.put("com.google.android.appfunctions.schema.common.v1.video.Transcript", Arrays.asList("com.google.android.appfunctions.schema.common.v1.video.Transcript"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.AcceptCallParams"));
        // Create, Update and Find names for the same domain, like the persons ones, are each
        // listed separately. Each key resolves only to itself, never to the matching Create or
        // Update name.
        map.put("com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetFloatNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber"));
        map.put("com.google.android.appfunctions.schema.common.v1.tasks.Task", Arrays.asList("com.google.android.appfunctions.schema.common.v1.tasks.Task"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.Folder", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.Folder"));
        map.put("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams"));
        // The SetDateTimeField, SetDateTimeNullableField and SetDateTimeListField keys are spread
        // across the method rather than listed together. Check for each one separately before
        // adding a duplicate.
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetAttachmentField"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.music.FindMusicItemsParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.Email", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.Email"));
        // This key is the full name in the types subpackage. It is distinct from android.net.Uri
        // or java.net.URI, and a lookup with either of those names returns null.
        map.put("com.google.android.appfunctions.schema.common.v1.types.Uri", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.Uri"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.Timer", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.Timer"));
        map.put("com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.clock.UpdateAlarmParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField"));
        map.put("com.google.android.appfunctions.schema.common.v1.phone.Call", Arrays.asList("com.google.android.appfunctions.schema.common.v1.phone.Call"));
        map.put("com.google.android.appfunctions.schema.common.v1.photos.Album", Arrays.asList("com.google.android.appfunctions.schema.common.v1.photos.Album"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.Route", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.Route"));
        map.put("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams"));
        // The persons.Person key is spelled with a capital P. Because lookups are case-sensitive,
        // a lower-case variant would miss even though it differs by one letter.
        map.put("com.google.android.appfunctions.schema.common.v1.persons.Person", Arrays.asList("com.google.android.appfunctions.schema.common.v1.persons.Person"));
        map.put("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.FindBookmarksParams"));
        map.put("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField", Arrays.asList("com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField"));
        map.put("com.google.android.appfunctions.schema.common.v1.maps.FindDirectionsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.maps.FindDirectionsParams"));
        // For every key, the value list's single element equals the key, so a reader following a
        // key to its list never reaches a name that is not itself a key.
        map.put("com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams", Arrays.asList("com.google.android.appfunctions.schema.common.v1.browser.FindTabsParams"));
        // The HashMap is returned as it is, still mutable, with no unmodifiable wrapper. A caller
        // may add, change or remove entries in its copy, and those changes vanish at the next
        // getMap call because each call builds the table again.
        return map;
    }
}
