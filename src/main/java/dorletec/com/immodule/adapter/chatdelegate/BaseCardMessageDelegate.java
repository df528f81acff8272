/*
 * Renders a business-card chat message and handles taps on its fields. The message content is
 * parsed from JSON into a card bean, whose fields fill the card views, and the phone, email,
 * website and address rows are hidden when their field is empty. A phone tap opens a dial
 * confirmation, an email tap opens a mail app or an in-app page, and a website tap opens a web
 * page. An address tap starts a chain: startMap gets the device location, searches near it using
 * the card's address as keyword, and on the UI thread hands the response to processSearchResult,
 * which opens a map screen. The address view is disabled for the length of that chain, and the
 * searcher field is created on the first location fix and reused afterwards.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.CardMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.mapmodule.bean.LocationDataBean;
import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：消息-名片
 */
public abstract class BaseCardMessageDelegate extends CommonMessageDelegate {
    /**
     * Null until the first location fix in startMap, then kept by this delegate, so later address
     * taps on any card it binds reuse the same searcher and its HTTP client.
     */
    private TiandituSearchOkHttp searcher;//天地图

    protected BaseCardMessageDelegate(Context context, int message_type, List<ChatMessageBean> dataList, String sessionId, NewChatAdapter chatAdapter) {
        super(context, message_type, dataList, sessionId, chatAdapter);
    }

