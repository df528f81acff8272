/*
 * Shows one friend-circle post by id: text with emoji, an image pager, praise and comment counts,
 * the like state, and the creation date as the title. getData fetches the post and redraws all of
 * these. A like toggle, or a comment returned from the reply screen, calls the server and then
 * runs getData again on success, so the counts follow the server. The like button's own label, 赞
 * or 取消, is the state that decides whether a tap praises or cancels. Tapping either count opens
 * the details screen for the same id.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.adapter.CommentPicAdapter;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleFreindCircleActivity extends CommonBaseActivity {

    @BindView(R.id.tv_good)
    TextView tv_good;

    @BindView(R.id.tv_content)
    TextView mTextView;

    @BindView(R.id.vp_image)
    ViewPager vp_image;

    @BindView(R.id.tv_good_info)
    TextView tv_good_info;

    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;

    @BindView(R.id.tv_comment_info)
    TextView tv_comment_info;

    /**
     * Image ids parsed from the post. Rebuilt on each getData and empty when the post has no
     * pictures.
     */
    List<String> imageIds;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Last non-empty post text, passed to the image pager adapter. It keeps the previous value if
     * a reload returns empty text.
     */
    String contentText = "";
    CommentPicAdapter picAdapter;

    /**
     * Post id from the CONTENTID extra. When it is empty no fetch runs, and the like and comment
     * calls send an empty id.
     */
    String contentId = "";

    public final static String CONTENTID = "contentid";

    private static final int REQUEST_CODE_COMMENT = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle;
    }

    @Override
    protected void initView() {
        contentId = getIntent().getStringExtra(CONTENTID);
        // The result is delivered through the main thread, so its onNext runs after initView
        // returns and sees imageIds and the title listener already set.
        if (!TextUtils.isEmpty(contentId)) {
            getData();
        }
        imageIds = new ArrayList<>();
        ctv_title.showIv_right(false);
        ctv_title.setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onRightIvClick(View view) {
                // All three bottom dialog options only show a toast.
                CommonDialogUtils.showBottomChooseDialog(SingleFreindCircleActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UiUtil.showToast("发给朋友");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UiUtil.showToast("收藏");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UiUtil.showToast("保存图片");
                            }
                        });
            }

            @Override
            public void onRightTvClick(View view) {

            }

            @Override
            public void onLeftIvClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_good, R.id.tv_comment, R.id.tv_comment_info, R.id.tv_good_info})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_good:
                // The label holds the like state: 赞 means not yet praised, and any other label
                // cancels the praise.
                if (tv_good.getText().toString().equals("赞")) {
                    // The network call runs on the io scheduler and the result is handled on the
                    // main thread, where views can be touched.
                    HttpUtils.goodFriendCircle(contentId).compose(this.bind()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscribe<ChangeRemarks>() {
                                @Override
                                public void onNext(ChangeRemarks changeRemarks) {
                                    if (changeRemarks.isSuccess()) {
                                        // Icon and label change at once, then getData reloads the
                                        // counts from the server.
                                        Drawable drawable = getResources().getDrawable(R.drawable.circle_icon_say_heart_check);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_good.setCompoundDrawables(drawable, null, null, null);
                                        tv_good.setText("取消");
                                        getData();
                                    }
                                }
                            });
                } else {
                    HttpUtils.cancelGood(contentId).compose(this.bind()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MySubscribe<ChangeRemarks>() {
                                @Override
                                public void onNext(ChangeRemarks changeRemarks) {
                                    if (changeRemarks.isSuccess()) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.circle_icon_say_heart);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_good.setCompoundDrawables(drawable, null, null, null);
                                        tv_good.setText("赞");
                                        getData();
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_comment:

                Intent commentContent = new Intent(SingleFreindCircleActivity.this, FriendCircleReplyCommentActivity.class);
                // The reply screen returns the typed text under text_result, read in
                // onActivityResult.
                startActivityForResult(commentContent, REQUEST_CODE_COMMENT);
                break;
            case R.id.tv_comment_info:
            // Both count views open the same details screen with the post id.
            case R.id.tv_good_info:

                Intent intent = new Intent(SingleFreindCircleActivity.this,SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id",contentId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled replies are ignored. data is read only for REQUEST_CODE_COMMENT with
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COMMENT:
                    String text_result = data.getStringExtra("text_result");
                    sendCommentContent(text_result);
                    break;
                default:
                    break;
            }
        }
    }

    private void sendCommentContent(String comment_text) {
        // Sends the comment with an empty second argument. On success getData reloads, so the new
        // comment count appears.
        HttpUtils.commentFriendCircle(contentId, "", comment_text).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ChangeRemarks>() {
            @Override
            public void onNext(ChangeRemarks changeRemarks) {
                if (changeRemarks.isSuccess()) {
                    getData();
                }
            }
        });
    }


    //获取内容
    private void getData() {
        HttpUtils.singleFriendCircleDetails(contentId).compose(this.bind()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<SingleFriendCircleBean>() {
            @Override
            public void onNext(SingleFriendCircleBean singleFriendCircleBean) {
                // Only state 1 updates the screen. Any other state leaves the previous content in
                // place.
                if (singleFriendCircleBean.getState() == 1) {
                    // Reset before parsing, so a post without pictures gives the pager an empty
                    // list.
                    imageIds = new ArrayList<>();
                    String contentPic = singleFriendCircleBean.getData().getContentPic();
                    if (!TextUtils.isEmpty(contentPic)) {
                        //设置图片
                        imageIds = ImageUtils.getImageIdList(contentPic);
                    }
                    String contentText = singleFriendCircleBean.getData().getContentText();
                    if (!TextUtils.isEmpty(contentText)) {
                        // The field is written through the outer class name because the local
                        // variable shadows it.
                        SingleFreindCircleActivity.this.contentText = contentText;
                        // SmileUtils turns emoji codes in the text into spans, which is why the
                        // SPANNABLE buffer type is used.
                        mTextView.setText(SmileUtils.getSmiledText(getApplicationContext(), contentText),
                                TextView.BufferType.SPANNABLE);
                        mTextView.setVisibility(View.VISIBLE);
                    } else {
                        //文字內容為空。
                        mTextView.setVisibility(View.GONE);
                    }

                    // Counts are the list sizes. For example, 3 praises and 0 comments show "3"
                    // and "0".
                    int goodInfoCount = singleFriendCircleBean.getData().getPraises().size();
                    int commentInfoCount = singleFriendCircleBean.getData().getComments().size();
                    tv_good_info.setText(String.valueOf(goodInfoCount));
                    tv_comment_info.setText(String.valueOf(commentInfoCount));
                    String goodText = "赞";
                    // The server flag sets the label, overriding whatever a tap set before the
                    // reload.
                    if (singleFriendCircleBean.getData().isHasPraises()) {
                        goodText = "取消";
                    }
                    tv_good.setText(goodText);
                    //改變點贊的顏色
                    if (goodText.equals("取消")) {
                        Drawable drawable = getResources().getDrawable(R.drawable.circle_icon_say_heart_check);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_good.setCompoundDrawables(drawable, null, null, null);
                    }

                    // A new adapter is built on each reload, replacing the pager contents.
                    picAdapter = new CommentPicAdapter(SingleFreindCircleActivity.this, imageIds, SingleFreindCircleActivity
                            .this.contentText);
                    vp_image.setAdapter(picAdapter);
                    // createTime is passed to Date as milliseconds since the epoch. It is
                    // formatted as year, month and day with Chinese unit characters, in the
                    // device's default time zone.
                    long createTime = singleFriendCircleBean.getData().getCreateTime();
                    Date date = new Date(createTime);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

                    String format = sdf.format(date);
                    ctv_title.setTitleCenter(format);
                }
            }
        });
    }
}
