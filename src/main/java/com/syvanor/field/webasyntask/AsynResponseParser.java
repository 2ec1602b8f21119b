package com.syvanor.field.webasyntask;

import mob.app.field.services.ResponseParser;

/**
 * Callback of the request tasks in this package; called on the main thread, and only for a
 * successful reply holding a JSON object.
 */
public interface AsynResponseParser {
    void response(ResponseParser result);
}
