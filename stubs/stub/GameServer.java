package stub;

import com.android.base.net.Host;

/**
 * Stand-in for the game's server (not a game server): answers each path the app calls with the
 * server's envelope {code, message, data} and data of the shape the caller declares.
 */
public class GameServer {

    static void register(StubServer server) {
        String host = java.net.URI.create(Host.API_TEST).getHost();
        server.on(host, request -> "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
    }
}
