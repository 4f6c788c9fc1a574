// Stand-in for Facebook AccountKit (com.facebook.accountkit.ui), a sign-in service that can't be had
// here. Written from FragmentLogin: AccountKitConfigurationBuilder(LoginType, ResponseType),
// setUIManager(SkinManager), build(), then put in the Intent as a Parcelable extra.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** What AccountKitActivity asks for and how it looks; passed in its Intent. */
public final class AccountKitConfiguration implements Parcelable {

    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    /** Null when no SkinManager was set. */
    private final SkinManager skinManager;

    private AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType,
            SkinManager skinManager) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.skinManager = skinManager;
    }

    LoginType loginType() {
        return loginType;
    }

    AccountKitActivity.ResponseType responseType() {
        return responseType;
    }

    SkinManager skinManager() {
        return skinManager;
    }

    /** Builds an AccountKitConfiguration. */
    public static final class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private SkinManager skinManager;

        public AccountKitConfigurationBuilder(@NonNull LoginType loginType,
                @NonNull AccountKitActivity.ResponseType responseType) {
            if (loginType == null || responseType == null) {
                throw new NullPointerException("loginType and responseType are required");
            }
            this.loginType = loginType;
            this.responseType = responseType;
        }

        @NonNull
        public AccountKitConfigurationBuilder setUIManager(@NonNull SkinManager uiManager) {
            this.skinManager = uiManager;
            return this;
        }

        @NonNull
        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType, skinManager);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeInt(skinManager == null ? 0 : 1);
        if (skinManager != null) {
            dest.writeString(skinManager.skin().name());
            dest.writeInt(skinManager.primaryColor());
        }
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            LoginType loginType = LoginType.valueOf(in.readString());
            AccountKitActivity.ResponseType responseType = AccountKitActivity.ResponseType.valueOf(in.readString());
            SkinManager skinManager = null;
            if (in.readInt() != 0) {
                SkinManager.Skin skin = SkinManager.Skin.valueOf(in.readString());
                skinManager = new SkinManager(skin, in.readInt());
            }
            return new AccountKitConfiguration(loginType, responseType, skinManager);
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };
}
