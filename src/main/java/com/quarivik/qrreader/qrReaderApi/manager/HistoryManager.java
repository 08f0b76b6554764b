package com.quarivik.qrreader.qrReaderApi.manager;

import android.content.Context;

/**
 * Holds the reader's history setting for the process and keeps the scan history in the
 * preferences of the context it is given.
 */
public class HistoryManager {

    private static final String PREFERENCES = "qr_reader_history";
    private static final String HISTORY = "history";

    private static HistoryManager instance;
    private boolean duplicateHistory;

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    public boolean isDuplicateHistory() {
        return duplicateHistory;
    }

    public void setDuplicateHistory(boolean duplicateHistory) {
        this.duplicateHistory = duplicateHistory;
    }

    /**
     * Removes the stored history; answers whether the removal was written.
     */
    public boolean clearHistory(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove(HISTORY).commit();
    }
}
