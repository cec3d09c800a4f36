/*
 * Request creator that forwards session, path, parameters and callback unchanged to
 * Request.create; session and callback may be null.
 */
package app.core;

import org.json.JSONObject;

import androidx.annotation.Nullable;

public final class RequestFactory implements Sdk.RequestCreator {

    @Override
    public Request createRequest(@Nullable Session session, String path, JSONObject parameters, @Nullable Request.Callback callback) {
        return Request.create(session, path, parameters, callback);
    }

}
