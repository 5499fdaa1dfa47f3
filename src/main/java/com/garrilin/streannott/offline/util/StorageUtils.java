package com.garrilin.streannott.offline.util;

import android.os.Environment;

import com.garrilin.streannott.application.AppController;

import java.io.File;

/**
 * Free space where downloads can go: the app's files folder on the device (internal) or on
 * mounted external storage.
 */
public class StorageUtils {

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && AppController.getInstance().getExternalFilesDir(null) != null;
    }

    /**
     * Bytes free on external storage; 0 when there is none.
     */
    public static long getAvailableExternalMemorySize() {
        File dir = externalMemoryAvailable() ? AppController.getInstance().getExternalFilesDir(null) : null;
        return dir != null ? dir.getUsableSpace() : 0;
    }

    public static long getAvailableInternalMemorySize() {
        return AppController.getInstance().getFilesDir().getUsableSpace();
    }
}
