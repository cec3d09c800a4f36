package app.core;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK core's request: what a request holds; no server sends it here.
 */
public final class Request {

    public interface Callback {
    }

    public final Session session;
    public final String path;
    public final JSONObject parameters;
    public final Callback callback;

    private Request(Session session, String path, JSONObject parameters, Callback callback) {
        this.session = session;
        this.path = path;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static Request create(Session session, String path, JSONObject parameters, Callback callback) {
        return new Request(session, path, parameters, callback);
    }
}
