/*
 * Answers the GET requests for the file-migration paths on the local HTTP server, choosing a
 * branch by the URI path with the query string removed. The verify path copies the dvi, port and
 * wifiname query parameters into static fields on CmeIM, reports state 1 only when all three are
 * non-empty, and posts a "filesender" UI event. The exit path clears those fields and posts
 * "fileexit". The download path streams CmeIM.mfile when it is set. Every other outcome is a
 * JSON-serialized BaseModule with HTTP 200.
 */
package dorletec.com.immodule.meet.sevice;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.yanzhenjie.andserver.RequestMethod;
import com.yanzhenjie.andserver.SimpleRequestHandler;
import com.yanzhenjie.andserver.annotation.RequestMapping;
import com.yanzhenjie.andserver.util.HttpRequestParser;
import com.yanzhenjie.andserver.view.View;

import java.io.IOException;
import java.util.Map;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.FileEntity;

class FileVerifyHandler extends SimpleRequestHandler {

    @RequestMapping(method = {RequestMethod.GET})
    @Override
    protected View handle(HttpRequest request, HttpResponse response) throws HttpException, IOException {
        // A key missing from the query gives null here, and TextUtils.isEmpty below treats null as
        // empty.
        Map<String, String> stringStringMap = HttpRequestParser.parseParams(request);
        String URI = request.getRequestLine().getUri();
        String[] allPath = null;
        String currentPath = null;
        // Body for every non-file reply; a path that matches none of the branches returns it
        // without any state being set.
        BaseModule baseModule = new BaseModule();
        if (!TextUtils.isEmpty(URI)) {
            // The question mark is escaped because split takes a regex;
            // "/migrate/verify?dvi=a&port=8080" yields "/migrate/verify" as the first element.
            allPath = URI.split("\\?");
            if (allPath != null && allPath.length > 0) {
                currentPath = allPath[0];
                //文件发送发 设置-校验接口
                if (TextUtils.equals(currentPath, "/migrate/verify")) {
                    // These static fields are what ServerManager reads when it picks its bind
                    // address and port.
                    CmeIM.mip = stringStringMap.get("dvi");
                    CmeIM.mport = stringStringMap.get("port");
                    CmeIM.wifiname = stringStringMap.get("wifiname");
                    // All three parameters must be present for success; a single missing one gives
                    // state 0, but the values, including empty ones, stay stored.
                    if (!TextUtils.isEmpty(CmeIM.mip) && !TextUtils.isEmpty(CmeIM.mport) && !TextUtils.isEmpty(CmeIM.wifiname)) {
                        baseModule.setState(1);
                    } else {
                        baseModule.setState(0);
                    }
                    // Posted whether or not validation passed, so listeners have to check the
                    // stored fields themselves.
                    new UIEvent("filesender").post();
                }
                //文件发送发 退出-校验接口
                else if (TextUtils.equals(currentPath, "/migration/exit")) {
                    // Cleared to empty strings, which the isEmpty checks elsewhere treat the same
                    // as unset.
                    CmeIM.mip = "";
                    CmeIM.mport = "";
                    CmeIM.wifiname = "";
                    baseModule.setState(1);
                    //关闭文件发送端activity
                    new UIEvent("fileexit").post();
                }
                //文件接收端下载文件zip接口
                else if (TextUtils.equals(currentPath, "/migration/download")) {
                    if (CmeIM.mfile != null) {
                        // The raw file bytes become the response body instead of JSON.
                        FileEntity fileEntity = new FileEntity(CmeIM.mfile);
                        return new View(200, fileEntity);
                    } else {
                        // State 0 with status 200 tells the receiver that no file is ready yet.
                        baseModule.setState(0);
                        return new View(200, GsonUtils.parseClassToJson(baseModule));
                    }
                }
            }
        }
        return new View(200, GsonUtils.parseClassToJson(baseModule));
    }
}