    /**
     * Rows are recycled, so each visibility, text and listener that can differ between cards is
     * set again on every bind. An empty or unparseable content returns without filling any card
     * field.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView typeTv = holder.getView(R.id.card_message_type_tv);
        TextView noteContentTv = holder.getView(R.id.tv_note_content);
        TextView nameTv = holder.getView(R.id.card_message_name_tv);//名字
        TextView jobTv = holder.getView(R.id.card_message_job_tv);//职位
        TextView companyTv = holder.getView(R.id.card_message_company_tv);//公司
        TextView phoneTv = holder.getView(R.id.card_message_phone_tv);//电话
        TextView emailTv = holder.getView(R.id.card_message_email_tv);//邮箱
        TextView webTv = holder.getView(R.id.card_message_web_tv);//网站
        TextView addressTv = holder.getView(R.id.card_message_address_tv);//地址
        ImageView typeIv = holder.getView(R.id.card_message_type_iv);
        ImageView headIv = holder.getView(R.id.card_message_head_iv);
        Button readBt = holder.getView(R.id.card_message_read_bt);//按钮
        LinearLayout phoneLl = holder.getView(R.id.card_message_phone_ll);
        LinearLayout emailLl = holder.getView(R.id.card_message_email_ll);
        LinearLayout webLl = holder.getView(R.id.card_message_web_ll);
        LinearLayout addressLl = holder.getView(R.id.card_message_address_ll);

        BaseImageUtils.setScaleViewSize(19, typeIv);
        BaseImageUtils.setScaleViewSize(41, headIv);

        LinearLayout phone1Ll = holder.getView(R.id.card_message_phone1_ll);//电话2
        TextView phone1Tv = holder.getView(R.id.card_message_phone1_tv);//电话2
        // Hidden before the content is read, so a recycled row shows the second-number row only
        // when this card's mobile field holds a non-empty second part.
        phone1Ll.setVisibility(View.GONE);

        LinearLayout rightkeyLl = holder.getView(R.id.chat_bottom_rightkey_ll);
        // Like, collect and download icons are hidden; only forward and delete get handlers
        // further down.
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        //详情信息
        String content = chatMessageBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            final CardMessageBean cardMessageBean = GsonUtils.parseJsonWithGson(content, CardMessageBean.class);
            if (cardMessageBean == null) {
                return;
            }

            // Looks up the type icon by name at runtime: card type 2 gives "card_message_type2".
            // getIdentifier returns 0 when no drawable has that name, so any unknown type falls
            // back to card_message_type0.
            int drawableId = mContext.getResources().getIdentifier("card_message_type" + cardMessageBean.getCardType(), "drawable", mContext.getPackageName());
            if (drawableId > 0) {
                typeIv.setImageResource(drawableId);
            } else {
                typeIv.setImageResource(R.drawable.card_message_type0);
            }

            typeTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getCardName()));
            noteContentTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getTitle()));

            //1、名字
            nameTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getUserName()));
            //2、职位
            jobTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getAssignment()));
            //3、公司
            companyTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getCompany()));

            // A mobile field can hold two numbers joined by a full-width comma "，".
            String phone = StringUtils.getNoEmptyText(cardMessageBean.getMobile());
            if (phone.contains("，")) {
                // The limit of -1 keeps trailing empty parts, so "138，" gives ["138", ""] and
                // phones[1] always exists; the empty second part then hides the row below. For
                // "a，b，c" only "a" and "b" are shown.
                String[] phones = phone.split("，", -1);
                phoneTv.setText(phones[0]);
                phone1Ll.setVisibility(TextUtils.isEmpty(phones[1]) ? View.GONE : View.VISIBLE);
                phone1Tv.setText(phones[1]);
                // The number is read from the tapped view's text. The confirm dialog's positive
                // action opens the dialer with the number filled in rather than placing the call.
                // The cast requires mContext to be an Activity.
                phone1Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mobile = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(mobile)) {
                            CommonDialogUtils.showConfirmDialog((Activity) mContext, mContext.getString(R.string.cancel), mContext.getString(R.string.friend_call), mobile, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                });
            } else {
                //4、电话
                phoneTv.setText(phone);
            }

            // Visibility is decided on the raw mobile value, while the text above goes through
            // getNoEmptyText.
            phoneLl.setVisibility(TextUtils.isEmpty(cardMessageBean.getMobile()) ? View.GONE : View.VISIBLE);

            //5、邮箱
            emailTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getEmail()));
            emailLl.setVisibility(TextUtils.isEmpty(cardMessageBean.getEmail()) ? View.GONE : View.VISIBLE);
            //6、网站
            webTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getWebsite()));
            webLl.setVisibility(TextUtils.isEmpty(cardMessageBean.getWebsite()) ? View.GONE : View.VISIBLE);
            //7、地址
            addressTv.setText(StringUtils.getNoEmptyText(cardMessageBean.getAddress()));
            // Re-enabled on each bind because the address click handler disables the view and a
            // recycled row may still be disabled.
            addressTv.setEnabled(true);
            addressLl.setVisibility(TextUtils.isEmpty(cardMessageBean.getAddress()) ? View.GONE : View.VISIBLE);

            // Left empty when the card has no photo; otherwise the photo value is turned into a
            // URL by getImageUrl. The last argument to loadGif is the fallback drawable.
            String headIcon = "";
            if (!TextUtils.isEmpty(cardMessageBean.getPhoto())) {
                headIcon = BaseImageUtils.getImageUrl(cardMessageBean.getPhoto());
            }
            GlideApp.loadGif(mContext, headIcon, headIv, R.drawable.im_icon_product_circle);

            // Sets the shared static describe field on SimpleWebActivity, then opens the card's
            // url, expanded by getTransferFullUrl, with the sender id passed along.
            readBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String info = StringUtils.getNoEmptyText(cardMessageBean.getUrl());
                    SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(info), chatMessageBean.getSendId());

                }
            });

            // Reads the shown text, so when the card has two numbers this row dials only the first
            // part.
            phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(mobile)) {
                        CommonDialogUtils.showConfirmDialog((Activity) mContext, mContext.getString(R.string.cancel), mContext.getString(R.string.friend_call), mobile, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
            });
            // An address passing isEmail that contains "@520ezj" or "@520ezn" opens an H5 page at
            // the base URL with the card's pfId. Any other valid address goes to a mail app
            // through a mailto: ACTION_SENDTO intent. An invalid address only shows a toast.
            emailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardMessageBean.getEmail())) {
                        if (isEmail(cardMessageBean.getEmail())) {
                            if (cardMessageBean.getEmail().contains("@520ezj") || cardMessageBean.getEmail().contains("@520ezn")) {
                                String url = CoreLib.getBaseUrl() + "/oamid?pfId=" + cardMessageBean.getPfId();
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                            } else {
                                Intent data = new Intent(Intent.ACTION_SENDTO);
                                data.setData(Uri.parse("mailto:" + cardMessageBean.getEmail()));
                                mContext.startActivity(data);
                            }
                        } else {
                            UiUtil.showToast("不支持的邮件格式");
                        }
                    }
                }
            });
            // The whole website string must match Patterns.WEB_URL; a partial match counts as
            // invalid and shows a toast instead.
            webTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardMessageBean.getWebsite())) {
                        if (Patterns.WEB_URL.matcher(cardMessageBean.getWebsite()).matches()) {
                            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(cardMessageBean.getWebsite());
                        } else {
                            UiUtil.showToast("无效的网址");
                        }
                    }
                }
            });
            addressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled to stop repeat clicks while locating and searching. It is
                    // re-enabled when the location or search finishes or fails, and on every bind.
                    addressTv.setEnabled(false);
                    // The row is hidden when the address is empty, so this is only a guard. When
                    // it fails, the view stays disabled until the next bind.
                    if (!TextUtils.isEmpty(cardMessageBean.getAddress())) {
                        startMap(cardMessageBean.getAddress(), addressTv);
                    }
                }
            });
            //转发
            iv_forward.setOnClickListener(view -> {
                //转发至给好友
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message",chatMessageBean).post();
            });
            //删除
            iv_delete.setOnClickListener(view -> {
                // Forward and delete only post a UIEvent carrying this whole message under a fixed
                // event name; the handling is left to whatever subscribes to those names.
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message",chatMessageBean).post();
            });
        }
    }

    /**
     * 检验email是否合法
     */
    public static boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // Pattern.matches needs the whole string to match; a null email would throw, and the only
        // caller checks for empty first.
        return Pattern.matches(regex, email);
    }

    /**
     * A new LocationClient is made on each tap. The search runs only after a location fix, with
     * the fix's lonlat as the search center, and the result reaches processSearchResult on the UI
     * thread. Every failure branch re-enables the address view with View.post, which runs on the
     * UI thread.
     */
    private void startMap(final String keyword, final TextView address) {
        LocationClient locationClient = new LocationClient(mContext);
        locationClient.start((Activity) mContext, new MyLocationListener() {
                    @Override
                    public void onGetLocation(TianAdressBean bdLocation) {
                        // The client comes from the Api instance for the base URL and is set only
                        // once, when the searcher is first created.
                        if (searcher == null) {
                            searcher = new TiandituSearchOkHttp();
                            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
                        }

                      TiandituSearchOkHttp.SearchParams searchParams = new TiandituSearchOkHttp.SearchParams(keyword, bdLocation.getLonlat());

                        // Only the first of up to 20 results is used by processSearchResult.
                        searchParams.setQueryRadius(3000);  // 设置搜索半径
                        searchParams.setCount(20);         // 设置返回结果数量
                        searchParams.setStart(0);          // 设置起始位置
                        searcher.searchAsync(searchParams, new TiandituSearchOkHttp.SearchCallback() {
                            @Override
                            public void onComplete(TiandituSearchOkHttp.SearchResult result) {
                                if (result.isSuccess()) {
                                    System.out.println("自定义异步搜索成功!");
                                    System.out.println("状态码: " + result.getStatusCode());
                                    // The UI-thread hop goes through the first Activity in
                                    // CoreLib.activityList; with no Activity in the list, the
                                    // result is dropped and only the view is re-enabled.
                                    if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                                        CoreLib.activityList.get(0).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                processSearchResult(keyword, result.getResponseData(), bdLocation, address);
                                            }
                                        });
                                    } else {
                                        address.post(() -> address.setEnabled(true));
                                    }
                                } else {
                                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                                    address.post(() -> address.setEnabled(true));
                                }
                            }

                        });
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.i("定位失败  " + error);
                        address.post(() -> address.setEnabled(true));
                    }
                }

        );

    }

    /**
     * Runs on the UI thread via runOnUiThread. A response without a "pois" key opens nothing. A
     * non-empty POI list opens the map at the first POI. An empty or unparseable list opens the
     * map at the device location, labelled with the search keyword.
     */
    private void processSearchResult(String keyword, String jsonData, TianAdressBean bdLocation, final TextView address) {
        try {
            JSONObject responseJson = new JSONObject(jsonData);
            // 处理POI结果
            if (responseJson.has("pois")) {
                String poisJson = responseJson.getString("pois");
                List<TiandituSearchOkHttp.PoiResult> poiResults = GsonUtils.parseJsonArrayWithGson(poisJson, TiandituSearchOkHttp.PoiResult.class);
                if (poiResults != null && poiResults.size() > 0) {
                    TiandituSearchOkHttp.PoiResult poiResult = poiResults.get(0);
                    if (poiResult != null) {
                        String name = poiResult.getName();
                        String lonlat = poiResult.getLonlat();
                        // lonlat is "longitude,latitude": "116.39,39.90" gives longitude 116.39
                        // (index 0) and latitude 39.90 (index 1).
                        double latitude = Double.parseDouble(lonlat.split(",")[1]);
                        double logitude = Double.parseDouble(lonlat.split(",")[0]);
                        LocationDataBean locationDataBean = new LocationDataBean();
                        locationDataBean.setLongitude(logitude + "");
                        locationDataBean.setLatitude(latitude + "");
                        locationDataBean.setLocation_detail(name);
                        locationDataBean.setLocation_des("");
                        locationDataBean.setLocation_type("");
                        ARouterUtils.getMapAddressRouterUtils().goShowMapActivity(locationDataBean.toString());
                        address.setEnabled(true);
                        LogUtils.i("onPoiSearched: " + locationDataBean.toString());
                    }

                } else {
                    // With no POI found, the device's own coordinates are used and the typed
                    // address stands as the location detail.
                    LocationDataBean locationDataBean = new LocationDataBean();
                    locationDataBean.setLongitude(bdLocation.getLongitude() + "");
                    locationDataBean.setLatitude(bdLocation.getLatitude() + "");
                    locationDataBean.setLocation_detail(keyword);
                    locationDataBean.setLocation_des("");
                    locationDataBean.setLocation_type("");
                    ARouterUtils.getMapAddressRouterUtils().goShowMapActivity(locationDataBean.toString());
                    address.setEnabled(true);

                }
            }

        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        } finally {
            // Runs after success, after a JSONException and after any other exception thrown
            // above, so the address view is re-enabled on every exit from this method.
            address.setEnabled(true);
        }
    }

}
