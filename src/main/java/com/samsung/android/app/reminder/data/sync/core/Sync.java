/*
 * Pairs one server adapter with one client; the fields are package-private, so other classes in
 * this package read them directly.
 */
package com.samsung.android.app.reminder.data.sync.core;

public class Sync {
    IClient client;
    IServerAPIAdapter serverAPIAdapter;

    public Sync(IServerAPIAdapter serverAPIAdapter, IClient client) {
        this.serverAPIAdapter = serverAPIAdapter;
        this.client = client;
    }
}
