// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper), not the
// real one: no registry here serves it. Only the guidelines setting that callers pass to CropImage.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
