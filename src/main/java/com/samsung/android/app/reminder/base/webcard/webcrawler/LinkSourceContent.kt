/*
 * Holds the result of crawling one page: the requested and final URLs, page text, meta tags and
 * image links.
 */
package com.samsung.android.app.reminder.base.webcard.webcrawler

data class LinkSourceContent (
        var isSuccess : Boolean,
        var htmlCode : String,
        var title: String?,
        var description: String?,
        var url: String,
        var finalUrl : String,
        var metaTags: HashMap<String, String>,
        var images: MutableList<String>
)
