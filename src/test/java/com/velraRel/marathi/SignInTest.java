package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.ui.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void theCodeThatTheServerPrintedSignsIn() throws Exception {
        String token = TestServer.signIn("reader@example.com");
        assertFalse(token.isEmpty());
        assertEquals(true, PreferenceStore.isLoggedIn(RuntimeEnvironment.getApplication()));
        System.out.println("vm " + System.getProperty("java.vm.name"));
    }
}
