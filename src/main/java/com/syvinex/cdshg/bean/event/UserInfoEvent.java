/*
 * Wraps one empty marker class whose type alone signals the event.
 */
package com.syvinex.cdshg.bean.event;

public interface UserInfoEvent {
    class UpdateSuccess{

    }
}
