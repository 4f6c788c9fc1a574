// Stand-in for Facebook AccountKit (com.facebook.accountkit), a sign-in service that can't be had here.
// Written from FragmentLogin, which reads loginResult.error!!.errorType.message.
package com.facebook.accountkit;

import androidx.annotation.NonNull;

/** Why a sign-in failed. */
public final class AccountKitError {

    /** The kinds of failure the stand-in reports. */
    public enum Type {
        /** AccountKitActivity was started without a usable AccountKitConfiguration. */
        INITIALIZATION_ERROR("Initialization error: AccountKitActivity needs an AccountKitConfiguration");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        @NonNull
        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    /** Made by the stand-in's AccountKitActivity. */
    public AccountKitError(@NonNull Type errorType) {
        if (errorType == null) {
            throw new NullPointerException("errorType");
        }
        this.errorType = errorType;
    }

    @NonNull
    public Type getErrorType() {
        return errorType;
    }
}
