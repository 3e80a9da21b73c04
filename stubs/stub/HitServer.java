package stub;

import com.android.base.net.Host;

/**
 * Stand-in for the data service (the host of Host.apiHit()) that takes the app's events (HHit,
 * ErrorLog); StubServer records each one.
 */
public class HitServer {

    static void register(StubServer server) {
        server.on(java.net.URI.create(Host.API_HIT_TEST).getHost(), request -> "{\"code\":0}");
    }
}
