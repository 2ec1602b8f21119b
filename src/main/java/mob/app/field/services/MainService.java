package mob.app.field.services;

import android.content.Intent;
import android.os.IBinder;

import app.core.base.BaseService;

import com.syvanor.field.webasyntask.CheckoutConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.SaleConnGetReqAsyResParser;

import mob.app.eisd.quiz.QuizDBLayer;

/**
 * Background service of the app. While it runs, Current gives the offline-sync tasks and the
 * dynamic screens a context with the app's database; each start command re-sends the check-outs
 * and sales stored offline when a network is available.
 */
public class MainService extends BaseService {

    public static MainService Current = null;
    /**
     * The quiz store; it works on the open database, so it is usable whether or not the service
     * runs.
     */
    public static QuizDBLayer qdb = new QuizDBLayer();

    @Override
    public void onCreate() {
        super.onCreate(); // registers this service (Invoke) and loads the saved login
        // Same database as the activities, so the service sees the rows they stored offline.
        EnableLocalDatabase("MyyDbb00166", 81);
        Current = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isNetworkAvailable()) {
            new CheckoutConnGetReqAsyResParser().execute();
            new SaleConnGetReqAsyResParser().execute();
        }
        return START_STICKY;
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Current == this)
            Current = null;
    }
}
