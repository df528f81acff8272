package intelligent.dorletec.com.host;

import com.zenvatra.corelib.http.retrofit.Api;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The host's network: on a phone the requests the code sends to the hosts written in it (the sign-up,
 * SMS and password services, e.g. http://sso.example/cme-sso-app/...) reach the real servers; here
 * they reach the backend stand-in, which matches paths on their tail. Requests to the stored server
 * URL go there unchanged. Set on the app's HTTP client (Api) after the app has built it.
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
    }
}
