/*
 * Shows one friend-circle post whose id arrives as an intent extra, asking the presenter for its
 * details when opened, on every resume, and after each like, unlike or comment succeeds.
 * successFriendCircleDetails fills the text, the image pager, the praise and comment counts, the
 * like button label and icon, and a date title. Labels come from a language map requested in
 * initData, with string resources used whenever a map entry is empty. The like button's current
 * text is the state shared between rendering and clicks: onClick compares it against the like
 * label to choose between liking and unliking.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.CommentPicAdapter;
import dorletec.com.friendcirclemodule.friendcircle.contact.SingleFriendCircleContract;
import dorletec.com.friendcirclemodule.friendcircle.presenter.SingleFriendCirclePresenter;

import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.TextCommon;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SingleFreindCircleActivity extends MyBaseRxActivity<SingleFriendCirclePresenter> implements View.OnClickListener,SingleFriendCircleContract.IView{

    /**
     * Intent extra key for the post id; when it is missing or empty, initView and onResume fetch
     * nothing.
     */
    public static final String CONTENTID = "contentid";
    /**
     * Matched in onActivityResult so that only results from the reply screen post a comment.
     */
    private static final int REQUEST_CODE_COMMENT = 1;
    private ViewPager vp_image;
    private TextView tv_good,tv_comment,tv_good_info,tv_comment_info;
    private QDQQFaceView mTextView;
    List<String> images;
    CommentPicAdapter commentPicAdapter;
    /**
     * Processed post text, shown in the text view and also handed to the image adapter.
     */
    String content="";
    String contentId="";
    /**
     * Localized labels, null until the language map arrives; every use falls back to a string
     * resource while a label is empty.
     */
    private String quxiao;
    private String zan;
    private String pinglun;
    private String pengyouquandongtaixiangqing;
    private String nian;
    private String yue;
    private String ri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){}

        vp_image = (ViewPager) findViewById(R.id.vp_image);
        tv_good = (TextView) findViewById(R.id.tv_good);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment_info = (TextView) findViewById(R.id.tv_comment_info);
        tv_good_info = (TextView) findViewById(R.id.tv_good_info);
        mTextView = (QDQQFaceView) findViewById(R.id.tv_content);

        tv_good.setOnClickListener(this);
        tv_good_info.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_comment_info.setOnClickListener(this);

        // Read once here; every presenter call on this screen uses this id.
        contentId = getIntent().getStringExtra(CONTENTID);
        if(!TextUtils.isEmpty(contentId)){
            getData();
        }

        // Replaced on each successful load, so this empty list only holds until the first result.
        images=new ArrayList<>();

        //隐藏标题栏右侧按钮
        getCommonTitle().showIv_right(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the map under this page key; the values arrive in onGetPageLanguageConstant.
        getLanguageConstant("chuanmei/singlecircle");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Only non-empty values overwrite a field, so a missing key keeps the earlier value and
        // leaves the resource fallback in force.
        if(map!=null){
            if(!TextUtils.isEmpty(map.get("quxiao")))
                quxiao=map.get("quxiao");
            if(!TextUtils.isEmpty(map.get("zan")))
                zan=map.get("zan");
            if(!TextUtils.isEmpty(map.get("pinglun"))){
                pinglun=map.get("pinglun");
                // The comment label can be shown at once, but the like label waits for the next
                // load because it depends on whether the post is praised.
                tv_comment.setText(pinglun);
            }

            if(!TextUtils.isEmpty(map.get("nian")))
                nian=map.get("nian");
            if(!TextUtils.isEmpty(map.get("yue")))
                yue=map.get("yue");
            if(!TextUtils.isEmpty(map.get("ri")))
                ri=map.get("ri");


            if(!TextUtils.isEmpty(map.get("pengyouquandongtaixiangqing"))){
                pengyouquandongtaixiangqing=map.get("pengyouquandongtaixiangqing");
                // Later replaced by the post date once successFriendCircleDetails runs.
                setTitleCenter(pengyouquandongtaixiangqing);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_good) {
            String goodStr = tv_good.getText().toString();
            String zanStr;
            if (TextUtils.isEmpty(zan)){
                zanStr = getString(R.string.good);
            }else {
                zanStr=zan;
            }
            // Both the map label and the resource label are accepted, because the button may have
            // been labelled before the map arrived. Example: with zan "Like", a button reading
            // "Like" calls good; a button showing the cancel label or any other text calls
            // cancelGood.
            if (TextUtils.equals(zanStr,goodStr) || TextUtils.equals(getString(R.string.good),goodStr)){
                mPresenter.good(contentId);
            }else{
                mPresenter.cancelGood(contentId);
            }
        } else if (id == R.id.tv_comment_info || id == R.id.tv_good_info) {
            // Both count views open the same detail screen, passing the id under
            // "friend_circle_id".
            Intent intent = new Intent(this,SingleFriendCircleDetailsActivity.class);
            intent.putExtra("friend_circle_id",contentId);
            startActivity(intent);
        } else if (id == R.id.tv_comment) {
            startActivityForResult(new Intent(this, FriendCircleReplyCommentActivity.class),REQUEST_CODE_COMMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply screen returns its text under "text_result"; a cancelled reply sends nothing.
        if(resultCode==RESULT_OK && requestCode==REQUEST_CODE_COMMENT){
            //如果点击了回复
            String resultReply = data.getStringExtra("text_result");
            sendCommentContent(resultReply);
        }
    }

    /**
     * 发送评论内容
     * @param comment
     */
    private void sendCommentContent(String comment) {
        // Posts the reply to this post with an empty second argument; commentSuccess then reloads
        // the details.
        mPresenter.commentFriendCircle(contentId,"",comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume keeps the counts current after returning from the detail or reply
        // screens.
        if(!TextUtils.isEmpty(contentId)){
            getData();
        }
    }

    private void getData() {
        mPresenter.getFriendCircleDetails(contentId);
    }

    @Override
    public void successFriendCircleDetails(SingleFriendCircleBean singleFriendCircleBean) {
        // Reset first so that a post without pictures does not keep an earlier image list.
        images =new ArrayList<>();
        String contentPic = singleFriendCircleBean.getContentPic();
        if(!TextUtils.isEmpty(contentPic)){
            images = BaseImageUtils.getImageIdList(contentPic);
        }

        String contentText = singleFriendCircleBean.getContentText();
        if(!TextUtils.isEmpty(contentText)){
            content =contentText;
            content = TextCommon.getAndroidText(content);
            // The stored text is the version converted by TextCommon, and the adapter below
            // receives that same version.
            mTextView.setText(content);
            mTextView.setVisibility(View.VISIBLE);
        }else {
            mTextView.setVisibility(View.GONE);
        }

        //用来显示点赞数和评论数
        int goodNum = singleFriendCircleBean.getPraises().size();
        int commentNum = singleFriendCircleBean.getComments().size();
        tv_good_info.setText(String.valueOf(goodNum));
        tv_comment_info.setText(String.valueOf(commentNum));

        String goodText;
        // A post the user already praised gets the cancel label; otherwise it gets the like label.
        if (singleFriendCircleBean.isHasPraises()){
            if (TextUtils.isEmpty(quxiao)){
                goodText = getString(R.string.cancel);
            }else {
                goodText = quxiao;
            }
        }else {
            if (TextUtils.isEmpty(zan)){
                goodText = getString(R.string.good);
            }else {
                goodText = zan;
            }
        }

        tv_good.setText(goodText);

        String cancelStr;
        if (TextUtils.isEmpty(quxiao)){
            cancelStr = getString(R.string.cancel);
        }else {
            cancelStr = quxiao;
        }
        // The icon follows the label: the cancel label gets the checked heart, and the like label
        // gets the plain heart. If quxiao and zan have the same text, the checked heart wins
        // because this test runs first.
        if(TextUtils.equals(goodText,cancelStr)){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.circle_icon_say_heart_check);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_good.setCompoundDrawables(drawable,null,null,null);
        }else{
            String zanStr;
            if (TextUtils.isEmpty(zan)){
                zanStr = getString(R.string.good);
            }else {
                zanStr = zan;
            }
            if(TextUtils.equals(goodText, zanStr)){
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.circle_icon_say_heart);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv_good.setCompoundDrawables(drawable,null,null,null);
            }
        }

        //这个是显示图片的显示方案
        commentPicAdapter = new CommentPicAdapter(this,images,content);
        vp_image.setAdapter(commentPicAdapter);

        // Date reads this value as milliseconds since the epoch.
        long createTime = singleFriendCircleBean.getCreateTime();
        String nianStr;
        if (TextUtils.isEmpty(nian)){
            nianStr = getString(R.string.CoreLibModule_year);
        }else {
            nianStr = nian;
        }
        String yueStr;
        if (TextUtils.isEmpty(yue)){
            yueStr = getString(R.string.CoreLibModule_month);
        }else {
            yueStr = yue;
        }
        String riStr;
        if (TextUtils.isEmpty(ri)){
            riStr = getString(R.string.CoreLibModule_day1);
        }else {
            riStr = ri;
        }
        // The unit strings go into the pattern quoted, so any ASCII letter in them is shown as
        // text. With units "/", "/" and "." the date shows like 2020/03/07.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'"+nianStr.replace("'","''")+"'MM'"+yueStr.replace("'","''")+"'dd'"+riStr.replace("'","''")+"'");
        String time = sdf.format(new Date(createTime));
        // Replaces any title set from the language map, so once a post loads the title shows its
        // date.
        getCommonTitle().setTitleCenter(time);
    }

    @Override
    public void goodSuccess() {
        // The button changes at once, and the reload that follows recomputes the label and icon
        // from the server's praise state.
        Drawable drawable = getResources().getDrawable(R.drawable.circle_icon_say_heart_check);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_good.setCompoundDrawables(drawable,null,null,null);
        tv_good.setText(TextUtils.isEmpty(quxiao)?getString(R.string.cancel):quxiao);
        getData();
    }

    @Override
    public void cancelGoodSuccess() {
        // Mirrors goodSuccess: the plain heart and like label appear at once, then the reload
        // confirms them.
        Drawable drawable = getResources().getDrawable(R.drawable.circle_icon_say_heart);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_good.setCompoundDrawables(drawable,null,null,null);
        tv_good.setText(TextUtils.isEmpty(zan)?getString(R.string.good):zan);
        getData();
    }

    @Override
    public void commentSuccess() {
        // Reloads so the new comment shows in the comment count.
        getData();
    }

    @Override
    protected SingleFriendCirclePresenter createPresenter() {
        return new SingleFriendCirclePresenter();
    }
}
