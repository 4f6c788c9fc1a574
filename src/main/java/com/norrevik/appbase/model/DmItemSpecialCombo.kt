/*
 * Holds a combo record read by Gson from snake_case keys and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must walk all 24 properties in the same
 * order, because a Parcel stores no field names. Strings go through writeString and readString
 * directly, while each nullable Int and the comboDetails list is preceded by a presence flag.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key leaves it null; active is the only var
 * and can change after creation.
 */
data class DmItemSpecialCombo(
        @Expose @SerializedName("_id") val _id: String? = null,
        @Expose @SerializedName("combo_id") val comboId: String? = null,
        @Expose @SerializedName("combo_name") val comboName: String? = null,
        @Expose @SerializedName("combo_item_id") val comboItemId: String? = null,
        @Expose @SerializedName("start_date") val startDate: String? = null,
        @Expose @SerializedName("end_date") val endDate: String? = null,
        @Expose @SerializedName("start_hour") val startHour: Int? = null,
        @Expose @SerializedName("end_hour") val endHour: Int? = null,
        @Expose @SerializedName("promotion_id") val promotionId: String? = null,
        @Expose @SerializedName("date_time_week") val dateTimeWeek: Int? = null,
        @Expose @SerializedName("brand_id") val brandId: String? = null,
        @Expose @SerializedName("store_id") val storeId: String? = null,
        @Expose @SerializedName("combo_details") val comboDetails: ArrayList<ComboDetail>? = null,
        @Expose @SerializedName("active") var active: Int? = null,
        @Expose @SerializedName("sort") val sort: String? = null,
        @Expose @SerializedName("doc_type") val docType: String? = null,
        @Expose @SerializedName("created_at") val createdAt: Int? = null,
        @Expose @SerializedName("created_by") val createdBy: String? = null,
        @Expose @SerializedName("updated_at") val updatedAt: Int? = null,
        @Expose @SerializedName("updated_by") val updatedBy: String? = null,
        @Expose @SerializedName("deleted") val deleted: String? = null,
        @Expose @SerializedName("deleted_by") val deletedBy: String? = null,
        @Expose @SerializedName("deleted_at") val deletedAt: String? = null,
        @Expose @SerializedName("id") val id: String? = null
) : Parcelable {

    // Each readInt() != 0 test consumes the presence flag before the value, so a null Int takes
    // one slot and a present one takes two; startHour 9 is stored as 1, 9 and a null startHour as
    // 0.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Elements are written back to back without per-item null flags
                val size = parcel.readInt()
                // The stored count sets the capacity, and each item is rebuilt by ComboDetail's
                // own CREATOR, so it must read exactly what ComboDetail.writeToParcel writes.
                ArrayList<ComboDetail>(size).apply {
                    repeat(size) { add(ComboDetail.CREATOR.createFromParcel(parcel)) }
                }
            } else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    // Nullable values are preceded by a 1/0 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(comboId)
        dest.writeString(comboName)
        dest.writeString(comboItemId)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // startHour is a val, so the null check smart-casts it and writeInt gets a plain Int.
        if (startHour != null) {
            dest.writeInt(1)
            dest.writeInt(startHour)
        } else {
            dest.writeInt(0)
        }
        if (endHour != null) {
            dest.writeInt(1)
            dest.writeInt(endHour)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(promotionId)
        if (dateTimeWeek != null) {
            dest.writeInt(1)
            dest.writeInt(dateTimeWeek)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(brandId)
        dest.writeString(storeId)
        // The list is stored as flag 1, the size, then each element; an empty list is stored as 1,
        // 0 and reads back as an empty list, not null.
        if (comboDetails != null) {
            dest.writeInt(1)
            dest.writeInt(comboDetails.size)
            comboDetails.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        // active is a var, which blocks a smart cast on the property, so it is copied into a local
        // before the null check.
        val active = this.active
        if (active != null) {
            dest.writeInt(1)
            dest.writeInt(active)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(sort)
        dest.writeString(docType)
        if (createdAt != null) {
            dest.writeInt(1)
            dest.writeInt(createdAt)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(createdBy)
        if (updatedAt != null) {
            dest.writeInt(1)
            dest.writeInt(updatedAt)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(updatedBy)
        dest.writeString(deleted)
        dest.writeString(deletedBy)
        dest.writeString(deletedAt)
        // id is written last; a new property has to go in the same position in both this method
        // and the Parcel constructor.
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
    // unparcelling.
    companion object CREATOR : Parcelable.Creator<DmItemSpecialCombo> {
        override fun createFromParcel(parcel: Parcel): DmItemSpecialCombo = DmItemSpecialCombo(parcel)
        override fun newArray(size: Int): Array<DmItemSpecialCombo?> = arrayOfNulls(size)
    }
}
