package com;

/**
 * Reply row of the latest-app-version check: force_update / soft_update are "true" when the
 * installed version must / may be updated.
 */
public class VersionResponse {

    public String force_update;
    public String soft_update;
}
