package com.samsung.android.app.reminder.base.webcard.webcrawler;

public interface WebCrawlerCallback {
    /** Called with the crawled page, or with isSuccess false when crawling failed. */
    void onSourceCrawled(LinkSourceContent sourceContent);
}
