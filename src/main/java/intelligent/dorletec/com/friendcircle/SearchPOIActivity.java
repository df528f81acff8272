/*
 * Lets the user pick a point of interest near their current position and hands it back to the
 * calling screen. initData requests a location. On each fix it stores latitude and longitude, sets
 * hasLocation and runs a nearby search with no keyword. After that, an IME search or done action,
 * or an Enter key-down, runs a keyword search around the stored point. Both searches replace the
 * shared query and poiSearch fields and report to onPoiSearched. That callback fills or refreshes
 * the list, and a row tap returns the chosen PoiItem with RESULT_OK and finishes.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.location.LocationClient;
import intelligent.dorletec.com.intelligent.location.MyLocationListener;
import intelligent.dorletec.com.widget.MyEmojiEditText;

import java.util.List;

public class SearchPOIActivity extends CommonBaseActivity
        implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.met_search)
    MyEmojiEditText mEditText;
    private PoiResult poiResult;
    private int currentPage;
    /**
     * The query sent most recently. onPoiSearched ignores results whose query does not equal it,
     * so a slower earlier search cannot overwrite the list of a newer one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private SearchPoiAdapter adapter;
    /**
     * Type filter for nearby searches. It is empty here, so that search is narrowed only by the 5
     * km bound.
     */
    private String deepType = "";
    private AMapLocationClient mLocationClient;
    /**
     * Items of the last accepted result. The row click handler reads this field when the tap
     * happens.
     */
    private List<PoiItem> poiItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Written together with hasLocation by the location callback. Keyword searches are centred on
     * this point.
     */
    double latitude, longitude;
    /**
     * False until the first location fix. searchKeyword returns early while it is false.
     */
    private boolean hasLocation;

    @Override
    protected void initData() {
        super.initData();
        LocationClient client = new LocationClient(this);
        // Each onGetLocation call stores the point and starts a fresh nearby search. A failure is
        // only logged, so the list stays empty.
        client.start(this, new MyLocationListener() {
            @Override
            public void onGetLocation(AMapLocation bdLocation) {
                LogUtils.i("定位成功");
                hasLocation = true;
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                searchNearbyPois(bdLocation.getLatitude(), bdLocation.getLongitude());
                LogUtils.i("bdLocation.getLatitude()==" + bdLocation.getLatitude()
                        + "    bdLocation.getLongitude()==" + bdLocation.getLongitude());
            }

            @Override
            public void onError(String errorInfo) {
                LogUtils.i("定位失败  " + errorInfo);
            }
        });
        //输入框内容改变监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String.valueOf(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.i(editable.toString());
            }
        });
        //键盘监听事件  完成
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the search or done IME actions, or a hardware Enter key-down. keyEvent
                // can be null for IME actions, hence the null check before reading it.
                if (i == EditorInfo.IME_ACTION_SEARCH ||i ==EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = textView.getText().toString();
                    searchKeyword(content);

                }
                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });
    }


    /**
     * 开始进行poi搜索
     */
    protected void searchNearbyPois(double latitude, double longitude) {
        showProgress("正在搜索");
        // Empty keyword, so results come only from the type filter and the bound set below.
        query = new PoiSearch.Query("", deepType, "");
        // 设置每页最多返回多少条poiItem
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(0);
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // 设置搜索区域为以lp点为圆心，其周围5公里范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        hideProgress();
        // Only rCode 1000 is handled. Any other code just hides the progress indicator and leaves
        // the list unchanged.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // A null or empty page keeps the previous rows and listener.
                    if (poiItems != null && poiItems.size() > 0) {
                        // The first result creates and attaches the adapter. Later results go
                        // through setData, which refills the list the adapter already holds.
                        if (adapter == null) {
                            adapter = new SearchPoiAdapter(this, poiItems);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(poiItems);
                        }
                        // Reset on every accepted result. The handler reads poiItems at click
                        // time, so position indexes the list now shown.
                        adapter.setOnItemClickListener(new SearchPoiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                //返回选中的位置
                                Intent intent = new Intent();
                                // PoiItem is cast to Parcelable for the extra. The caller reads it
                                // back under the key "location".
                                intent.putExtra("location", (Parcelable) poiItems.get(position));
                                LogUtils.i(poiItems.get(position).toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                } else {
                    LogUtils.d("无结果");
                }
            }
        }
    }

    /**
     * 点击搜索方法
     */
    protected void searchKeyword(String keyword) {
        // Without a fix, latitude and longitude still hold their default 0, so the search is
        // skipped rather than centred on 0,0.
        if (!hasLocation) {
            return;
        }
        currentPage = 0;
        // Keyword query with no type and no city. The 5 km bound below limits it to the area
        // around the stored fix.
        query = new PoiSearch.Query(keyword, "", "");
        // 设置每页最多返回多少条poiItem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(currentPage);
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }



    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Single-item lookup callback. It only toasts the result code.
        UiUtil.showToast(i + "");
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard when the screen loses focus, for example on back or after a row
        // tap finishes it.
        super.onPause();
        //收起键盘
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
