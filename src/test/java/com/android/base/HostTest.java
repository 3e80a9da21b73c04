/*
 * Checks that each environment name selects the expected set of base URLs and flags. all()
 * switches Host's global environment, then joins every host getter with currentEnv and isTest into
 * one string, so a single assertEquals compares a whole environment. The environment is static
 * state that other tests read, so restore() sets it back to ENV_TEST after each test.
 */
package com.android.base;

import static org.junit.Assert.assertEquals;

import com.android.base.net.Host;

import org.junit.After;
import org.junit.Test;

public class HostTest {

    @After
    public void restore() {
        Host.setCurrentEnv(Host.ENV_TEST);
    }

    /**
     * The order is fixed: api, apiHit, apiMiddle, apiFE, apiZMAD, then the environment name and
     * isTest. Each expected string follows that order.
     */
    private static String all(String env) {
        Host.setCurrentEnv(env);
        return String.join(" ", Host.api(), Host.apiHit(), Host.apiMiddle(), Host.apiFE(), Host.apiZMAD(),
                Host.currentEnv(), "" + Host.isTest());
    }

    @Test
    public void everyEnvMapsToItsHosts() {
        assertEquals("https://bp-api.prodsite.example/ http://dcs.prodsite.example/data/v1?project=mvp "
                + "https://bp-api.prodsite.example/ https://h5app.prodsite.example/ https://xwz.prodsite.example/ "
                + "production false", all(Host.ENV_PRODUCTION));
        assertEquals("http://bp-api.devbox.example/ http://dcs.prodsite.example/data/v1?project=test "
                + "http://bp-api.devbox.example/ http://www.devbox.example:8009/h5app/ "
                + "http://test-tap.devbox.example/nap-api/ test true", all(Host.ENV_TEST));
        assertEquals("http://bp-api.devbox.example/ http://dcs.prodsite.example/data/v1?project=test "
                + "http://test-xwz.devbox.example/ http://www.devbox.example:8009/h5app/ "
                + "http://192.168.100.220:8080/nap-api/ dev true", all(Host.ENV_DEV));
        assertEquals("https://bp-api.prodsite.example/ http://dcs.prodsite.example/data/v1?project=test "
                + "https://bp-api.prodsite.example/ https://h5app.prodsite.example/ "
                + "http://xwz-staging.prodsite.example/ staging false", all(Host.ENV_STAGING));
        // debug: dev API, production reporting and ZM, reported as production
        assertEquals("http://bp-api.devbox.example/ http://dcs.prodsite.example/data/v1?project=mvp "
                + "http://test-xwz.devbox.example/ http://www.devbox.example:8009/h5app/ "
                + "https://xwz.prodsite.example/ production true", all(Host.ENV_DEBUG));
        // Unknown names and the production-check environment resolve to the same hosts and flags
        // as production. Only isCheck tells the check environment apart.
        assertEquals(all(Host.ENV_PRODUCTION), all("unknown"));
        assertEquals(all(Host.ENV_PRODUCTION), all(Host.ENV_PRODUCTION_CHECK));
        Host.setCurrentEnv(Host.ENV_PRODUCTION_CHECK);
        assertEquals(true, Host.isCheck());
    }
}
