/*
 * Immutable event carrying a login state code. The no-argument constructor captures UserManager's
 * current state at the moment of creation.
 */
package com.syvinex.cdshg.bean.event;

import com.syvinex.cdshg.manager.UserManager;

public class LoginStateChangeEvent {
    public LoginStateChangeEvent() {
        this(UserManager.INSTANCE.getCurrentState());
    }

    public LoginStateChangeEvent(int state) {
        this.state = state;
    }

    private final int state;

    public int getState() {
        return state;
    }
}
