// Stand-in for Facebook AccountKit's sign-in screen (com.facebook.accountkit.ui), a sign-in service that
// can't be had here (the served account-kit-sdk needs the old support library). Written from
// FragmentLogin: started with an AccountKitConfiguration under ACCOUNT_KIT_ACTIVITY_CONFIGURATION, it
// asks for a Vietnamese phone number and returns an AccountKitLoginResult under the extra
// "account_kit_log_in_result" holding the token "akstub-84-<nationalNumber>-<4 hex digits>"; back
// returns a cancelled result. Views are built in code (no resources). Declare it in the manifest.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

import java.security.SecureRandom;
import java.util.Locale;

/** Asks for a phone number and returns an access token for it. */
public class AccountKitActivity extends Activity {

    /** The Intent extra holding the AccountKitConfiguration. */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";

    /** What a successful sign-in returns. */
    public enum ResponseType {
        /** An access token. */
        TOKEN
    }

    /** The extra FragmentLogin reads the result from. */
    private static final String RESULT_KEY = "account_kit_log_in_result";
    /** Vietnam's country calling code; the only country this stand-in signs in. */
    private static final String COUNTRY_PREFIX = "84";
    private static final int MIN_NATIONAL_DIGITS = 8;
    private static final int MAX_NATIONAL_DIGITS = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private EditText phoneInput;

    @Override
    @SuppressWarnings("deprecation") // getParcelableExtra(String, Class) needs API 33
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable extra = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        if (!(extra instanceof AccountKitConfiguration)) {
            finishWith(RESULT_CANCELED, new AccountKitLoginResult(null,
                    new AccountKitError(AccountKitError.Type.INITIALIZATION_ERROR), false));
            return;
        }
        // Leaving by back (or any way but OK) hands back a cancelled result.
        setResult(RESULT_CANCELED, resultIntent(new AccountKitLoginResult(null, null, true)));
        setContentView(buildViews((AccountKitConfiguration) extra));
    }

    private View buildViews(AccountKitConfiguration configuration) {
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Nhập số điện thoại của bạn");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView prefix = new TextView(this);
        prefix.setText("+" + COUNTRY_PREFIX);
        prefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        prefix.setPadding(0, 0, dp(8), 0);
        row.addView(prefix);
        phoneInput = new EditText(this);
        phoneInput.setHint("Số điện thoại");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setSingleLine(true);
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        row.addView(phoneInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row);

        Button ok = new Button(this);
        ok.setText("OK");
        SkinManager skin = configuration.skinManager();
        if (skin != null) {
            ok.setBackgroundTintList(ColorStateList.valueOf(skin.primaryColor()));
            ok.setTextColor(Color.WHITE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        root.addView(ok);
        return root;
    }

    private void submit() {
        String national = nationalNumber(phoneInput.getText().toString());
        if (national == null) {
            phoneInput.setError("Số điện thoại không hợp lệ");
            return;
        }
        // The token is made on the device from the number and 16 random bits. AccountKit instead
        // confirms the number with an SMS code and gets the token from its servers.
        String token = "akstub-" + COUNTRY_PREFIX + "-" + national + "-"
                + String.format(Locale.US, "%04x", RANDOM.nextInt(0x10000));
        finishWith(RESULT_OK, new AccountKitLoginResult(new AccessToken(token), null, false));
    }

    /**
     * The national number of a typed Vietnamese number: separators dropped, a leading "+84" or "0084"
     * or one leading 0 removed. Null unless 8 to 10 digits remain, the first not 0.
     */
    static String nationalNumber(String typed) {
        String number = typed.replaceAll("[\\s\\-.()]", "");
        if (number.startsWith("+" + COUNTRY_PREFIX)) {
            number = number.substring(1 + COUNTRY_PREFIX.length());
        } else if (number.startsWith("00" + COUNTRY_PREFIX)) {
            number = number.substring(2 + COUNTRY_PREFIX.length());
        } else if (number.startsWith("0")) {
            number = number.substring(1);
        }
        if (number.length() < MIN_NATIONAL_DIGITS || number.length() > MAX_NATIONAL_DIGITS
                || !number.matches("[1-9][0-9]*")) {
            return null;
        }
        return number;
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, resultIntent(result));
        finish();
    }

    private static Intent resultIntent(AccountKitLoginResult result) {
        return new Intent().putExtra(RESULT_KEY, result);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
