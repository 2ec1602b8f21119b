package app.core.base;

import android.app.Service;
import android.widget.Toast;

import java.util.Date;

import app.core.services.LoginProvider;
import app.core.sqllite.DataContext;
import app.core.utils.Message;

/**
 * Base of the app's background services. A subclass registers itself with {@link #Invoke} and
 * opens its database with {@link #EnableLocalDatabase} in onCreate.
 */
public abstract class BaseService extends Service {
    /** The running service, set by {@link #Invoke}. */
    public static BaseService service;

    public LoginProvider User;

    private DataContext db;

    /**
     * Hook for registering entity tables; nothing calls it.
     */
    public abstract void RegisterTableInfoForLocalDB();

    @Override
    public void onCreate() {
        super.onCreate();
        Invoke(this);
    }

    /**
     * Makes s the running service and loads the saved login.
     */
    public void Invoke(BaseService s) {
        service = s;
        User = new LoginProvider(s);
    }

    /**
     * Opens the SQLite store; {@link #getDataContextDb} returns it afterwards.
     */
    public void EnableLocalDatabase(String dbName, int version) {
        db = DataContext.open(this, dbName, version);
    }

    /**
     * The store opened by {@link #EnableLocalDatabase}, or null before that.
     */
    public DataContext getDataContextDb() {
        return db;
    }

    public boolean isNetworkAvailable() {
        return InnosolsActivity.isNetworkAvailable(this);
    }

    /**
     * Like isNetworkAvailable, and tells the user when offline. A service has no window for an
     * alert, so this shows a toast.
     */
    public boolean isNetworkFoundDialog() {
        if (isNetworkAvailable())
            return true;
        ShowToast(Message.NO_INTERNET_FOUND);
        return false;
    }

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Today as the day key, e.g. "2024-05-31".
     */
    public String GetCurrentDateInString() {
        return InnosolsActivity.format(new Date(), InnosolsActivity.DATE_FORMAT);
    }
}
