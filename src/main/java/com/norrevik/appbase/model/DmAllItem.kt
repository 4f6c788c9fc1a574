/*
 * Groups four nullable lists of item types, combos, special combos and items as Gson maps them
 * from JSON, and parcels them by handing each element to its own type's writeToParcel and CREATOR.
 * The stream carries no field names, so writeToParcel and the Parcel constructor must take the
 * lists in the same order: listItemType, listItemCombo, listItemSpecialCombo, listItem.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DmAllItem(
  @SerializedName("list_item_type") var listItemType: List<DmItemType>? = null,
  @SerializedName("list_item_combo") var listItemCombo: List<ComboDetail>? = null,
  @SerializedName("item_special_combo") var listItemSpecialCombo: List<DmItemSpecialCombo>? = null,
  @SerializedName("list_item") var listItem: List<DmItem>? = null
) : Parcelable {
  // Each list: presence flag, then size, then the items without per-item markers
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { DmItemType.CREATOR.createFromParcel(parcel) } else null,
    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { ComboDetail.CREATOR.createFromParcel(parcel) } else null,
    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { DmItemSpecialCombo.CREATOR.createFromParcel(parcel) } else null,
    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { DmItem.CREATOR.createFromParcel(parcel) } else null) {
  }

  /**
   * Example: a two-element listItemType with the other lists null writes 1, 2, both elements, then
   * 0, 0, 0; an empty list writes 1, 0 and comes back empty, not null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (listItemType != null) {
      parcel.writeInt(1)
      parcel.writeInt(listItemType!!.size)
      for (value in listItemType!!) {
        // Flags are passed as 0, and reading depends on each element type's CREATOR consuming
        // exactly what its writeToParcel produced, or every following list is misread.
        value.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    if (listItemCombo != null) {
      parcel.writeInt(1)
      parcel.writeInt(listItemCombo!!.size)
      for (value in listItemCombo!!) {
        value.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    if (listItemSpecialCombo != null) {
      parcel.writeInt(1)
      parcel.writeInt(listItemSpecialCombo!!.size)
      for (value in listItemSpecialCombo!!) {
        value.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    if (listItem != null) {
      parcel.writeInt(1)
      parcel.writeInt(listItem!!.size)
      for (value in listItem!!) {
        value.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DmAllItem> {
    override fun createFromParcel(parcel: Parcel): DmAllItem {
      return DmAllItem(parcel)
    }

    override fun newArray(size: Int): Array<DmAllItem?> {
      return arrayOfNulls(size)
    }
  }
}
