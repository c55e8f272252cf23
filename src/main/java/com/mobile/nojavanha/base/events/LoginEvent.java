/*
 * Event that carries one boolean login flag, which is set by the constructor and can be changed
 * later through the setter.
 */
package com.mobile.nojavanha.base.events;

public class LoginEvent {

    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
