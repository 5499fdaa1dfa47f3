/*
 * Removes the database file named DB_NAME off the calling thread. deleteEpgDatabase checks a flag
 * kept by SharedPreferencesHelper and, while it is unset, runs deleteDb on an RxJava io thread.
 * deleteDb removes the file from both the database directory and the files directory, then sets
 * the flag so later calls do nothing.
 */
package com.garrilin.streannott.database;

import android.content.Context;

import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class EpgDatabaseHelper {
    private static int databaseVersion = 1;
    public static String DB_NAME = "StreanOTT.db";

    public static void deleteEpgDatabase(Context context) {

        if (!SharedPreferencesHelper.isEpgSqlDeleted()) {
            Completable completable = Completable.fromRunnable(() -> deleteDb(context));

            // The observer ignores completion and errors, so an exception from deleteDb ends at
            // the empty onError.
            completable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }


    }

    public static void deleteDb(Context context) {
        File directoryData = context.getDatabasePath(DB_NAME).getParentFile();
        // With no database directory there is nothing to delete, so the flag is set and the file
        // checks are skipped.
        if (!directoryData.exists()) {
            SharedPreferencesHelper.setEpgSqlDeleted(true);
            return;
        }
        File data = context.getDatabasePath(DB_NAME);
        File filesData = new File(context.getFilesDir(), DB_NAME);

       if(filesData.exists()) {
           filesData.delete();
           SharedPreferencesHelper.setEpgSqlDeleted(true);
       }
       if(data.exists())
       {
           data.delete();
           SharedPreferencesHelper.setEpgSqlDeleted(true);
       }
        // Set whether or not either file existed or delete() succeeded.
        SharedPreferencesHelper.setEpgSqlDeleted(true);
    }
}
