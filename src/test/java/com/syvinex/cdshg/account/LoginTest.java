package com.syvinex.cdshg.account;

import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.manager.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void memberLogsInWithNumberAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_user);
        type(login, R.id.userEt, "100001");
        type(login, R.id.pwdEt, "abc123");
        click(login, R.id.tv_bind);
        waitFor("login", UserManager.INSTANCE::isLogin);
        assertEquals("张明", UserManager.INSTANCE.getUser().getUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
