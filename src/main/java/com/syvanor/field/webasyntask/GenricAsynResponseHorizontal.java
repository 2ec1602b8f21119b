/*
 * Callback that receives a ResponseParser result along with the object the caller supplied.
 */
package com.syvanor.field.webasyntask;

import mob.app.field.services.ResponseParser;

public interface GenricAsynResponseHorizontal <T>{
    void response(ResponseParser obj, T genericObj);
}
