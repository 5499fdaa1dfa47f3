package com.garrilin.streannott.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.location.LocationManager;

import java.util.ArrayList;

public class PermissionManager {


    /**
     * Collects the permissions required on the main activity
     * @return The permissions array that should be requested
     */
    public static String[] getPermissionsRequiredOnMain(Context context) {
        ArrayList<String> permissions = new ArrayList<String>();


        // the A13 notification permission
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.POST_NOTIFICATIONS");
        }

        // the location permissions
        if(LocationManager.getInstance().shouldRequestLocation()){
            // Both location permissions are requested together unless both are already granted.
            if (!isAnyLocationGranted(context)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        String[] permissionsArray = new String[]{};
        // The passed array is empty, so toArray allocates one of the right size.
        permissionsArray = permissions.toArray(permissionsArray);
        return permissionsArray;
    }

    /**
     * Checks if coarse location is granted
     * @param context The context to use in the check
     * @return True if it was granted, false otherwise
     */
    public static boolean isCoarseLocationGranted(Context context){
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks if fine location is granted
     * @param context The context to use in the check
     * @return True if it was granted, false otherwise
     */
    public static boolean isFineLocationGranted(Context context){
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks if both coarse and fine location are granted
     * @param context The context to use in the check
     * @return True if both were granted, false otherwise
     */
    public static boolean isAnyLocationGranted(Context context){
        // True only when both coarse and fine are granted.
        return isCoarseLocationGranted(context) && isFineLocationGranted(context);
    }
}
