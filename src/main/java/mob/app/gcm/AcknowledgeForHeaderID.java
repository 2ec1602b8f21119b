package mob.app.gcm;

import android.os.AsyncTask;

import mob.app.field.services.Parser;
import mob.app.field.services.WebService;

/**
 * Tells the server that the push message with this HeaderID is stored on the phone, so that the
 * next refresh does not deliver it again.
 */
public class AcknowledgeForHeaderID extends AsyncTask<Void, Void, Void> {
    private final String headerId;

    public AcknowledgeForHeaderID(String headerId) {
        this.headerId = headerId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Parser.parserGET(new WebService().acknowledgeInboxMessage(headerId));
        return null;
    }
}
