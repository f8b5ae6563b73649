/*
 * Runnable with two jobs chosen by type. Type 0 splits a to-do item with splitItem(-1, -1). Any
 * other type runs a Firebase Installations pass on the a_2 target. That pass gets an
 * InstallationEntry from c.c() under the class-wide monitor m and a process lock, and derives an
 * updated entry through b or g. It then hands the updated entry to c.b() under the same locks,
 * stores its id in j when registered, and ends by calling h with an exception or i with the entry.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import appinstance.AppInstance;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import installs.InstallationEntry;

import locks.ProcessLock;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationRegistrationRunnable implements Runnable {
    public final Object target;
    public final int type;

    public InstallationRegistrationRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                ((TodoItemViewHolder) target).splitItem(-1, -1);
                return;
            default:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                Object lock = com.google.firebase.installations.a_2.m;
                InstallationEntry entry;
                // Both the in-process monitor m and a cross-process ProcessLock are held. The lock
                // is released in finally, so an exception from c.c() cannot leave it held; a null
                // lock is simply not released.
                synchronized (lock) {
                    AppInstance app = installations.a;
                    app.checkAlive();
                    ProcessLock processLock = ProcessLock.acquire(app.appContext);
                    try {
                        entry = installations.c.c();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                PersistedInstallation$RegistrationStatus errorStatus = PersistedInstallation$RegistrationStatus.REGISTER_ERROR;
                InstallationEntry updated;
                try {
                    PersistedInstallation$RegistrationStatus currentStatus = entry.status;
                    // Entries in REGISTER_ERROR or UNREGISTERED go through g. Other entries go
                    // through b only when d.a(entry) returns true; otherwise the run ends without
                    // writing anything.
                    if (currentStatus != errorStatus && currentStatus != PersistedInstallation$RegistrationStatus.UNREGISTERED) {
                        if (!installations.d.a(entry)) {
                            return;
                        }
                        updated = installations.b(entry);
                    } else {
                        updated = installations.g(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    installations.h(e);
                    return;
                }
                // The updated entry is handed to c.b() before its status is examined, so even
                // error statuses go through this write.
                synchronized (lock) {
                    AppInstance app = installations.a;
                    app.checkAlive();
                    ProcessLock processLock = ProcessLock.acquire(app.appContext);
                    try {
                        installations.c.b(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (installations) {
                    if (installations.k.size() != 0 && !entry.id.equals(updated.id)) {
                        Iterator iterator = installations.k.iterator();
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // j is set only for REGISTERED entries, under the instance monitor that is also
                // used just above.
                if (updated.status == PersistedInstallation$RegistrationStatus.REGISTERED) {
                    String id = updated.id;
                    synchronized (installations) {
                        installations.j = id;
                    }
                }
                // The final dispatch works as follows. REGISTER_ERROR reports BAD_CONFIG through
                // h. NOT_GENERATED or ATTEMPT_MIGRATION reports the IOException through h. Any
                // other status goes to i. For example, a REGISTERED entry first sets j and then
                // reaches i.
                PersistedInstallation$RegistrationStatus persistedInstallation$RegistrationStatus = updated.status;
                if (persistedInstallation$RegistrationStatus == errorStatus) {
                    installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                    return;
                } else if (persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.NOT_GENERATED || persistedInstallation$RegistrationStatus == PersistedInstallation$RegistrationStatus.ATTEMPT_MIGRATION) {
                    installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    installations.i(updated);
                    return;
                }
        }
    }
}
