/*
 * Compares a fixed permission list with the activity's current grants. hasAllPermissions only
 * checks, while checkPermissions also asks the system for whatever is missing. Nothing is cached,
 * so each call reflects the grants at that moment.
 */
package com.welrimex.btmanager.domain.infrastructure;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests the permissions that AndroidManifest.xml asks for.
 */
public class PermissionsManager {

    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    /**
     * Passed to requestPermissions; the activity's permission result callback receives it back.
     */
    private static final int REQUEST_CODE = 1;

    private final Activity activity;

    public PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public boolean hasAllPermissions() {
        return getMissingPermissions().isEmpty();
    }

    /**
     * Asks for the missing permissions; GamePresenter checks again when the activity resumes.
     */
    public void checkPermissions() {
        List<String> missingPermissions = getMissingPermissions();
        if (!missingPermissions.isEmpty()) {
            // Only the missing permissions are requested. The call returns at once, and the answer
            // arrives later through the activity.
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_CODE);
        }
    }

    private List<String> getMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

}
