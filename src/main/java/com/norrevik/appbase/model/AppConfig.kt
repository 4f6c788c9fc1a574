/*
 * Carries app-wide settings from JSON: contact info, a document type, an update message, and
 * per-platform release versions and update links. It is Parcelable so it can be passed between
 * components; the nested info comes first behind a presence flag, and the six strings follow in
 * declaration order. createFromParcel must read in exactly the write order, because a Parcel
 * stores no field names.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppConfig(
        @field:SerializedName("contact_info")
        val appConfigInfo: AppConfigInfo? = null,

        @field:SerializedName("doc_type")
        val docType: String? = null,

        @field:SerializedName("message_update")
        val messageUpdate: String? = null,

        @field:SerializedName("ios_release_version")
        val iosReleaseVersion: String? = null,

        @field:SerializedName("ios_link_update")
        val iosLinkUpdate: String? = null,

        @field:SerializedName("android_release_version")
        val androidReleaseVersion: String? = null,

        @field:SerializedName("android_link_update")
        val androidLinkUpdate: String? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then the nested info written inline
        val info = appConfigInfo
        if (info != null) {
            dest.writeInt(1)
            info.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(docType)
        dest.writeString(messageUpdate)
        dest.writeString(iosReleaseVersion)
        dest.writeString(iosLinkUpdate)
        dest.writeString(androidReleaseVersion)
        dest.writeString(androidLinkUpdate)
    }

    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel) = AppConfig(
                appConfigInfo = if (parcel.readInt() != 0) AppConfigInfo.CREATOR.createFromParcel(parcel) else null,
                docType = parcel.readString(),
                messageUpdate = parcel.readString(),
                iosReleaseVersion = parcel.readString(),
                iosLinkUpdate = parcel.readString(),
                androidReleaseVersion = parcel.readString(),
                androidLinkUpdate = parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AppConfig>(size)
    }
}
