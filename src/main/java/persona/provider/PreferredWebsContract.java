/*
 * Builds nine content URIs under the preferred webs root, in two parallel families: webs and
 * domains. Each family has a base listing plus all-conditions, time-range and TPO-context
 * variants. Webs adds one more, a most-visited query. Every URI is a single segment appended to
 * the root, computed once when the class initializes, with BaseColumns supplying the column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredWebsContract implements BaseColumns {
    public static final Uri domainsTpoContextUri;
    public static final Uri websTimeRangeUri;
    public static final Uri websTpoContextUri;
    public static final Uri websAllConditionsUri;
    public static final Uri websUri;
    public static final Uri domainsAllConditionsUri;
    public static final Uri websMostVisitUri;
    public static final Uri domainsTimeRangeUri;
    public static final Uri domainsUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "webs");
        websUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "webs_all_conditions");
        websAllConditionsUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "webs_time_range");
        websTimeRangeUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "webs_tpo_context");
        websTpoContextUri = withAppendedPath4;
        // webs_most_visit has no domains counterpart, so the two families are not symmetric.
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "webs_most_visit");
        websMostVisitUri = withAppendedPath5;
        Uri withAppendedPath6 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "domains");
        domainsUri = withAppendedPath6;
        Uri withAppendedPath7 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "domains_all_conditions");
        domainsAllConditionsUri = withAppendedPath7;
        Uri withAppendedPath8 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "domains_time_range");
        domainsTimeRangeUri = withAppendedPath8;
        Uri withAppendedPath9 = Uri.withAppendedPath(PreferredWebsRoot.websRootUri, "domains_tpo_context");
        domainsTpoContextUri = withAppendedPath9;
    }
}
