// Stand-in for Facebook AccountKit (com.facebook.accountkit), a sign-in service that can't be had here.
// Written from FragmentLogin.onActivityResult, which reads this Parcelable from the extra
// "account_kit_log_in_result" and checks error, wasCancelled() and accessToken.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** The outcome of AccountKitActivity: an access token, an error, or a cancel. */
public final class AccountKitLoginResult implements Parcelable {

    private final AccessToken accessToken;
    private final AccountKitError error;
    private final boolean cancelled;

    /** Made by the stand-in's AccountKitActivity. */
    public AccountKitLoginResult(@Nullable AccessToken accessToken, @Nullable AccountKitError error,
            boolean cancelled) {
        this.accessToken = accessToken;
        this.error = error;
        this.cancelled = cancelled;
    }

    /** The token of a successful sign-in; null after an error or a cancel. */
    @Nullable
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** Why the sign-in failed; null when it did not fail. */
    @Nullable
    public AccountKitError getError() {
        return error;
    }

    /** True when the user left the sign-in without finishing it. */
    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken == null ? null : accessToken.getToken());
        dest.writeString(error == null ? null : error.getErrorType().name());
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            String token = in.readString();
            String errorType = in.readString();
            boolean cancelled = in.readInt() != 0;
            return new AccountKitLoginResult(
                    token == null ? null : new AccessToken(token),
                    errorType == null ? null : new AccountKitError(AccountKitError.Type.valueOf(errorType)),
                    cancelled);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
