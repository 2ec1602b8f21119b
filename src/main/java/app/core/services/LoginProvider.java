package app.core.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's saved login, in private SharedPreferences: the last user's name and password (for
 * offline login, and to prefill the form when remember-me is on) and whether a user is logged in.
 */
public class LoginProvider {
    private static final String PREFERENCES = "LoginProvider";
    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_PASSWORD = "Password";
    private static final String KEY_REMEMBER_ME = "RememberMe";
    private static final String KEY_USER_LOGGED = "UserLogged";

    private final SharedPreferences preferences;

    public LoginProvider(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The saved user name, or "" when none is saved. */
    public String GetUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    /** The saved password, or "" when none is saved. */
    public String GetPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public boolean IsRememberMe() {
        return preferences.getBoolean(KEY_REMEMBER_ME, false);
    }

    /** Forgets the saved user name, password and remember-me choice. */
    public void RemoveLocalLogin() {
        preferences.edit()
                .remove(KEY_USER_NAME)
                .remove(KEY_PASSWORD)
                .remove(KEY_REMEMBER_ME)
                .commit();
    }

    /**
     * True when a login is saved for this user name (surrounding spaces ignored, as the name is
     * saved trimmed) with exactly this password.
     */
    public boolean IsLocalLoginExist(String userName, String password) {
        String savedUser = preferences.getString(KEY_USER_NAME, null);
        String savedPassword = preferences.getString(KEY_PASSWORD, null);
        return savedUser != null && savedPassword != null && userName != null
                && savedUser.equals(userName.trim()) && savedPassword.equals(password);
    }

    /** Saves the login for offline use and to prefill the login form next time. */
    public void SetLoginWithRememberMe(String userName, String password) {
        save(userName, password, true);
    }

    /** Saves the login for offline use only; the login form is not prefilled. */
    public void SetLocalLogin(String userName, String password) {
        save(userName, password, false);
    }

    public void setUserLogged(boolean logged) {
        preferences.edit().putBoolean(KEY_USER_LOGGED, logged).commit();
    }

    /** Whether a user is logged in (set by setUserLogged); false on a fresh install. */
    public boolean IsUserLogged() {
        return preferences.getBoolean(KEY_USER_LOGGED, false);
    }

    private void save(String userName, String password, boolean rememberMe) {
        preferences.edit()
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_PASSWORD, password)
                .putBoolean(KEY_REMEMBER_ME, rememberMe)
                .commit();
    }
}
