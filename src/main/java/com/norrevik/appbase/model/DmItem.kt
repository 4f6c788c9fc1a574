/*
 * Holds one menu item read from JSON by Gson, with each SerializedName key mapped to a property,
 * and lets it pass between Android components as a Parcelable. writeToParcel flattens every
 * property in a fixed order, and the private Parcel constructor reads them back in that same
 * order, so the two must change together. Nullable numbers travel as a presence flag followed by
 * the value, and booleans travel as 1 or 0. The combo, sub-item, topping and parent lists travel
 * as a count followed by each entry, and nested items go through the same two methods recursively.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, so equality also compares the nested subItem, mTopping and mParent lists element by
 * element.
 */
data class DmItem(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("store_id") var storeId: Int? = null,
    @SerializedName("item_name") var itemName: String? = null,
    @SerializedName("item_id") var itemId: String? = null,
    @SerializedName("item_type_id") var itemTypeId: String? = null,
    @SerializedName("item_type_name") var itemTypeName: String? = null,
    @SerializedName("item_master_id") var itemMasterId: Int? = null,
    @SerializedName("item_type_master_sort") var itemTypeMasterSort: Int? = 0,
    @SerializedName("item_type_master_id") var itemTypeMasterId: Int? = null,
    @SerializedName("item_type_master_name") var itemTypeMasterName: String? = null,
    @SerializedName("item_image_path") var itemImagePath: String? = null,
    @SerializedName("item_image_path_thumb") var itemImagePathThumb: String? = null,
    @SerializedName("last_updated") var lastUpdated: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("item_id_eat_with") var item_id_eat_with: String? = null,
    @SerializedName("ots_price") var otsPrice: Double? = 0.0,
    @SerializedName("ta_price") var taPrice: Double = 0.0,
    @SerializedName("point") var point: Int? = null,
    @SerializedName("is_gift") var isGift: Int? = null,
    @SerializedName("allow_take_away") var allowTakeAway: Int? = null,
    @SerializedName("show_on_web") var showOnWeb: Int? = null,
    @SerializedName("special_type") var specialType: Int? = null,
    @SerializedName("show_price_on_web") var showPriceOnWeb: Int? = null,
    @SerializedName("active") var active: Int? = 0,
    @SerializedName("is_eat_with") var isEatWith: Int? = 0,
    @SerializedName("require_eat_with") var requireEatWith: Int? = null,
    @SerializedName("sort") var sort: Int? = 0,
    @SerializedName("is_featured") var isFeatured: Int? = null,
    @SerializedName("is_parent") var isParent: Int? = 0,
    @SerializedName("is_sub") var isSub: Int? = null,
    @SerializedName("item_id_barcode") var itemIdBarcode: String? = null,
    @SerializedName("item_id_group") var itemIdGroup: String? = null,
    @SerializedName("item_category_id") var itemCategoryId: String? = null,
    @SerializedName("item_category_name") var itemCategoryName: String? = null,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("edited") var edited: Boolean = false,
    @SerializedName("topping_select") var toppingSelected: Boolean = false,
    @SerializedName("parent_select") var parentSelected: Boolean = false,
    @SerializedName("quantity") var quantity: Int? = 0,
    @SerializedName("new_quantity") var newQuantity: Int? = 0,
    @SerializedName("Discount_Ots_Price") var mDiscountOtsPrice: Double =
        0.0,



    @SerializedName("row_state") var rowState: Int? = 1,



    @SerializedName("Discount_Ta_Price") var mDiscountTaPrice: Double = 0.0,



    @SerializedName("package_id") var packageId: String? = null,
    @SerializedName("max_item_choice") var maxItemChoice: Int? = 0,
    @SerializedName("min_item_choice") var minItemChoice: Int? = 0,
    @SerializedName("pick_choice") var mPickChoice: Int? = 0,

    @SerializedName("itemOrdered") var itemOrdered: Int? = 0, //so mon da  order
    @SerializedName("note") var mNote: String? = null,
    @SerializedName("type") var mType: Int? = null,

    @SerializedName("Time_Sale_Date_Week") var mTimeSaleDateWeek: Int? = 0,
    @SerializedName("Time_Sale_Hour_Day") var mTimeSaleHourDay: Long? = 0,
    @SerializedName("start_hour") var startHour: Int? = null,
    @SerializedName("end_hour") var endHour: Int? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("end_date") var endDate: String? = null,
    @SerializedName("date_time_week") var dateTimeWeek: Int? = null,
    @Expose
    @SerializedName("combo_details") var comboDetails: ArrayList<ComboDetail>? = null,
    var subItem: ArrayList<DmItem> = ArrayList(),
    var mTopping: ArrayList<DmItem> = ArrayList(),
    var mParent: ArrayList<DmItem> = ArrayList()

) : Parcelable {
    // Only CREATOR calls this, and each argument's read must sit at the same position as its write
    // in writeToParcel. For a nullable number, the first readInt is the presence flag, and the
    // value is read only when that flag is nonzero. For example, storeId 7 arrives as 1 then 7,
    // while a null storeId arrives as a single 0. Adding, removing or reordering a read here
    // without the matching write shifts every later field.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<ComboDetail>().apply {
            // A zero flag yields a null list, while a flag of 1 followed by a count of 0 yields an
            // empty list, so null and empty combo lists stay distinct across the round trip.
            repeat(parcel.readInt()) {
                add(ComboDetail.createFromParcel(parcel))
            }
        },
        ArrayList<DmItem>().apply {
            // No presence flag precedes the nested item lists because their properties are
            // non-null. Each entry is a whole DmItem read recursively, including that entry's own
            // nested lists.
            repeat(parcel.readInt()) {
                add(DmItem.createFromParcel(parcel))
            }
        },
        ArrayList<DmItem>().apply {
            // Toppings are read second, matching the order in which writeToParcel emits subItem,
            // mTopping and then mParent.
            repeat(parcel.readInt()) {
                add(DmItem.createFromParcel(parcel))
            }
        },
        ArrayList<DmItem>().apply {
            // Parents are read last, since writeToParcel ends with them.
            repeat(parcel.readInt()) {
                add(DmItem.createFromParcel(parcel))
            }
        },
    ) {
    }

    // Builds a new item from s field by field. comboDetails is passed as the same list instance,
    // so changes to that list through either item are seen by both. subItem, mTopping and mParent
    // are not passed, so the copy starts them as fresh empty lists.
    constructor(s: DmItem) : this(
        s.id,
        s.storeId,
        s.itemName,
        s.itemId,
        s.itemTypeId,
        s.itemTypeName,
        s.itemMasterId,
        s.itemTypeMasterSort,
        s.itemTypeMasterId,
        s.itemTypeMasterName,
        s.itemImagePath,
        s.itemImagePathThumb,
        s.lastUpdated,
        s.description,
        s.item_id_eat_with,
        s.otsPrice,
        s.taPrice,
        s.point,
        s.isGift,
        s.allowTakeAway,
        s.showOnWeb,
        s.specialType,
        s.showPriceOnWeb,
        s.active,
        s.isEatWith,
        s.requireEatWith,
        s.sort,
        s.isFeatured,
        s.isParent,
        s.isSub,
        s.itemIdBarcode,
        s.itemIdGroup,
        s.itemCategoryId,
        s.itemCategoryName,
        s.selected,
        s.edited,
        s.toppingSelected,
        s.parentSelected,
        s.quantity,
        s.newQuantity,
        s.mDiscountOtsPrice,
        s.rowState,
        s.mDiscountTaPrice,
        s.packageId,
        s.maxItemChoice,
        s.minItemChoice,
        s.mPickChoice,
        s.itemOrdered,
        s.mNote,
        s.mType,
        s.mTimeSaleDateWeek,
        s.mTimeSaleHourDay,
        s.startHour,
        s.endHour,
        s.startDate,
        s.endDate,
        s.dateTimeWeek,
        s.comboDetails,
    )

    // Take-away price with the discount rate applied
    fun taDiscount(): Double {
        // For taPrice 50000.0 and mDiscountTaPrice 0.2, this returns 50000.0 * 0.8 = 40000.0, and
        // a rate of 0 returns the full price. The rate is used as a fraction of 1, and otsPrice
        // and its discount play no part here.
        return this.taPrice * (1 - this.mDiscountTaPrice)
    }

    // Every write here has a read at the same position in the private Parcel constructor. The
    // flags argument is not consulted, and nested values are written with flags 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel's writeString accepts null, so strings need no separate presence flag, and
        // readString hands the null back.
        parcel.writeString(id)
        // Nullable Int pattern: a single 0 means null, while 1 followed by the value means
        // present. The reader checks this first int to decide whether to read a second one.
        if (storeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The property is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! asserts non-null instead.
            parcel.writeInt(storeId!!)
        }
        parcel.writeString(itemName)
        parcel.writeString(itemId)
        parcel.writeString(itemTypeId)
        parcel.writeString(itemTypeName)
        if (itemMasterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemMasterId!!)
        }
        if (itemTypeMasterSort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemTypeMasterSort!!)
        }
        if (itemTypeMasterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemTypeMasterId!!)
        }
        parcel.writeString(itemTypeMasterName)
        parcel.writeString(itemImagePath)
        parcel.writeString(itemImagePathThumb)
        parcel.writeString(lastUpdated)
        parcel.writeString(description)
        parcel.writeString(item_id_eat_with)
        // otsPrice uses the same flag, but its value is a double that the reader takes back with
        // readDouble.
        if (otsPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(otsPrice!!)
        }
        // taPrice is non-null, so it is written with no flag, and the reader takes a plain
        // readDouble at this position.
        parcel.writeDouble(taPrice)
        if (point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(point!!)
        }
        if (isGift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isGift!!)
        }
        if (allowTakeAway == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowTakeAway!!)
        }
        if (showOnWeb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showOnWeb!!)
        }
        if (specialType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specialType!!)
        }
        if (showPriceOnWeb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showPriceOnWeb!!)
        }
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(active!!)
        }
        if (isEatWith == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isEatWith!!)
        }
        if (requireEatWith == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requireEatWith!!)
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort!!)
        }
        if (isFeatured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isFeatured!!)
        }
        if (isParent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isParent!!)
        }
        if (isSub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSub!!)
        }
        parcel.writeString(itemIdBarcode)
        parcel.writeString(itemIdGroup)
        parcel.writeString(itemCategoryId)
        parcel.writeString(itemCategoryName)
        // Booleans have no null state and are written as 1 or 0. The reader turns any nonzero int
        // back into true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (edited) 1 else 0)
        parcel.writeInt(if (toppingSelected) 1 else 0)
        parcel.writeInt(if (parentSelected) 1 else 0)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        if (newQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newQuantity!!)
        }
        // The two discount rates are non-null doubles written without flags, with rowState written
        // between them in the order the constructor declares.
        parcel.writeDouble(mDiscountOtsPrice)
        if (rowState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rowState!!)
        }
        parcel.writeDouble(mDiscountTaPrice)
        parcel.writeString(packageId)
        if (maxItemChoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxItemChoice!!)
        }
        if (minItemChoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minItemChoice!!)
        }
        if (mPickChoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mPickChoice!!)
        }
        if (itemOrdered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemOrdered!!)
        }
        parcel.writeString(mNote)
        if (mType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mType!!)
        }
        if (mTimeSaleDateWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mTimeSaleDateWeek!!)
        }
        // mTimeSaleHourDay is a Long, so its value is written with writeLong. The reader must use
        // readLong here rather than readInt, or every later field would be misaligned.
        if (mTimeSaleHourDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mTimeSaleHourDay!!)
        }
        if (startHour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startHour!!)
        }
        if (endHour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endHour!!)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)

        if (dateTimeWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dateTimeWeek!!)
        }

        // A null combo list writes only the 0 flag. Otherwise the flag, then the size, then each
        // ComboDetail's own parcel data follow, so an empty list is written as 1, 0 and comes back
        // empty rather than null.
        if (comboDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comboDetails!!.size)
            comboDetails!!.forEach { it.writeToParcel(parcel, 0) }
        }

        // subItem, mTopping and mParent cannot be null, so each is written as its size followed by
        // each child's full recursive parcel data, including that child's nested lists.
        parcel.writeInt(subItem.size)
        subItem.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeInt(mTopping.size)
        mTopping.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeInt(mParent.size)
        mParent.forEach { it.writeToParcel(parcel, 0) }
    }

    // Returning 0 marks no special contents, such as file descriptors, in this item's parcel data.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives DmItem the static CREATOR field that Android looks up
    // when it unparcels a DmItem. The constructor's nested reads also call createFromParcel on it
    // for sub-items, toppings and parents.
    companion object CREATOR : Parcelable.Creator<DmItem> {
        /**
         * Delegates to the private Parcel constructor, which consumes exactly the values
         * writeToParcel produced for one item and its nested children.
         */
        override fun createFromParcel(parcel: Parcel): DmItem {
            return DmItem(parcel)
        }

        /**
         * Returns a nullable array of the requested size for Parcel to fill when it reads arrays
         * of DmItem.
         */
        override fun newArray(size: Int): Array<DmItem?> {
            return arrayOfNulls(size)
        }
    }
}
