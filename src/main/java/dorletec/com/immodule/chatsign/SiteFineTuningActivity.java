/*
 * Shows a location passed in through intent extras on an osmdroid map with a marker, and lists
 * nearby points of interest in a paged list. Each search is centred on the original coordinates.
 * Tapping a result moves the marker to it. Confirming returns the checked result as the "result"
 * extra with RESULT_OK. `initData` must read the coordinates before the map is set up and the
 * first empty-keyword search runs. `currentPage`, `searchGeneration`, the inherited `canLoadMore`
 * flag and `poiItems` (shared with the adapter) carry paging state between the search callback and
 * load-more requests.
 */
package dorletec.com.immodule.chatsign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.adapter.SiteFineTuningLocationListAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * 地址微调界面
 */
public class SiteFineTuningActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener,View.OnClickListener {

    private MapView mapView;
    private EditText etSearch;
    /**
     * Zero-based result page; `requestSearch` turns it into a start offset of `currentPage * 10`,
     * so page 2 asks for results from offset 20.
     */
    private int currentPage = 0;
    /**
     * Bumped on every first-page search; callbacks carrying an older generation are dropped, so
     * late results for a previous keyword cannot mix into the list.
     */
    private int searchGeneration = 0;

    /**
     * Marker position; it changes when an item is tapped or a first page arrives, while searches
     * keep using `originalLongitude`/`originalLatitude`.
     */
    private double longitude;

    private double latitude;

    private SiteFineTuningLocationListAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the list shows once the wrapper is notified.
     */
    private List<TiandituSearchOkHttp.PoiResult> poiItems = new ArrayList<>();

    /**
     * Read in `initData` with a default of 0; a zero longitude or latitude makes the screen close.
     */
    public static final String KEY_LONGITUDE = "key_longitude";

    public static final String KEY_LATITUDE = "key_latitude";

    public static final String KEY_CITY_CODE = "key_city_code";
    /**
     * Created lazily on the first `requestSearch` and reused for later pages and keywords.
     */
    private TiandituSearchOkHttp searcher;

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        // The map view is looked up here because `initView`, `initData` and the lifecycle
        // overrides all use it; those overrides check it for null.
        mapView = (MapView) findViewById(R.id.mapView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_fine_tuning;
    }

