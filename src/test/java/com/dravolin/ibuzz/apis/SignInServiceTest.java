/*
 * Checks sign-in through the app's ServiceGenerator and PlatformAuthenticationService. Before each
 * test a BackendStandIn is started and ServiceGenerator is pointed at its base URL; after the test
 * it is stopped. The test calls login with right and then wrong credentials and blocks for the
 * first result of each call.
 */
package com.dravolin.ibuzz.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dravolin.ibuzz.apis.interfaces.login.LoginApiResponse;
import com.dravolin.ibuzz.services.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import retrofit2.HttpException;

/** Sign-in through the app's own ServiceGenerator and service interface, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInServiceTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        // Must run before any createService call, so the services are built against this backend's
        // address.
        ServiceGenerator.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void rightCredentialsGiveATokenAndWrongOnesAreRefused() {
        LoginApiResponse ok = ServiceGenerator.createService(PlatformAuthenticationService.class,
                "parent1", "parent@123").login().toBlocking().first();
        // Right credentials must return a non-empty token and parent1's user id.
        assertFalse(ok.getToken().isEmpty());
        assertEquals("u1001", ok.getUserId());

        try {
            // toBlocking().first() rethrows the call's error, so a refused login arrives here as
            // an HttpException.
            ServiceGenerator.createService(PlatformAuthenticationService.class, "parent1", "wrong")
                    .login().toBlocking().first();
            fail("a wrong password was accepted");
        } catch (HttpException e) {
            // A wrong password must be refused with HTTP 401, not answered with an empty token.
            assertEquals(401, e.code());
        }
    }
}
