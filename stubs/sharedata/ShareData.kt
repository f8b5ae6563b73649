// Stand-in for the maker's Quick Share SDK class ShareData (QS_SDK 1.1): what the sharing app's
// enhanced-share provider hands over, its payload and the items read from its rows.
package sharedata

class ShareData(val payload: String?, val items: List<ShareItem>)
