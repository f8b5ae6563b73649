package com.samsung.android.app.reminder.base.webcard.webcrawler;

public interface WebCrawlerCallback {
}
