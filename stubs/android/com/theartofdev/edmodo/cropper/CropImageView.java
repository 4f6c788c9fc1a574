// Stand-in for android-image-cropper (com.theartofdev.edmodo.cropper), which can't be had here.
// Written from AvatarBussiness, which only names CropImageView.Guidelines.ON.
package com.theartofdev.edmodo.cropper;

/** Holds the crop options the app names; the stand-in has no crop view of its own. */
public final class CropImageView {

    private CropImageView() {
    }

    /** When crop guidelines are drawn over the image. */
    public enum Guidelines {
        /**
         * Only ON; the library also has OFF and ON_TOUCH.
         */
        ON
    }
}
