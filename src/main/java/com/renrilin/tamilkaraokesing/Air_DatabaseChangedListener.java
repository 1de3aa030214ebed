/*
 * Callback for when a database entry is added or renamed.
 */
package com.renrilin.tamilkaraokesing;

public interface Air_DatabaseChangedListener {

    public abstract void onNewDatabaseEntryAdded();

    public abstract void onDatabaseEntryRenamed();

}
