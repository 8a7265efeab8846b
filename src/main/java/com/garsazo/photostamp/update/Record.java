/*
 * Holds a numeric id and a title for one record, and a Record prints as its title; the static
 * loadRecords reads every wording row through WordingDao on a connection the caller supplies.
 */
package com.garsazo.photostamp.update;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.WordingDao;

import java.sql.Connection;
import java.util.ArrayList;

public final class Record {
    private String title = "";
    private long recordId = 0;

    public final long getRecordId() {
        return this.recordId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String toString() {
        return this.title;
    }

    /**
     * Makes a new WordingDao on each call and returns its findAllWordings list unchanged; conn is
     * not closed here, and a DatabaseException passes straight through to the caller.
     */
    public static ArrayList loadRecords(Connection conn) throws DatabaseException {
        WordingDao wordingDao = new WordingDao();

        return wordingDao.findAllWordings(conn);
    }
}