    @Override
    protected void initView() {
        try {
            // A failure to find or configure this title view is ignored so the rest of the setup
            // still runs.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        etSearch = (EditText) findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Both the right-hand text and the right-hand icon are routed to `onClick`.
        TextView textView = (TextView) findViewById(R.id.tv_title_right);
        textView.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            // Applies the same confirmation check as `onClick`: a negative check position shows an
            // error. A position at or past the list end resets to 0 and stays on screen. Otherwise
            // the checked result is returned.
            @Override
            public void onFinishClick() {
                super.onFinishClick();
                int checkPosition = adapter.getCheckPosition();
                if (checkPosition < 0) {
                    showError(getString(R.string.im_please_choose_position));
                    return;
                } else if(checkPosition>=poiItems.size()){
                    adapter.setCheckPosition(0);
                    return;
                }
                Intent intentResult = new Intent();
                intentResult.putExtra("result", poiItems.get(adapter.getCheckPosition()));
                setResult(RESULT_OK, intentResult);
                finish();
            }
        });
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new SiteFineTuningLocationListAdapter(this, poiItems);
        // `initLoadMoreWrapper` wraps the adapter, and the wrapper, not the raw adapter, is
        // attached and notified afterwards.
        initLoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setOnItemClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Both branches reset paging and the check
                // position. Empty text is passed on as "", which `requestSearch` replaces with its
                // default keyword list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideSoftInput(etSearch);// 隐藏软键盘
                    String trim = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        currentPage = 0;
                        canLoadMore = true;
                        adapter.setCheckPosition(0);
                        searchPoiWithKeyWord(trim);
                    } else {
                        currentPage = 0;
                        canLoadMore = true;
                        adapter.setCheckPosition(0);
                        searchPoiWithKeyWord("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Base URLs for the tile source; `getBaseUrl()` returns one of them for each tile request.
     */
    private String[] mapDatas = new String[]{
            "http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
            "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
    };

    /**
     * Tile source covering zoom 0 to 20 with 512-pixel tiles. The tile index is unpacked into
     * query parameters, so a tile at x=3, y=5, zoom 4 gets "&X=3&Y=5&L=4" appended to a base URL.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA",0, 20, 512, "", mapDatas) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            return getBaseUrl() + "&X=" + MapTileIndex.getX(pMapTileIndex) + "&Y=" + MapTileIndex.getY(pMapTileIndex) + "&L=" + MapTileIndex.getZoom(pMapTileIndex);
        }
    };

    /**
     * Relies on `latitude`/`longitude` already being set by `initData`. The starting zoom of 16
     * lies inside the 10–20 range applied below.
     */
    private void initMapView() {
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(false);
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        mapView.getController().setZoom(16);
        mapView.setTileSource(TDTCIA_W);
        //    设置地图缩放的级别范围
        mapView.setMinZoomLevel(10.0);
        mapView.setMaxZoomLevel(20.0);
        addMarker();
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            // A missing extra reads as 0. Either value being zero shows a tip and finishes, and
            // the early return skips map setup and the first search.
            longitude = getIntent().getDoubleExtra(KEY_LONGITUDE,0);
            latitude = getIntent().getDoubleExtra(KEY_LATITUDE,0);
            if(longitude==0 || latitude==0){
                // 经度纬度不能为空
                UiUtil.showToast(getString(R.string.ui_param_error_tip));
                finish();
                return;
            }
            // Captured once, so later marker moves do not shift the area searched.
            originalLongitude = longitude;
            originalLatitude = latitude;
        }

        // Loads page-specific language strings; the result arrives in `onGetPageLanguageConstant`,
        // which sets the title.
        getLanguageConstant("qunliao/qiandao/locationSmallChange");
        TextView textView = (TextView) findViewById(R.id.tv_title_right);
        textView.setText(StringUtils.getShowText(getString(R.string.finish), "queren", CoreConstant.commonLanguageMap));
        etSearch.setHint(StringUtils.getShowText(getString(R.string.search), "sousuo", CoreConstant.commonLanguageMap));

        initMapView();

        // The first search runs with an empty keyword and `currentPage` at 0, so it starts a new
        // generation and fills the list from scratch.
        requestSearch("");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> result) {
        super.onGetPageLanguageConstant(result);
        if (result != null) {
            // The centred title is only replaced when a language map was actually delivered.
            setTitleCenter(getShowText(getString(R.string.im_chat_site_fine_tuning), "didianweitiao"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            // Detaches the map before the base activity tears down.
            mapView.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before searching. A failed request steps it back, and `canLoadMore`
        // turns false after an empty page.
        if (canLoadMore) {
            currentPage++;
            String trim = etSearch.getText().toString().trim();
            searchPoiWithKeyWord(trim);
        }
    }

    /**
     * Recentres the map and adds a fresh marker at the current coordinates.
     */
    private void addMarker() {
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        Marker marker = new Marker(mapView);
        marker.setIcon(getResources().getDrawable(R.drawable.icon_group_sign_coordinate));
        marker.setPosition(new GeoPoint(latitude, longitude));
        // When exactly one overlay is present, the previous marker is removed first so only one
        // marker stays on the map. With any other count, nothing is removed.
        if (mapView.getOverlayManager().size() == 1) {
            mapView.getOverlayManager().remove(0);
        }
        mapView.getOverlayManager().add(marker);
        LogUtils.e("---overlays-----" + mapView.getOverlayManager().overlays().size());
    }


    private void searchPoiWithKeyWord( final String keyWord) {
        requestSearch(keyWord);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // Tapping the already-checked row does nothing, which avoids re-placing the same marker.
        if (adapter.getCheckPosition() == position) {
            return;
        }
        // The string is "longitude,latitude": for "116.4,39.9", index 0 gives longitude 116.4 and
        // index 1 gives latitude 39.9.
        String lonlat = poiItems.get(position).getLonlat();
        latitude = Double.parseDouble(lonlat.split(",")[1]);
        longitude = Double.parseDouble(lonlat.split(",")[0]);
        addMarker();
        adapter.setCheckPosition(position);
        // The wrapper is notified so the check mark moves to the new row.
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            // Same validation as the title's finish handler before returning the checked result.
            int checkPosition = adapter.getCheckPosition();
            if (checkPosition < 0) {
                showError(getString(R.string.im_please_choose_position));
                return;
            } else if(checkPosition>=poiItems.size()){
                adapter.setCheckPosition(0);
                return;
            }
            Intent intentResult = new Intent();
            intentResult.putExtra("result", poiItems.get(adapter.getCheckPosition()));
            setResult(RESULT_OK, intentResult);
            finish();
        } else if (id == R.id.iv_title_right) {
            // Opens a one-item dialog; the listener matches the tapped item by its text, then
            // applies the same confirmation check.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String name) {
                            if (TextUtils.equals(name, "确定")) {
                                int checkPosition = adapter.getCheckPosition();
                                if (checkPosition < 0) {
                                    showError(getString(R.string.im_please_choose_position));
                                    return;
                                } else if(checkPosition>=poiItems.size()){
                                    adapter.setCheckPosition(0);
                                    return;
                                }
                                Intent intentResult = new Intent();
                                intentResult.putExtra("result", poiItems.get(adapter.getCheckPosition()));
                                setResult(RESULT_OK, intentResult);
                                finish();
                            }
                        }
                    });
        }
    }

    private void requestSearch(String keyword) {
        if (searcher == null) {
            searcher = new TiandituSearchOkHttp();
            // The search reuses the OkHttp client configured for the core API.
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }
        String searchKeyword;
        // An empty keyword is replaced by a fixed comma-separated keyword list, so the initial and
        // cleared searches still return nearby places.
        if (TextUtils.isEmpty(keyword)) {
            searchKeyword ="站,楼,路";
        } else {
            searchKeyword =keyword;
        }
        String searchPosition;
        // Always centred on the original coordinates, formatted as "longitude,latitude".
        searchPosition = originalLongitude + "," + originalLatitude;
        TiandituSearchOkHttp.SearchParams params =
                new TiandituSearchOkHttp.SearchParams(searchKeyword, searchPosition);

            // 调整搜索半径
        params.setQueryRadius(500); // 500米
        // Page size 10 must match the multiplier on the next line, or pages would overlap or skip
        // rows.
        params.setCount(10);        // 每页10条
        params.setStart(currentPage * 10); // 分页起始位置
        // Only a first-page search starts a new generation. Load-more requests reuse the current
        // one, so they are accepted until the next new search.
        if (currentPage == 0) {
            searchGeneration++;
        }
        final int requestGeneration = searchGeneration;

        // 异步搜索
        searcher.searchAsync(params, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(final TiandituSearchOkHttp.SearchResult result) {
                // The callback may arrive off the main thread, so the generation check and all
                // list changes are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestGeneration != searchGeneration) {
                            return;
                        }
                        if (result.isSuccess()) {
                            System.out.println("自定义异步搜索成功!");
                            System.out.println("状态码: " + result.getStatusCode());
                            // 处理搜索结果
                            processSearchResult(result.getResponseData());
                        } else {
                            System.out.println("自定义异步搜索失败: " + result.getMessage());
                            // Rolls the page back so the next load-more retries the same page, and
                            // tells the wrapper there is nothing more to load.
                            if (currentPage > 0) {
                                currentPage--;
                            }
                            hasMore(false, poiItems);
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                showError(message);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Parses a JSON response and merges its "pois" array into the list. It is called from the UI
     * thread, so `runOnUiThread` runs the block immediately.
     */
    private void processSearchResult(final String poiResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A first page replaces the list rather than appending to it.
                if (currentPage == 0) {
                    poiItems.clear();
                    loadMoreWrapper.notifyDataSetChanged();
                }
                try {
                    JSONObject jsonObject = new JSONObject(poiResult);
                    // Without a "pois" key, nothing else happens: on page 0 the list stays cleared
                    // and `canLoadMore` keeps its value.
                    if (jsonObject.has("pois")) {
                        String pois = jsonObject.getString("pois");

                        List<TiandituSearchOkHttp.PoiResult> results = GsonUtils.parseJsonArrayWithGson(pois, TiandituSearchOkHttp.PoiResult.class);
                        if (results != null && results.size() > 0) {
                            LogUtils.i(results.toString());
                            poiItems.addAll(results);
                            // On a first page, the marker jumps to the first result, matching the
                            // check position 0 set when the search started.
                            if (currentPage == 0) {
                                String lonlat = poiItems.get(0).getLonlat();
                                latitude = Double.parseDouble(lonlat.split(",")[1]);
                                longitude = Double.parseDouble(lonlat.split(",")[0]);
                                addMarker();
                            }
                            loadMoreWrapper.notifyDataSetChanged();
                            hasMore(true, poiItems);
                            canLoadMore = true;
                        } else {
                            // An empty page stops further load-more requests until a new search
                            // sets `canLoadMore` back to true.
                            canLoadMore = false;
                            loadMoreWrapper.notifyDataSetChanged();
                            hasMore(false, poiItems);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the list keeps whatever it held after
                    // the page-0 clear.
                    LogUtils.e(e.getMessage());
                }

            }
        });
    }
    /**
     * Remain 0 until `initData` copies the intent coordinates into them; `requestSearch` builds
     * every search position from these.
     */
    private double originalLongitude=0;
    private double originalLatitude=0;

}
