// Stand-in for Android Image Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper), not the
// real one: no registry here serves it. It crops nothing: start() asks the system for an image
// (ACTION_GET_CONTENT, image/*) under CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult() gives
// the picked image's Uri as the result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        return data != null ? new ActivityResult(data.getData()) : null;
    }

    public static final class ActivityBuilder {
        private ActivityBuilder() {
        }

        /** The stand-in shows no crop overlay, so guidelines change nothing. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
