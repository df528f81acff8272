/*
 * Loads the 'mine' floor list from the server and publishes it through mineFloorLiveData as one
 * flat ArrayList in which header beans come first and child beans point back to their header
 * through InfinitudeParentId. getFloorData parses a dictList/appMaps payload with parseJson.
 * getNewFloorData instead builds three fixed headers in castFinalList, sorts the returned array
 * into them and deduplicates each group with removeRepeat. getNewFloorData also saves each
 * successful list in SharedPreferences under "MineFloorViewModel" plus the equipment type, and
 * reads that entry back when offline, when state is not 1 or when handling the response throws.
 * Requests run on the io scheduler and deliver on the main thread, where setValue must be called.
 */
package dorletec.com.personalinfomodule.mine.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MineFloorYyglBean;
import com.zenvatra.corelib.bean.MineFloorYyglDict;
import com.zenvatra.corelib.bean.MineFloorYyglSecondBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFloorViewModel extends ViewModel {

    /**
     * Observers get the whole list at once; each load replaces the previous value rather than
     * adding to it.
     */
    public MutableLiveData<ArrayList<MineFloorYyglBean>> mineFloorLiveData = new MutableLiveData<>();

    public MineFloorViewModel() {
    }


    public void getFloorData() {
        // A state 1 reply posts the parsed list, but only after parseJson succeeds. Any other
        // state, or any exception from reading or parsing, posts an empty list, so a failed load
        // still gives observers a value.
        CommonHttpUtils.getMineFiveDataNoBase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // ResponseBody.string() consumes the body, so it is read once here and
                            // the text is kept in string.
                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int state = (int) jsonObject.get("state");
                            if (1 == state) {
                                Object object = jsonObject.get("data");
                                if (null != object) {
                                    String userJson = String.valueOf(object);
                                    ArrayList<MineFloorYyglBean> mineFloorYyglBeans = parseJson(userJson);
                                    mineFloorLiveData.setValue(mineFloorYyglBeans);
                                }
                            } else {
                                mineFloorLiveData.setValue(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mineFloorLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 解析数据
     */
    private ArrayList<MineFloorYyglBean> parseJson(String json) {
        // Two passes. First, every dictList entry becomes a top-level bean with a fresh random
        // UUID as its id. Then each entry's value is used as a key into appMaps, and every app in
        // that array becomes a child bean of type 1 carrying the parent's id and label. The result
        // holds all parents in dictList order, then the children grouped by parent; e.g. dicts A,B
        // with apps A:[x], B:[y,z] give A,B,x,y,z.
        ArrayList<MineFloorYyglBean> floorYyglBeans = new ArrayList<>();
        // Kept in step with floorYyglBeans, since the first pass adds one element to each list per
        // dict, so index i in the second pass finds a dict and its own bean.
        ArrayList<MineFloorYyglDict> floorYyglDicts = new ArrayList<>();
        JsonParser parser = new JsonParser();  //创建JSON解析器
        // If dictList or appMaps is missing, or the payload is not an object, this code throws
        // before any list is returned, and getFloorData then posts an empty list.
        JsonObject object = parser.parse(json).getAsJsonObject();  //创建JsonObject对象

        //解析第一层的数据,第一层数据是 dictList --> 数组
        JsonArray jsonArray = object.get("dictList").getAsJsonArray();
        //解析第二层的数据,第二层数据是 appMaps --> json对象
        JsonObject appMaps = object.get("appMaps").getAsJsonObject();

        for (JsonElement dict : jsonArray) {
            Gson gson = new Gson();
            //解析第一层的数据,第一层数据是 dictList --> 数组
            MineFloorYyglDict mineFloorYyglDict = gson.fromJson(dict, MineFloorYyglDict.class);

            MineFloorYyglBean mineFloorYyglBean = new MineFloorYyglBean();
            mineFloorYyglBean.setMineFloorYyglDict(mineFloorYyglDict);
            // This id links children to their parent only within this list; it is new on every
            // load.
            mineFloorYyglBean.setInfinitudeBeanId(UUID.randomUUID().toString());
            floorYyglBeans.add(mineFloorYyglBean);

            floorYyglDicts.add(mineFloorYyglDict);
        }

        //解析第二层的数据,第二层数据是 appMaps --> json对象
        //通过第一层的value 取第二层的值
        for (int i = 0; i < floorYyglDicts.size(); i++) {
            MineFloorYyglDict mineFloorYyglDict = floorYyglDicts.get(i);
            MineFloorYyglBean mineFloorYyglBean = floorYyglBeans.get(i);
            String value = mineFloorYyglDict.getValue();
            try {
                // If value has no key in appMaps, get returns null and the resulting exception is
                // caught, so that parent simply has no children; a non-array entry is skipped the
                // same way.
                JsonArray asJsonArray = appMaps.get(value).getAsJsonArray();
                for (JsonElement app : asJsonArray) {
                    Gson gson = new Gson();
                    MineFloorYyglSecondBean mineFloorYyglSecondBean = gson.fromJson(app, MineFloorYyglSecondBean.class);
                    MineFloorYyglBean mineFloorYyglBean2 = new MineFloorYyglBean();
                    mineFloorYyglBean2.setInfinitudeParentId(mineFloorYyglBean.getInfinitudeBeanId());
                    mineFloorYyglBean2.setMineDataType(1);// 1 代表是二级的
                    mineFloorYyglBean2.setMineFloorYyglSecondBean(mineFloorYyglSecondBean);
                    // Each child carries its parent's label in FirstYTypeName.
                    mineFloorYyglBean2.setFirstYTypeName(mineFloorYyglDict.getLabel());
                    floorYyglBeans.add(mineFloorYyglBean2);
                }
            } catch (Exception e) {
                // 没有对应二级数据时跳过
            }

        }
        return floorYyglBeans;
    }


    /**
     * 获取楼层数据,无网络时先从缓存里面取数据
     *
     * @param equipmentType 类型
     */
    public void getNewFloorData(final String equipmentType) {

        // The cache is posted first only when it exists and the device is offline. The request
        // below is sent in every case, and its result or cache fallback replaces this value.
        String asString = SharedPreferencesUtil.getInstance().get("MineFloorViewModel" + equipmentType);
        if (!TextUtils.isEmpty(asString)) {
            if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                List<MineFloorYyglBean> mineFloorYyglBeans = GsonUtils.parseJsonArrayWithGson(asString, MineFloorYyglBean.class);
                mineFloorLiveData.setValue((ArrayList<MineFloorYyglBean>) mineFloorYyglBeans);
            }
        }


        CommonHttpUtils.getMineFiveDataNewNoBase(equipmentType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int state = (int) jsonObject.get("state");
                            if (1 == state) {
                                Object object = jsonObject.get("data");
                                if (null != object) {
                                    String userJson = String.valueOf(object);
                                    ArrayList<MineFloorYyglBean> mineFloorYyglBeans = new ArrayList<>();
                                    // castFinalList fills the list in place. The list is posted
                                    // and then saved as JSON, so a later offline start or failed
                                    // call shows this result.
                                    castFinalList(userJson, mineFloorYyglBeans);
                                    mineFloorLiveData.setValue(mineFloorYyglBeans);
                                    SharedPreferencesUtil.getInstance().saveJson("MineFloorViewModel" + equipmentType, mineFloorYyglBeans);
                                }
                            } else {
                                //从缓存里面取数据
                                String asString = SharedPreferencesUtil.getInstance().get("MineFloorViewModel" + equipmentType);
                                // For any state other than 1, the cached entry is read again at
                                // response time and posted.
                                List<MineFloorYyglBean> mineFloorYyglBeans = GsonUtils.parseJsonArrayWithGson(asString, MineFloorYyglBean.class);
                                mineFloorLiveData.setValue((ArrayList<MineFloorYyglBean>) mineFloorYyglBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            // 接口失败了也是从缓存里面取数据
                            String asString = SharedPreferencesUtil.getInstance().get("MineFloorViewModel" + equipmentType);
                            List<MineFloorYyglBean> mineFloorYyglBeans = GsonUtils.parseJsonArrayWithGson(asString, MineFloorYyglBean.class);
                            mineFloorLiveData.setValue((ArrayList<MineFloorYyglBean>) mineFloorYyglBeans);
                        }
                    }

                });
    }

    /**
     * Builds the three fixed headers first: type 0, each with its own random id. Because this
     * happens before json is checked, even empty json yields a list holding just the headers. Each
     * parsed app becomes a type-1 child: types "2" goes under the second header, "3" under the
     * third, and any other value, null included, under the first. Children are collected per
     * group, deduplicated by appId and appended group by group after the headers.
     */
    private void castFinalList(String json, ArrayList<MineFloorYyglBean> mineFloorYyglBeans) {

        MineFloorYyglBean bean = new MineFloorYyglBean();
        MineFloorYyglDict dict = new MineFloorYyglDict();

        String appStr = UUID.randomUUID().toString();
        String zxStr = UUID.randomUUID().toString();
        String ct = UUID.randomUUID().toString();
        dict.setLabel("应用平台");
        bean.setMineFloorYyglDict(dict);
        bean.setMineDataType(0);
        bean.setInfinitudeBeanId(appStr);
        mineFloorYyglBeans.add(bean);


        MineFloorYyglBean zxBean = new MineFloorYyglBean();
        MineFloorYyglDict zxDictBean = new MineFloorYyglDict();
        zxDictBean.setLabel("专项平台");
        zxBean.setMineFloorYyglDict(zxDictBean);
        zxBean.setMineDataType(0);
        zxBean.setInfinitudeBeanId(zxStr);
        mineFloorYyglBeans.add(zxBean);

        MineFloorYyglBean ctBean = new MineFloorYyglBean();
        MineFloorYyglDict ctDict = new MineFloorYyglDict();
        ctDict.setLabel("同屏平台");
        ctBean.setMineFloorYyglDict(ctDict);
        ctBean.setMineDataType(0);
        ctBean.setInfinitudeBeanId(ct);
        mineFloorYyglBeans.add(ctBean);


        // Empty json returns here with only the headers, which the caller still posts and caches.
        if (TextUtils.isEmpty(json))
            return;
        List<MineFloorYyglSecondBean> mineFloorYyglSecondBeans = GsonUtils.parseJsonArrayWithGson(json, MineFloorYyglSecondBean.class);
        List<MineFloorYyglBean> beans = new ArrayList<>();
        List<MineFloorYyglBean> beans2 = new ArrayList<>();
        List<MineFloorYyglBean> beans3 = new ArrayList<>();
        // Example: types 2,1,null,2 with appIds a,b,c,a give H1,H2,H3, then b,c under H1, then a
        // under H2; the second a is dropped by removeRepeat.
        if (mineFloorYyglSecondBeans != null && mineFloorYyglSecondBeans.size() > 0) {
            for (int i = 0; i < mineFloorYyglSecondBeans.size(); i++) {
                MineFloorYyglSecondBean mineFloorYyglSecondBean = mineFloorYyglSecondBeans.get(i);
                MineFloorYyglBean mineFloorYyglBean2 = new MineFloorYyglBean();
                mineFloorYyglBean2.setMineDataType(1);
                mineFloorYyglBean2.setMineFloorYyglSecondBean(mineFloorYyglSecondBean);
                if (TextUtils.equals(mineFloorYyglSecondBean.getTypes(), "2")) {
                    mineFloorYyglBean2.setInfinitudeParentId(zxStr);
                    beans2.add(mineFloorYyglBean2);
                } else if (TextUtils.equals(mineFloorYyglSecondBean.getTypes(), "3")) {
                    mineFloorYyglBean2.setInfinitudeParentId(ct);
                    beans3.add(mineFloorYyglBean2);
                } else {
                    mineFloorYyglBean2.setInfinitudeParentId(appStr);
                    beans.add(mineFloorYyglBean2);
                }


            }

            //各平台去除重复的值
            removeRepeat(beans);
            removeRepeat(beans2);
            removeRepeat(beans3);

            mineFloorYyglBeans.addAll(beans);
            mineFloorYyglBeans.addAll(beans2);
            mineFloorYyglBeans.addAll(beans3);

        }

    }


    /**
     * Keeps the first bean seen for each non-empty appId and collects later beans with the same
     * appId into other, which removeAll then takes out of beans in place. A bean with no second
     * bean or an empty appId never counts as a duplicate. Null or empty input returns at once.
     */
    private void removeRepeat(List<MineFloorYyglBean> beans) {

        if (beans == null || beans.size() < 1) {
            return;
        }

        // beans 将被操作的集合
        // 记录相同的元素
        List<String> appIds = new ArrayList<>();
        List<MineFloorYyglBean> other = new ArrayList<>();

        for (MineFloorYyglBean mineFloorYyglBean : beans) {
            if (mineFloorYyglBean.getMineFloorYyglSecondBean() != null && !TextUtils.isEmpty(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                if (appIds.contains(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                    other.add(mineFloorYyglBean);
                } else {
                    appIds.add(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId());
                }
            }
        }


        if (other.size() > 0) {
            beans.removeAll(other);
        }
    }


    /**
     * Collects every non-empty appId in source, then removes from beans1 and beans2, in place,
     * each bean whose appId is in that set; source is left as it is. If source has no appIds,
     * nothing changes. The temporary list beans is reused for both targets and cleared after each
     * removal.
     */
    private void removeFS(List<MineFloorYyglBean> beans1, List<MineFloorYyglBean> beans2, List<MineFloorYyglBean> source) {
        List<String> removeIds = new ArrayList<>();
        for (MineFloorYyglBean mineFloorYyglBean : source) {
            if (mineFloorYyglBean.getMineFloorYyglSecondBean() != null && !TextUtils.isEmpty(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                removeIds.add(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId());
            }
        }

        if (removeIds.size() > 0) {
            List<MineFloorYyglBean> beans = new ArrayList<>();
            for (MineFloorYyglBean mineFloorYyglBean : beans1) {
                if (mineFloorYyglBean.getMineFloorYyglSecondBean() != null && !TextUtils.isEmpty(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                    if (removeIds.contains(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                        beans.add(mineFloorYyglBean);
                    }
                }
            }

            if (beans.size() > 0) {
                beans1.removeAll(beans);
                beans.clear();
            }

            for (MineFloorYyglBean mineFloorYyglBean : beans2) {
                if (mineFloorYyglBean.getMineFloorYyglSecondBean() != null && !TextUtils.isEmpty(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                    if (removeIds.contains(mineFloorYyglBean.getMineFloorYyglSecondBean().getAppId())) {
                        beans.add(mineFloorYyglBean);
                    }
                }
            }
            if (beans.size() > 0) {
                beans2.removeAll(beans);
                beans.clear();
            }

        }
    }
}
