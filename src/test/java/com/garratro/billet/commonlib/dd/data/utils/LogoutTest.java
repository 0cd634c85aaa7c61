package com.garratro.billet.commonlib.dd.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.AuthRig;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.CredentialsRepoImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.CountryCityMapper;
import app.lanratia.RetrofitCommonModule;
import appeal.AppealApi;
import appeal.NetworkResult;
import auth.AuthResult;
import stubs.backend.BackendServer;

/**
 * J9 log-out: the call ActivityBase.clearUserData makes (AppealApi.logout, as ServiceModule builds
 * it on the bearer stack) ends the session on the server, so its token is refused afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private AuthRig rig;
    private CredentialsRepoImpl creds;
    private AppealApi remote;

    @Before
    public void signIn() throws Exception {
        rig = new AuthRig();
        AuthResult token = AuthRig.await(c -> rig.tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, null, c));
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        creds = new CredentialsRepoImpl(rig.context);
        creds.setQuery(BackendServer.DEMO_LOGIN);
        creds.setTitle(((AuthResult.TokenSuccess) token).getToken());
        remote = ServiceModule.INSTANCE.provideMessageBus(
                ServiceModule.INSTANCE.provideUserApi(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(rig.config,
                        RetrofitCommonModule.INSTANCE.createLoggingInterceptor(rig.config, rig.settings, new CountryCityMapper()),
                        rig.settings, rig.tokens, creds, new MessageBusImpl(false))),
                rig.connectivity, rig.config, creds);
    }

    @After
    public void stop() {
        if (rig != null) rig.stop();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        NetworkResult<?> out = AuthRig.await(c -> remote.logout(c));
        assertEquals(new NetworkResult.SuccessResult<>(true), out);

        NetworkResult<?> again = AuthRig.await(c -> remote.logout(c));
        assertTrue(String.valueOf(again), again instanceof NetworkResult.ErrorResult);
    }
}
