package com.samsung.android.app.reminder.model.repository;

/**
 * Callbacks of the repositories name the source a request was made for by its RequestType.
 */
public interface DataCallback {

    /**
     * Each constant carries an explicit int code. Keep the codes stable when reordering, since they
     * need not match ordinal().
     */
    enum RequestType {
        LOCAL(0),
        GEAR(1),
        CLOUD(2),
        LOCAL_GROUP_SHARE(3),
        GROUP_SHARE(4),
        CLEAN_SHARE_SPACE(5),
        GRAPH(6),
        MOVE_CATEGORY(7);

        int requestType;

        private RequestType(int type) {
            this.requestType = type;
        }

        public int getRequestType() {
            return this.requestType;
        }
    }
}
