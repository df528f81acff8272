package intelligent.dorletec.com.host;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a phone ARouter finds its generated route classes by scanning
 * the APK's dex, which Robolectric has not. This registers them from the class path instead, as the
 * route-register step of the Android build does, after the app's own ARouter.init.
 */
public final class RouteRegistry {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    private RouteRegistry() {
    }

    public static void registerFromClassPath() throws Exception {
        // ARouter's tables, providers and context are statics that outlive a test: start them again
        // for this test's application, as a new process would
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        for (String c : new String[]{"com.alibaba.android.arouter.launcher._ARouter", LogisticsCenter.class.getName()}) {
            java.lang.reflect.Field context = Class.forName(c).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        }
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : routeClasses()) {
            if (name.contains("$$Root$$") || name.contains("$$Providers$$") || name.contains("$$Interceptors$$")) {
                register.invoke(null, name);
            }
        }
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Method afterInit = inner.getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    private static List<String> routeClasses() throws Exception {
        List<String> names = new ArrayList<>();
        String path = ROUTES.replace('.', '/');
        Enumeration<URL> urls = RouteRegistry.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) names.add(ROUTES + "." + f.getName().replace(".class", ""));
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class")) {
                            names.add(n.replace('/', '.').replace(".class", ""));
                        }
                    }
                }
            }
        }
        return names;
    }
}
