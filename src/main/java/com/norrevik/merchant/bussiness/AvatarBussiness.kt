/*
 * Lets the user pick and crop an avatar image, uploads the crop to Firebase Storage and broadcasts
 * its download URL. The flow starts with showPopupAskCameraGallery, which launches the crop
 * screen. The host activity must then forward its result to onActivityResult, which passes the
 * cropped URI to firebaseUpload. The member helpers attach one-shot observers to the shared
 * LiveData `data`, which must be assigned before getMember or updateUser run.
 */
package com.norrevik.merchant.bussiness

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.repository.Repository
import com.norrevik.appbase.repository.Resource
import com.norrevik.appbase.repository.Status
import com.norrevik.merchant.Constants
import com.norrevik.merchant.util.Utilities
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import javax.inject.Inject

/**
 * One instance belongs to one host activity, which is used to start the crop screen, show toasts
 * and send the broadcast.
 */
class AvatarBussiness(val context: FragmentActivity) {
    private var progess: ProgressDialog? = null

    @Inject
    lateinit var mRepository: Repository

    private var nameFile: String? = null
    lateinit var data: LiveData<Resource<Member>>
    private var avatarUser: Bitmap? = null
    /**
     * If no listener is set, the upload still runs but nothing is told about the local image.
     */
    private var icrop: ICropImage? = null
    private lateinit var mMember: Member
    var onItemClick: ((String) -> Unit)? = null

    companion object {
        private const val PHOTO_REQUEST_CAMERA = 0
        private const val PHOTO_REQUEST_GALLERY = 1
        private const val PHOTO_REQUEST_CUT = 2
        val IMG_AVATAR_SIZE = 150
    }

    fun setIcrop(icrop: ICropImage) {
        this.icrop = icrop
    }

    /**
     * Stores the loaded member on SUCCESS and detaches on either SUCCESS or ERROR, so it reacts to
     * one final result only. Any other status leaves it attached.
     */
    private var tokenObserver: Observer<Resource<Member>> = Observer {
        if (it != null) {
            when (it.status) {
                Status.SUCCESS -> {
                    Log.i("TOKEN", "success")
                    // This throws if a SUCCESS resource has null data.
                    mMember = it.data!!
                    removeOb()
                }

                Status.ERROR -> {
                    Log.i("TOKEN", "error")
                    removeOb()
                }
            }
        }
    }

    /**
     * Because `data` is lateinit, calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private fun getMember() {
        data.observeForever(tokenObserver)
    }

    private fun removeOb() {
        data.removeObserver(tokenObserver)
    }

    /**
     * The listener gets the local URI before the upload starts. The file is stored at images/<last
     * path segment>, and a URI with no path segment throws. After a successful upload, the
     * download URL of that same path is looked up and broadcast. Only a failed URL lookup shows a
     * toast.
     */
    private fun firebaseUpload(contentUri: Uri) {
        Log.i("Tag", "firebase Upload")
        icrop?.imageSyn(contentUri.toString())
        val firebaseStorage = FirebaseStorage.getInstance().reference
        val filePath: StorageReference =
                firebaseStorage.child("images/").child(contentUri.lastPathSegment!!)
        val uploadTask: UploadTask = filePath.putFile(contentUri)
        uploadTask.addOnSuccessListener {
            val imageRef = FirebaseStorage.getInstance()
                    .getReference("images/" + contentUri.lastPathSegment!!)
            imageRef.downloadUrl.addOnSuccessListener {
                Utilities.sendBoardString(context, Constants.BROAD_PROFILE,Constants.string,it.toString())
            }.addOnFailureListener { _ ->
                Toast.makeText(context, "Có lỗi sảy ra, kiểm tra lại kết nối", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private var updateObserver: Observer<Resource<Member>> = Observer {
        if (it != null) {
            when (it.status) {
                Status.SUCCESS -> {
                    Log.i("TOKEN", "success")
                    mMember = it.data!!
                    removeupdateOb()
                }

                Status.ERROR -> {
                    Log.i("TOKEN", "error")
                    removeupdateOb()
                }
            }
        }
    }

    /**
     * mMember must already be loaded by tokenObserver, or the lateinit access throws. The new URL
     * is set locally, and updateObserver then replaces mMember with the next result from `data`.
     */
    private fun updateUser(url: String) {
        mMember.profileImageUrl = url
        val gson = Gson()
        Log.i("jlj", "updateUser: " + gson.toJson(mMember))
        data.observeForever(updateObserver)
    }

    private fun removeupdateOb() {
        data.removeObserver(updateObserver)
    }

    /**
     * The crop result comes back to the host activity under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun showPopupAskCameraGallery() {
        Log.i("TAG", "popup")
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                .start(context)
    }

    /**
     * Other request codes are ignored. A result code that is neither OK nor the crop error code,
     * such as a cancel, does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                Log.i("TAG", "onActivityResult: $resultUri")
                firebaseUpload(resultUri)

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                Toast.makeText(context, "" + error?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * The listener receives the cropped image's local URI as a string.
     */
    interface ICropImage {
        fun imageSyn(url: String)
    }
}
