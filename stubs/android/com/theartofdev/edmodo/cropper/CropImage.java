// Stand-in for android-image-cropper (com.theartofdev.edmodo.cropper), which can't be had here.
// Written from AvatarBussiness: CropImage.activity().setGuidelines(..).start(activity), then
// getActivityResult(data) with getUri()/getError() in onActivityResult. start() opens
// CropImageActivity, which lets the user pick an image and returns its centre square as a JPEG file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Starts the crop screen and reads its result. */
public final class CropImage {

    /** The request code start() uses; onActivityResult sees it. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** The result code of a crop that failed; {@link ActivityResult#getError()} says why. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_RESULT = "com.theartofdev.edmodo.cropper.CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    @NonNull
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result in the data of onActivityResult, or null when the data carries none (e.g. cancelled). */
    @SuppressWarnings("deprecation") // the typed getParcelableExtra needs API 33
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    /**
     * Options for the crop screen, then start(). The stand-in's screen has no crop frame, so the
     * guidelines are accepted and draw nothing.
     */
    public static final class ActivityBuilder {
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

        ActivityBuilder() {
        }

        @NonNull
        public ActivityBuilder setGuidelines(@NonNull CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Opens the crop screen for a result with {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}. */
        public void start(@NonNull Activity activity) {
            // The guidelines are not passed on, so they change nothing here; in the library they
            // set when the crop window draws its guidelines.
            Intent intent = new Intent(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The cropped image's Uri on success, or the error of a failed crop. */
    public static final class ActivityResult implements Parcelable {
        /**
         * Holds only the Uri and the error; the library's result also carries the original Uri,
         * crop rectangle and rotation.
         */
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image file; null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        /** Why the crop failed; null on success. */
        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            @SuppressWarnings("deprecation") // the typed Parcel readers need API 33
            public ActivityResult createFromParcel(Parcel in) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                Exception error = (Exception) in.readSerializable();
                return new ActivityResult(uri, error);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
