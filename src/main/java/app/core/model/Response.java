package app.core.model;

import linq.ArrayList;

/**
 * The server's reply envelope: {status, errormsg, msg, Message, data:[...]}.
 */
public class Response {
    /** "success", "true" or "err", compared ignoring case. */
    public String status;
    public String errormsg;
    public String msg;
    public Object Message;
    /** The rows of the reply, converted to the requested type when one was given. */
    public ArrayList data;
}
