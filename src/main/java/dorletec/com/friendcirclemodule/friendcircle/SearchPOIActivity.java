/*
 * Lets the user pick a nearby point of interest and returns it to the caller. initData starts a
 * LocationClient. The first fix stores the coordinates, sets hasLocation and runs an empty-keyword
 * search around them; later keyboard search actions run keyword searches around the same point.
 * Both kinds of search share one lazily created TiandituSearchOkHttp that reuses the platform
 * OkHttpClient. Their callbacks hand the JSON to processSearchResult on the UI thread, which
 * replaces poiItems. Tapping a row puts that PoiResult in the result Intent under "location" and
 * finishes with RESULT_OK.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.SearchPoiAdapter;
import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPOIActivity extends CommonBaseActivity implements View.OnClickListener {
    private String    POI_SEARCH_TYPE = "";
    private RecyclerView          mRecyclerView;
    private MyEmojiEditText       mEditText;
    /**
     * SearchPoiAdapter holds this same list instance, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<TiandituSearchOkHttp.PoiResult> poiItems;
    private SearchPoiAdapter      adapter;
    /**
     * Nothing in this class assigns this field, so it stays 0 and every processed result first
     * clears the list.
     */
    private int  currentPage;
    /**
     * Created on the first search of either kind and reused after that.
     */
    private TiandituSearchOkHttp   searcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mEditText = findViewById(R.id.met_search);
        poiItems = new ArrayList<>();
        adapter = new SearchPoiAdapter(this, poiItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchPoiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("结果：" + poiItems.get(position));
                LogUtils.i("position：" + position);
                Intent intent = new Intent();
                // Cast to Serializable so it can go in the Intent; the caller reads it back under
                // "location".
                intent.putExtra("location", (Serializable) poiItems.get(position));

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Wires the back icon; onClick finishes the screen when it is tapped.
        findViewById(R.id.iv_back).setOnClickListener(this);
        super.initData();
        LocationClient locationClient = new LocationClient(this);
        // The fix is stored for later keyword searches. Until it arrives, doSearchQuery(String)
        // returns without searching; a location error is only logged.
        locationClient.start(SearchPOIActivity.this, new MyLocationListener() {
            @Override
            public void onGetLocation(TianAdressBean tianAdressBean) {
                hasLocation = true;
                latitude = tianAdressBean.getLatitude();
                longitude = tianAdressBean.getLongitude();
                doSearchQuery(tianAdressBean.getLatitude(), tianAdressBean.getLongitude());
            }

            @Override
            public void onError(String error) {
                LogUtils.i("定位失败  " + error);
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; returning true consumes it, and other
                // actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mEdit = v.getText().toString();
                    doSearchQuery(mEdit);
                    return true;
                }
                return false;
            }
        });

        // Requests the page's text constants; the reply arrives in onGetPageLanguageConstant,
        // which sets the hint only when that key is present and non-empty.
        getLanguageConstant("chuanmei/suozaiweizhi");


    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map!=null&&!TextUtils.isEmpty(map.get("sousuofujinweizhi"))){
            mEditText.setHint(map.get("sousuofujinweizhi"));
        }
    }

    /**
     * The last location fix. Both values are 0 until onGetLocation sets them, and keyword searches
     * check hasLocation first.
     */
    double latitude, longitude;
    private boolean hasLocation;

    protected void doSearchQuery(double latitude, double longitude) {
        if (searcher== null) {
            searcher = new TiandituSearchOkHttp();

            // 获取平台的OkHttpClient实例并传递给搜索组件
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }

        // The center is built as "longitude,latitude" in that order; e.g. latitude 39.9 and
        // longitude 116.4 give "116.4,39.9". The keyword is empty here, so results depend only on
        // the area.
        TiandituSearchOkHttp.SearchParams searchParams = new TiandituSearchOkHttp.SearchParams(
                "",
                longitude + "," + latitude
        );


        // A fixed query: radius 3000, up to 20 results, offset 0, so only the first page is
        // requested.
        searchParams.setQueryRadius(3000);
        searchParams.setCount(20);
        searchParams.setStart(0);
        searcher.searchAsync(searchParams, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(final TiandituSearchOkHttp.SearchResult result) {
                if (result.isSuccess()) {

                    // The callback may arrive off the UI thread. The result is posted through the
                    // first activity in CoreLib.activityList, and it is dropped when that list is
                    // null or empty.
                    if (!(CoreLib.activityList != null && CoreLib.activityList.size() > 0)) {
                        return; // 如果 Context 已失效，不执行 UI 操作
                    }

                    CoreLib.activityList.get(0).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processSearchResult(result.getResponseData());
                        }
                    });


                    // 处理搜索结果
                } else {
                    // A failed search only prints its message; the list keeps its current rows.
                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                }
            }
        });


    }

    /**
     * When the response has a "pois" key, that array is parsed with Gson into PoiResult objects
     * that replace poiItems. A response without "pois" leaves the list as cleared above, and
     * invalid JSON shows a toast.
     */
    private void processSearchResult(final String poiResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 0) {
                    poiItems.clear();
                    adapter.notifyDataSetChanged();
                }
                try {
                    JSONObject jsonObject = new JSONObject(poiResult);
                    if (jsonObject.has("pois")) {
                        List<TiandituSearchOkHttp.PoiResult> poiResults = GsonUtils.parseJsonArrayWithGson(jsonObject.getString("pois"), TiandituSearchOkHttp.PoiResult.class);
                        // Cleared again so new results replace the old ones instead of appending;
                        // a null or empty parse leaves the list empty.
                        poiItems.clear();
                        if (null != poiResults && poiResults.size() > 0) {
                            poiItems.addAll(poiResults);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    UiUtil.showToast(SearchPOIActivity.this, "对不起，没有搜索到相关数据！");
                }
            }
        });
    }


    protected void doSearchQuery(String keyword) {
        // Keyword searches need the stored fix as their center; without it the query is silently
        // ignored.
        if (!hasLocation) {
            return;
        }
        // 创建或复用搜索对象
        if (searcher== null) {
            searcher = new TiandituSearchOkHttp();

            // 获取平台的OkHttpClient实例并传递给搜索组件
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }

        TiandituSearchOkHttp.SearchParams searchParams = new TiandituSearchOkHttp.SearchParams(
                keyword,
                longitude + "," + latitude
        );


        searchParams.setQueryRadius(3000);
        searchParams.setCount(20);
        searchParams.setStart(0);
        searcher.searchAsync(searchParams, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(final TiandituSearchOkHttp.SearchResult result) {
                if (result.isSuccess()) {

                    if (!(CoreLib.activityList != null && CoreLib.activityList.size() > 0)) {
                        return; // 如果 Context 已失效，不执行 UI 操作
                    }

                    CoreLib.activityList.get(0).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            processSearchResult(result.getResponseData());

                        }
                    });
                } else {
                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                }
            }
        });



    }


    @Override
    public void onClick(View v) {
        int id= v.getId();
        if (id==R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground; the null check covers a
        // missing input service.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
