/*
 * Holds one member's profile, login, wallet and role data as JSON-keyed fields, and flattens it
 * into an Android Parcel and rebuilds it from one. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the same sequence.
 * Nullable Longs, the Boolean and the two role lists are each preceded by an Int presence flag,
 * which the reader checks before it reads the value. Adding, removing or reordering a field means
 * changing both methods and the positional constructor call at the end of the reader together.
 */
package com.norrevik.appbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Each
 * SerializedName gives the JSON key for its property. roleBrands is the only val; all other
 * properties can be reassigned after construction.
 */
data class Member(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("fullname")
    var fullname: String? = null,

    @SerializedName("phone_number")
    var phoneNumber: String? = null,

    @SerializedName("phone_country_prefix")
    var phoneCountryPrefix: String? = null,

    @SerializedName("phone_national_number")
    var phoneNationalNumber: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("birthday")
    var birthday: Long? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("facebook_id")
    var facebookId: String? = null,

    @SerializedName("google_id")
    var googleId: String? = null,

    @SerializedName("company_id")
    var companyId: String? = null,

    @SerializedName("facebook_profile_image_url")
    var facebookProfileImageUrl: String? = null,

    @SerializedName("google_profile_image_url")
    var googleProfileImageUrl: String? = null,

    @SerializedName("roles")
    var roles: List<String>? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("account_kit_token")
    var accountKitToken: String? = null,

    @SerializedName("data")
    var data: String? = null,

    @SerializedName("type_login")
    var typeLogin: String? = null,

    @SerializedName("value")
    var value: Long? = null,

    @SerializedName("wallet_id")
    var walletId: String? = null,

    @SerializedName("wallet_fullname")
    var walletFullname: String? = null,

    @SerializedName("wallet_phone")
    var walletPhone: String? = null,

    @SerializedName("point_name")
    var pointName: String? = null,

    @SerializedName("device_type")
    var deviceType: String? = null,

    @SerializedName("role")
    var role: String? = null,

    @SerializedName("wallet_token")
    var walletToken: WalletToken? = null,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("user_token")
    var userToken: String? = null,

    @SerializedName("profile_image_url")
    var profileImageUrl: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("confirm_password")
    var confirmPassword: String? = null,

    @SerializedName("old_password")
    var oldPassword: String? = null,

    @SerializedName("role_brands")
    val roleBrands: ArrayList<RoleBrands>? = null,

    @SerializedName("role_points")
    var role_points: ArrayList<RolePoint>? = null

): Parcelable {
    // Returns 0 because nothing written into the parcel is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes strings directly, since Parcel.writeString accepts null. The other nullable values
    // need explicit markers so the reader knows whether a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fullname)
        dest.writeString(phoneNumber)
        dest.writeString(phoneCountryPrefix)
        dest.writeString(phoneNationalNumber)
        dest.writeString(email)
        dest.writeString(description)
        dest.writeString(gender)
        // A null birthday writes the single Int 0. A set value, for example 86400000, writes 1 and
        // then the Long, so the reader consumes one Int in the null case and an Int plus a Long
        // otherwise.
        if (birthday != null) {
            dest.writeInt(1)
            dest.writeLong(birthday!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(address)
        // The Boolean costs two Ints when present: true gives 1,1, false gives 1,0, and null gives
        // a lone 0. The reader decodes this three-way state.
        if (active != null) {
            dest.writeInt(1)
            dest.writeInt(if (active!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(facebookId)
        dest.writeString(googleId)
        dest.writeString(companyId)
        dest.writeString(facebookProfileImageUrl)
        dest.writeString(googleProfileImageUrl)
        // writeStringList encodes a null list itself, so no separate flag is written. The reader
        // restores it with createStringArrayList, which yields null for that case.
        dest.writeStringList(roles)
        dest.writeString(token)
        dest.writeString(accessToken)
        dest.writeString(accountKitToken)
        dest.writeString(data)
        dest.writeString(typeLogin)
        if (value != null) {
            dest.writeInt(1)
            dest.writeLong(value!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(walletId)
        dest.writeString(walletFullname)
        dest.writeString(walletPhone)
        dest.writeString(pointName)
        dest.writeString(deviceType)
        dest.writeString(role)
        // Goes through Java serialization, so WalletToken has to be Serializable. A null value is
        // written too and comes back as null from readSerializable.
        dest.writeSerializable(walletToken)
        dest.writeString(userId)
        dest.writeString(userToken)
        dest.writeString(profileImageUrl)
        dest.writeString(password)
        dest.writeString(confirmPassword)
        dest.writeString(oldPassword)
        // Layout is flag, count, then each element's own parcel body written with flags 0. Two
        // brands, for example, produce 1, 2, brand0, brand1, and an absent list produces just 0.
        if (roleBrands != null) {
            dest.writeInt(1)
            val size = roleBrands.size
            dest.writeInt(size)
            for (i in 0 until size) {
                roleBrands[i].writeToParcel(dest,0)
            }
        } else {
            dest.writeInt(0)
        }
        // Uses the same flag, count and elements layout as roleBrands. role_points is a var, so
        // the null check does not smart-cast it and !! is needed.
        if (role_points != null) {
            dest.writeInt(1)
            val size = role_points!!.size
            dest.writeInt(size)
            for (i in 0 until size) {
                role_points!![i].writeToParcel(dest,0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up by that name
         * when it unparcels a Member.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Member> {
            // Reads the fields in the same order and with the same null markers as writeToParcel
            override fun createFromParcel(source: Parcel): Member {
                // The writer always writes the non-null id string at this position, so the !!
                // holds for parcels produced by writeToParcel.
                val id = source.readString()!!
                val fullname = source.readString()
                val phoneNumber = source.readString()
                val phoneCountryPrefix = source.readString()
                val phoneNationalNumber = source.readString()
                val email = source.readString()
                val description = source.readString()
                val gender = source.readString()
                // Reads the presence flag first; the Long is read only when the flag is non-zero.
                val birthday = if (source.readInt() != 0) source.readLong() else null
                val address = source.readString()
                // Reads a second Int only when the first is non-zero, and maps it back to true or
                // false.
                val active = if (source.readInt() != 0) source.readInt() != 0 else null
                val facebookId = source.readString()
                val googleId = source.readString()
                val companyId = source.readString()
                val facebookProfileImageUrl = source.readString()
                val googleProfileImageUrl = source.readString()
                val roles: List<String>? = source.createStringArrayList()
                val token = source.readString()
                val accessToken = source.readString()
                val accountKitToken = source.readString()
                val data = source.readString()
                val typeLogin = source.readString()
                val value = if (source.readInt() != 0) source.readLong() else null
                val walletId = source.readString()
                val walletFullname = source.readString()
                val walletPhone = source.readString()
                val pointName = source.readString()
                val deviceType = source.readString()
                val role = source.readString()
                // The cast to a nullable type lets a null written by writeSerializable pass
                // through without an exception.
                val walletToken = source.readSerializable() as WalletToken?
                val userId = source.readString()
                val userToken = source.readString()
                val profileImageUrl = source.readString()
                val password = source.readString()
                val confirmPassword = source.readString()
                val oldPassword = source.readString()
                // Reads the count and then exactly that many element bodies, keeping the parcel
                // position aligned for the rolePoints block that follows.
                val roleBrands: ArrayList<RoleBrands>? = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val list = ArrayList<RoleBrands>(size)
                    for (i in 0 until size) {
                        // Fetches RoleBrands' static CREATOR by reflection; get(null) works only
                        // because the field is static. Each element is built from the parcel's
                        // current position.
                        list.add((RoleBrands::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(source) as RoleBrands)
                    }
                    list
                } else {
                    null
                }
                // Decodes the same flag, count and elements layout, calling RolePoint's CREATOR
                // directly instead of by reflection.
                val rolePoints: ArrayList<RolePoint>? = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val list = ArrayList<RolePoint>(size)
                    for (i in 0 until size) {
                        list.add(RolePoint.CREATOR.createFromParcel(source))
                    }
                    list
                } else {
                    null
                }
                // The arguments are positional, so they must follow the constructor's parameter
                // order. They happen to match the parcel order here as well.
                return Member(id, fullname, phoneNumber, phoneCountryPrefix, phoneNationalNumber, email, description,
                        gender, birthday, address, active, facebookId, googleId, companyId, facebookProfileImageUrl,
                        googleProfileImageUrl, roles, token, accessToken, accountKitToken, data, typeLogin, value,
                        walletId, walletFullname, walletPhone, pointName, deviceType, role, walletToken, userId,
                        userToken, profileImageUrl, password, confirmPassword, oldPassword, roleBrands, rolePoints)
            }

            // Supplies a null-filled array of the requested size, as Parcelable.Creator requires
            // for typed-array reads.
            override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
        }
    }
}
