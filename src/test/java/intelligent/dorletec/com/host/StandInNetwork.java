package intelligent.dorletec.com.host;

import com.zenvatra.corelib.http.retrofit.Api;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The host's network: on a phone the requests the code sends to the hosts written in it (the sign-up,
 * SMS and password services, e.g. http://sso.example/cme-sso-app/...) reach the real servers; here
 * they reach the backend stand-in, which matches paths on their tail. Requests to the stored server
 * URL go there unchanged. Set on the app's HTTP client (Api) after the app has built it, and for
 * what the code fetches outside it (Glide's pictures, on HttpURLConnection) as the JVM's proxy for
 * plain http to host names.
 */
final class StandInNetwork {
    private StandInNetwork() {
    }

    static void install(String serverUrl) throws Exception {
        HttpUrl base = HttpUrl.parse(serverUrl);
        OkHttpClient client = Api.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            // addresses on this machine go unchanged (a closed port fails as on a phone)
            if (url.host().equals(base.host())) return chain.proceed(request);
            return chain.proceed(request.newBuilder()
                    .url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build());
        }).build();
        Field field = Api.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        field.set(null, client);
        Api.instance = null;
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.host(), base.port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // host names only: addresses (this machine's, a phone's on the Wi-Fi) go unchanged
                boolean name = uri.getHost() != null && !uri.getHost().matches("[0-9.]+|\\[.*]|localhost");
                return "http".equals(uri.getScheme()) && name ? List.of(standIn) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }
}
