/*
 * Resolves the base URLs of several backend groups (business API, middle API, H5 pages, data
 * reporting, ZM) from one process-wide environment string. setCurrentEnv must run before any other
 * method, because currentEnv starts null and switching on a null String or calling equals on it
 * throws NullPointerException. Each resolver sends any name it does not list, such as release, to
 * its production constant, so an unknown value falls back to production instead of failing.
 */
package com.android.base.net;

public class Host {
    public static final String ENV_DEBUG = "debug";
    public static final String ENV_DEV = "dev";
    public static final String ENV_TEST = "_test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_PRODUCTION_AD_LOG = "productionAdLog";
    public static final String ENV_PRODUCTION_CHECK = "production_check";
    public static final String ENV_RELEASE = "release";
    public static String currentEnv;

    /**
     * debug, _test and dev share the dev business host, and staging has its own. production,
     * productionAdLog and every other name, e.g. production_check, get the production host. Java
     * matches case labels by value, not position, so staging still reaches its own return even
     * though default appears above it.
     */
    public static String api() {
        switch (currentEnv) {
            case ENV_PRODUCTION:
            case ENV_PRODUCTION_AD_LOG:
            default:
                return API_PRODUCTION;
            case ENV_STAGING:
                return API_STAGING;
            case ENV_DEBUG:
            case ENV_TEST:
            case ENV_DEV:
                return API_DEV;
        }
    }

    /**
     * Unlike api(), debug has no case here, so it reaches API_HIT_PRODUCTION through default,
     * while test, staging and dev each pick their own reporting URL.
     */
    public static String apiHit() {
        switch (currentEnv) {
            case ENV_PRODUCTION_AD_LOG:
            case ENV_PRODUCTION_CHECK:
            case ENV_PRODUCTION:
            default:
                return API_HIT_PRODUCTION;
            case ENV_TEST:
                return API_HIT_TEST;
            case ENV_STAGING:
                return API_HIT_STAGING;
            case ENV_DEV:
                return API_HIT_DEV;
        }
    }

    /**
     * Here _test gets its own middle host instead of sharing the dev one. The default branch
     * returns the same value that production and productionAdLog return explicitly.
     */
    public static String apiMiddle() {
        switch (currentEnv) {
            case ENV_PRODUCTION:
            case ENV_PRODUCTION_AD_LOG:
                return API_PRODUCTION_MIDDLE;
            case ENV_STAGING:
                return API_STAGING_MIDDLE;
            case ENV_TEST:
                return API_TEST_MIDDLE;
            case ENV_DEBUG:
            case ENV_DEV:
                return API_DEV_MIDDLE;
            default:
                return API_PRODUCTION_MIDDLE;
        }
    }

    /**
     * Same mapping as apiMiddle(), applied to the H5 constants.
     */
    public static String apiFE() {
        switch (currentEnv) {
            case ENV_PRODUCTION:
            case ENV_PRODUCTION_AD_LOG:
                return API_PRODUCTION_FE;
            case ENV_STAGING:
                return API_STAGING_FE;
            case ENV_TEST:
                return API_TEST_FE;
            case ENV_DEBUG:
            case ENV_DEV:
                return API_DEV_FE;
            default:
                return API_PRODUCTION_FE;
        }
    }

    /**
     * _test resolves to the ad variant API_ZM_TEST_AD. debug and productionAdLog have no case, so
     * both fall through default to the production ZM host.
     */
    public static String apiZMAD() {
        switch (currentEnv) {
            case ENV_STAGING:
                return API_ZM_STAGING;
            case ENV_TEST:
                return API_ZM_TEST_AD;
            case ENV_DEV:
                return API_ZM_DEV;
            case ENV_PRODUCTION:
            default:
                return API_ZM_PRODUCTION;
        }
    }


    /**
     * Turns the internal name into a plain label, e.g. "_test" becomes "test". debug,
     * productionAdLog, production_check and release are not listed, so they all report
     * "production".
     */
    public static String currentEnv() {
        switch (currentEnv) {
            case ENV_TEST:
                return "test";
            case ENV_DEV:
                return "dev";
            case ENV_STAGING:
                return "staging";
            case ENV_PRODUCTION:
            default:
                return "production";
        }
    }

    /**
     * No validation: a null is stored as given and makes every later resolver call throw.
     */
    public static void setCurrentEnv(String currentEnv) {
        Host.currentEnv = currentEnv;
    }

    public static boolean isTest() {
        // Staging does not count as a test env. This throws if currentEnv is null.
        return currentEnv.equals(ENV_DEBUG) || currentEnv.equals(ENV_TEST) || currentEnv.equals(ENV_DEV);
    }

    public static boolean isAdLog() {
        return currentEnv.equals(ENV_PRODUCTION_AD_LOG);
    }

    /**
     * Exact, case-sensitive match, like isAdLog(). Apart from this flag, production_check behaves
     * as production in every resolver above.
     */
    public static boolean isCheck() {
        return currentEnv.equals(ENV_PRODUCTION_CHECK);
    }


    // 中台接口
    public static final String API_PRODUCTION_MIDDLE = "https://bp-api.prodsite.example/";
    public static final String API_TEST_MIDDLE = "http://bp-api.devbox.example/";
    public static final String API_DEV_MIDDLE = "http://test-xwz.devbox.example/";
    /**
     * In this group and in the business and H5 groups below, the staging constant equals the
     * production one, so staging differs only in its reporting and ZM URLs.
     */
    public static final String API_STAGING_MIDDLE = "https://bp-api.prodsite.example/";

    // 业务接口
    public static final String API_PRODUCTION = "https://bp-api.prodsite.example/";
    public static final String API_TEST = "http://bp-api.devbox.example/";
    public static final String API_DEV = "http://bp-api.devbox.example/";
    public static final String API_STAGING = "https://bp-api.prodsite.example/";

    // H5接口
    public static final String API_PRODUCTION_FE = "https://h5app.prodsite.example/";
    public static final String API_TEST_FE = "http://www.devbox.example:8009/h5app/";
    public static final String API_DEV_FE = "http://www.devbox.example:8009/h5app/";
    public static final String API_STAGING_FE = "https://h5app.prodsite.example/";

    // 数据上报接口
    public static final String API_HIT_PRODUCTION = "http://dcs.prodsite.example/data/v1?project=mvp";
    /**
     * Reporting uses one host for every environment, and only the project query parameter changes:
     * test, dev and staging share the test project.
     */
    public static final String API_HIT_TEST = "http://dcs.prodsite.example/data/v1?project=test";
    public static final String API_HIT_DEV = "http://dcs.prodsite.example/data/v1?project=test";
    public static final String API_HIT_STAGING = "http://dcs.prodsite.example/data/v1?project=test";

    // ZM接口
    public static final String API_ZM_PRODUCTION = "https://xwz.prodsite.example/";
    public static final String API_ZM_TEST = "http://test-nap.devbox.example/nap-api/";
    public static final String API_ZM_TEST_AD = "http://test-tap.devbox.example/nap-api/";
    public static final String API_ZM_DEV = "http://192.168.100.220:8080/nap-api/";
    public static final String API_ZM_STAGING = "http://xwz-staging.prodsite.example/";

}
