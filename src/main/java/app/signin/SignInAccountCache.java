/*
 * Keeps one lazily created instance, built under a static lock. Its getSignInAccount reads an
 * account id under "defaultGoogleSignInAccount", then reads the entry stored under
 * "googleSignInAccount:" plus that id, each read taking a per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import g2.n_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Reads the Google sign-in account stored in the Play services sign-in preferences.
 */
public class SignInAccountCache {
    private static final Lock instanceLock = new ReentrantLock();
    private static SignInAccountCache instance;
    private final SharedPreferences preferences;
    private final Lock lock = new ReentrantLock();

    SignInAccountCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInAccountCache getInstance(Context context) {
        n_2.f(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Keeps the application context, so the first caller creates the instance and
                // contexts passed later are ignored.
                instance = new SignInAccountCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    protected final String readString(String key) {
        lock.lock();
        try {
            // Returns null when the key is absent.
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    private static final String buildKey(String str, String str2) {
        // With prefix "googleSignInAccount" and id "abc", the key is "googleSignInAccount:abc".
        return str + ":" + str2;
    }


    public GoogleSignInAccount getSignInAccount() {
        GoogleSignInAccount googleSignInAccount = null;
        String default_account = this.readString("defaultGoogleSignInAccount");
        // TextUtils.isEmpty treats null and "" alike, so a missing default id returns null without
        // a second read.
        if (!TextUtils.isEmpty(default_account)) {
            String string = this.readString(SignInAccountCache.buildKey("googleSignInAccount", default_account));
            if (string != null) {
                try {
                    // A JSONException from GoogleSignInAccount.m returns null, as does a missing
                    // entry.
                    return GoogleSignInAccount.m(string);
                } catch (JSONException jSONException) {
                    googleSignInAccount = null;
                }
            }
        }
        return googleSignInAccount;
    }
}
