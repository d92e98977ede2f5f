/*
 * Robolectric tests of the app's startup, its stored user and one network call. Robolectric builds
 * the application from the manifest, and TestApp, given earlier, points the server setting at a
 * local BackendServer before App starts, so getCommonData's answer comes from that local server.
 * The user test saves through UserManager, nulls its sUser field, and reads back, so the read
 * cannot come from that field.
 */
package com.ixvitix.lovechat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixvitix.lovechat.TestSupport;
import com.ixvitix.lovechat.bean.CommonDataBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;

import com.yeahlead.lib_network.exception.HttpManagerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appBootsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getApp());
    }

    @Test
    public void savedUserIsReadBackAfterTheCachesAreDropped() throws Exception {
        // Gson parses leniently here, so the unquoted names and the value Ann are accepted.
        UserManager.saveUser(new Gson().fromJson("{userBaseInfoVo:{id:42,name:Ann}}", UserDetailsBean.class));

        // Looked up by name through reflection, so renaming sUser makes this line throw
        // NoSuchFieldException.
        Field cache = UserManager.class.getDeclaredField("sUser");
        cache.setAccessible(true);
        // The null target works only because sUser is static.
        cache.set(null, null);

        UserDetailsBean read = UserManager.getUserFormLocal();
        assertEquals(42, read.userBaseInfoVo.id);
        assertEquals("Ann", read.userBaseInfoVo.name);
        UserManager.clearUser();
        assertNull(UserManager.getUserFormLocal());
    }

    @Test
    public void apiServiceReachesTheHostTheSettingNames() {
        // A one-element array lets the anonymous callback store its result, because a captured
        // local variable cannot be reassigned.
        CommonDataBean[] result = new CommonDataBean[1];
        RequestManager.getCommonData(new RequestManager.RequestManagerCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean data) {
                result[0] = data;
            }

            @Override
            public void onFailure(HttpManagerException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        TestSupport.waitFor(() -> result[0] != null);
        assertNotNull(result[0].customerIMID);
    }
}
