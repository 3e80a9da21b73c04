package stub;

import com.android.base.net.Host;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server (not a game server): answers each path the app calls with the
 * server's envelope {code, message, data} and data of the shape the caller declares; other paths 404.
 */
public class GameServer {

    /**
     * Each data shape and the paths (GET query or POST form) answered with it.
     */
    private static final String[][] DATA = {
            {"{}", "shua-video/app/common shua-video/invite/shareUrl bp/user/uploadLbs shua-plant/user/getDecList"
                    + " shua-plant/user/getRateList shua-plant/user/rateDetail shua-plant/user/exchangeTicket"
                    + " shua-plant/rank/water/Message shua-plant/rank/reward/win shua-plant/user/water/details"
                    + " shua-plant/version/check shua-plant/user/message shua-plant/invite/shareUrl"
                    + " shua-plant/fruit/order/page shua-plant/get/shop/address shua-plant/earningsPage/pageDetail"
                    + " shua-plant/partner/earningsDetail shua-plant/friend/invitePage shua-plant/friend/submitBound"
                    + " shua-plant/lucky/feed shua-plant/lucky/award/message shua-plant/cooperation/cash/page"
                    + " shua-plant/fruit/shop shua-plant/master/info shua-plant/cooperation/data"
                    + " shua-plant/get/user/address shua-plant/friend/myPrenticeList shua-plant/cooperation/invite/task"
                    + " shua-plant/shop/produce shua-plant/fix/trouble shua-plant/ad/video/speed"
                    + " shua-plant/speed/fast/produce shua-plant/receive/plane/reward"},
            {"[{},{}]", "shua-video/banner/list shua-video/myPage/kingkong shua-plant/cash/record shua-plant/shai/order"
                    + " shua-plant/shai/orders shua-plant/earningsPage/contributeRecordList"
                    + " shua-plant/friend/myDiscipleList shua-plant/cooperation/record shua-plant/cooperation/cash/record"
                    + " api/news/"},
            {"20", "shua-plant/water/outline/income shua-plant/water/double/reward shua-plant/app/redBag"
                    + " shua-plant/add/outline/gold shua-plant/cash/double/reward shua-plant/gold/double/reward"
                    + " shua-plant/lucky/get/reward shua-plant/get/video/water"},
            {"\"done\"", "shua-plant/quit/notice shua-plant/task/business/finish shua-plant/garden/cash"
                    + " shua-plant/insert/shop/address shua-plant/record/quit shua-plant/friend/bound"
                    + " shua-plant/insert/user/address shua-plant/cooperation/invite/reward shua-plant/cooperation/cash"},
            {"true", "walk/task/open/systemMessage"},
            {"{\"type\":2,\"value\":30}", "shua-plant/receive/box"},
            {"{\"multiAdDistance\":6}", "shua-plant/app/common"},
    };

    private static final Map<String, String> data = new HashMap<>();
    private static final Map<String, String> next = new ConcurrentHashMap<>();

    static {
        for (String[] shape : DATA) {
            for (String path : shape[1].split(" ")) data.put("/" + path, shape[0]);
        }
    }

    /**
     * The next request for path gets body (a whole response, e.g. an error envelope) instead.
     */
    public static void answer(String path, String body) {
        next.put(path, body);
    }

    static void register(StubServer server) {
        server.on(URI.create(Host.api()).getHost(), request -> {
            String body = next.remove(request.path);
            if (body != null) return body;
            String shape = data.get(request.path);
            return shape == null ? null : "{\"code\":0,\"message\":\"ok\",\"data\":" + shape + "}";
        });
    }
}
