/*
 * Sets up test users and their friendships through the server's HTTP API. Every request goes
 * through call, which form-encodes an optional token and key/value pairs, posts them and returns
 * the answer's data, throwing unless the answer's code is "1". register chains an SMS code
 * request, registration with that code, a login for the access token and a nickname edit; befriend
 * sends a request and has the other user accept it. Each instance holds the account, user id and
 * token that later calls need.
 */
package dorletec.com.friendmodule;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import intelligent.dorletec.com.host.Host;

/**
 * Arranges the stand-in's data for a test over its HTTP API, as other clients of the same server
 * would: fresh accounts (so tests sharing one stand-in do not meet each other's friends) and
 * friendships between them.
 */
public final class Accounts {
    public static final String PASSWORD = "123456";
    private static final AtomicInteger NEXT = new AtomicInteger();

    public final String account;
    public final String userId;
    public final String token;

    private Accounts(String account, String userId, String token) {
        this.account = account;
        this.userId = userId;
        this.token = token;
    }

    /** A newly registered user with this nick name. */
    public static Accounts register(String nickName) {
        // Makes "139" plus eight digits, e.g. time 1700000000123 ms times 10 is 17000000001230,
        // plus a counter of 1 gives 17000000001231, mod 100000000 gives 1231, so "13900001231";
        // the counter keeps registrations in the same millisecond apart.
        String mobile = String.format("139%08d", (System.currentTimeMillis() * 10 + NEXT.incrementAndGet()) % 100000000);
        call("/vcode/sendsms", null, "mobile", mobile);
        // The code is read back from the host's server only after sendsms, so the order of these
        // two calls matters.
        String id = call("/register/register", null, "mobile", mobile, "verCode", Host.server().smsCode(mobile),
                "password", PASSWORD, "rePassword", PASSWORD).getAsJsonObject().get("userId").getAsString();
        String token = call("/app-login", null, "username", mobile, "password", PASSWORD)
                .getAsJsonObject().get("access_token").getAsString();
        call("/product/info/edit-smart-info", token, "nickName", nickName);
        return new Accounts(mobile, id, token);
    }

    /** A user of the stand-in's seed, signed in by account. */
    public static Accounts seeded(String account) {
        JsonObject in = call("/app-login", null, "username", account, "password", PASSWORD).getAsJsonObject();
        return new Accounts(account, in.get("userId").getAsString(), in.get("access_token").getAsString());
    }

    /** This user asks the other to be friends. */
    public void ask(Accounts other) {
        call("/product/friend/request/request-add-friend", token, "friendId", other.userId, "description", "hi");
    }

    /** This user asks the other, who accepts. */
    public void befriend(Accounts other) {
        ask(other);
        // Accepts every pending request whose sender is this user; if none is listed, nothing is
        // accepted and no error is raised.
        for (JsonElement q : call("/product/friend/request/get-friend-request-list", other.token).getAsJsonArray()) {
            if (userId.equals(q.getAsJsonObject().get("sendId").getAsString())) {
                call("/product/friend/request/response-add-friend", other.token,
                        "requestId", q.getAsJsonObject().get("id").getAsString(), "option", "1");
            }
        }
    }

    /** The data of a successful answer. */
    public static JsonElement call(String path, String token, String... pairs) {
        try {
            // Pairs are read as key then value, so an odd count throws out of bounds; only values
            // are URL-encoded.
            StringBuilder body = new StringBuilder(token == null ? "" : "token=" + token);
            for (int i = 0; i < pairs.length; i += 2) {
                body.append(body.length() > 0 ? "&" : "").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Host.serverUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // An HTTP error status makes getInputStream throw an IOException, which is wrapped
                // below with the path.
                if (!"1".equals(answer.get("code").getAsString())) throw new IllegalStateException(path + ": " + answer);
                return answer.get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
