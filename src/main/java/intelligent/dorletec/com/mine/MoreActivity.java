/*
 * Shows the user's sex, area and signature, read from a profile stored as JSON in shared
 * preferences under the key "PersonalInfoBean". The area is resolved by a network request that
 * turns the stored address id into a list of names. Tapping the sex row opens a two-option
 * chooser, and a choice is sent to the server together with the other profile fields. The cache is
 * rewritten only after the server replies with the success message. Tapping the area or signature
 * row starts another screen, and onNewIntent refreshes the signature from an extra and reloads the
 * area from the cache.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更多
 */
public class MoreActivity extends CommonBaseActivity{
    /**
     * The three labels are set by MoreActivity_ViewBinding from these layout ids and are cleared
     * to null again by its unbind.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        // The profile is re-read from preferences each time instead of being kept in a field, so
        // every method sees what is stored at that moment.
        PersonalInfoBean mPersonalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (mPersonalInfoBean != null) {
            // The area label is filled later, when the asynchronous lookup in getArea completes.
            getArea(mPersonalInfoBean.getData().getAddress());
            String signature = mPersonalInfoBean.getData().getSignature();
            // An empty signature leaves the label with whatever text the layout gives it.
            if (!TextUtils.isEmpty(signature)) {
                tvSignature.setText(signature);
            }
            String sex = mPersonalInfoBean.getData().getSex();
            if (!TextUtils.isEmpty(sex)) {
                // The stored code "0" shows 男 and "1" shows 女, the same codes setSex sends; any
                // other value leaves the label unchanged.
                switch (sex) {
                    case "0":
                        tvSex.setText("男");
                        break;
                    case "1":
                        tvSex.setText("女");
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Skips the request for an empty address. Otherwise it fetches on the IO scheduler and
     * delivers the result on the main thread, because setText must run there.
     */
    private  void  getArea(String address){
        if (!TextUtils.isEmpty(address)){
            LogUtils.i(address);
            HttpUtils.getAreaNameById(address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ResponseBody>() {
                @Override
                public void onNext(ResponseBody value) {
                    try {
                        // The response body is read into a String once. A read failure is only
                        // printed, and the area label keeps its previous text.
                        String string = value.string();
                        if (!TextUtils.isEmpty(string)){
                            // The body must be a JSON array of strings. For example, ["A","B","C"]
                            // becomes the label "A B C ", with a trailing space after each name.
                            // An empty or unparsed list leaves the label untouched.
                            List<String> list = GsonUtils.parseJsonArrayWithGson(string, String.class);
                            if (list!=null&&list.size()>0){
                                StringBuilder sb=new StringBuilder();
                                for (String str :list){
                                    LogUtils.i(str);
                                    sb.append(str+" ");
                                }
                                tvArea.setText(sb.toString());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    @OnClick({R.id.rl_sex,R.id.rl_area,R.id.rl_signature})
    void click(View view){
        // Dispatches the three rows bound in MoreActivity_ViewBinding. Only the sex row is handled
        // here; the other two start separate screens.
        switch (view.getId()){
            case R.id.rl_sex:
                showChoose();
                break;
            case R.id.rl_area:
                startActivity(new Intent(MoreActivity.this,AreaActivity.class));
                break;
            case R.id.rl_signature:
                startActivity(new Intent(MoreActivity.this, SetSignatureActivity.class));
                break;
        }
    }
    private void showChoose(){
        // The first listener belongs to the first option (男) and sends "0", and the second sends
        // "1", which matches the mapping in initData.
        CommonDialogUtils.showBottomChooseDialog("男", "女", this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes right away, before the update request has finished.
                tvSex.setText("男");
                setSex("0");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSex.setText("女");
                setSex("1");
            }
        });
    }
    /**
     * Builds a full profile update from the cached profile with the new sex. Any empty or null
     * field is replaced by "" so that every argument is a non-null String. Does nothing if no
     * profile is cached.
     */
    public void setSex(final String sex){
        final PersonalInfoBean mPersonalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (mPersonalInfoBean != null) {

            String nickName = TextUtils.isEmpty(mPersonalInfoBean.getData().getNickName()) ?
                    "" : mPersonalInfoBean.getData().getNickName();
            String avatarId = TextUtils.isEmpty(mPersonalInfoBean.getData().getAvatar()) ?
                    "" : mPersonalInfoBean.getData().getAvatar();
            String phoneNumber = TextUtils.isEmpty(mPersonalInfoBean.getData().getMobile()) ?
                    "" : mPersonalInfoBean.getData().getMobile();
            String address = TextUtils.isEmpty(mPersonalInfoBean.getData().getAddress()) ?
                    "" : mPersonalInfoBean.getData().getAddress();
            String signature = TextUtils.isEmpty(mPersonalInfoBean.getData().getSignature()) ?
                    "" : mPersonalInfoBean.getData().getSignature();
            // The new sex is set only on this in-memory copy; it is written back to preferences in
            // onNext.
            mPersonalInfoBean.getData().setSex(sex);
            HttpUtils.updateUserInfo(nickName, avatarId, phoneNumber, sex,address,signature)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<ChangeRemarks>() {
                        @Override
                        public void onNext(ChangeRemarks changeRemarks) {
                            // The cache is saved only when the response message equals the success
                            // text; any other message keeps the old stored profile.
                            if (changeRemarks.getMessage().equals("请求成功")) {
                                SharedPreferencesUtil.getInstance().saveJson("PersonalInfoBean", mPersonalInfoBean);
                            }
                        }
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // started the activity.
        setIntent(intent);
        String signature = intent.getStringExtra("signature");
        if (!TextUtils.isEmpty(signature)){
            tvSignature.setText(signature);
        }
        // The address comes from the cache, not from the intent, so the area label follows
        // whatever profile is stored now.
        PersonalInfoBean mPersonalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
        if (mPersonalInfoBean!=null){
            getArea(mPersonalInfoBean.getData().getAddress());
        }
    }
}
