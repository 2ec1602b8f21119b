/*
 * No-argument callback the updaters call after saving server data locally.
 */
package com.syvanor.field.appupdator;

public interface DefaultResponse {
    void getResponse();
}
