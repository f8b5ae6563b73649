/*
 * Builds six content URIs under the preferred contacts root, each a single segment appended to
 * that root. They are the contacts listing, its all-conditions, time-range and TPO-context
 * variants, a lookup by contacts id and a recommendation query. All are set once at class
 * initialization, and BaseColumns supplies the _ID and _COUNT names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredContactsContract implements BaseColumns {
    public static final Uri contactsAllConditionsUri;
    public static final Uri contactsTpoContextUri;
    public static final Uri contactsUri;
    public static final Uri contactsByContactsIdUri;
    public static final Uri contactsTimeRangeUri;
    public static final Uri contactsByRecommendationUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts");
        contactsUri = withAppendedPath;
        // The lookup and recommendation URIs sit beside contacts under the root, not beneath
        // contactsUri.
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts_by_contacts_id");
        contactsByContactsIdUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts_all_conditions");
        contactsAllConditionsUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts_time_range");
        contactsTimeRangeUri = withAppendedPath4;
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts_tpo_context");
        contactsTpoContextUri = withAppendedPath5;
        Uri withAppendedPath6 = Uri.withAppendedPath(PreferredContactsRoot.preferredContactsRootUri, "contacts_by_recommendation");
        contactsByRecommendationUri = withAppendedPath6;
    }
}
