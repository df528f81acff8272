/*
 * Binds a check-in chat message after the shared CommonMessageDelegate binding. The content is
 * read twice. Gson fills a ChatSignBean from @Expose fields only, then org.json reads the "time"
 * field, which may be a string or a number, and copies it into the model. The card then shows the
 * name and place, a map picture (local file first, else remote), group, time, visit target and
 * remark. Labels come from StringUtils.getShowText with a resource string and a language key.
 * getLocalBitmap supplies the local map picture.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 会话消息，签到消息基类
 */
public abstract class BaseSignMessageDelegate extends CommonMessageDelegate {
    /**
     * The fourth argument, named fromId here, is passed to the same superclass slot the sibling
     * delegates call chatType.
     */
    protected BaseSignMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String fromId, BaseAdapter adapter) {
        super(context, layout, datas, fromId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        TextView locationTV = holder.getView(R.id.tv_sign_location);
        ImageView locationIV = holder.getView(R.id.iv_location);
        TextView groupTV = holder.getView(R.id.tv_sign_circle);
        TextView timeTV = holder.getView(R.id.tv_sign_time);
        TextView visitClientTV = holder.getView(R.id.tv_sign_visit_target);
        TextView remarkTV = holder.getView(R.id.tv_sign_remark);

        ChatSignBean model = null;
        try {
            // Only fields marked @Expose are filled. Any parse exception leaves model null, and
            // the whole view block below is then skipped.
            model = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(t.getContent(), ChatSignBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // "time" is read separately because its JSON type varies. Example: {"time":"09:30"}
            // calls setTimeStr("09:30"), while {"time":0} sets nothing because only positive
            // numbers are copied. Content that is not valid JSON, or a time that is neither string
            // nor number, throws JSONException and is skipped.
            JSONObject jsonObject = new JSONObject(t.getContent());
            if (jsonObject.has("time")) {
                long time = 0;
                String timeStr = null;
                boolean isTimeStr = jsonObject.get("time") instanceof String;
                if (isTimeStr) {
                    timeStr = jsonObject.getString("time");
                    if (model != null) {
                        model.setTimeStr(timeStr);
                    }
                } else {
                    time = jsonObject.getLong("time");
                    if (time > 0L && model != null) {
                        model.setTime(time);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (model != null) {
            // This text is replaced by the last statement of this block. The final location line
            // is the one built from language-map pieces.
            locationTV.setText(mContext.getString(R.string.im_chat_sign_name_and_location, StringUtils.getNoEmptyText(t.getNickName()), StringUtils.getNoEmptyText(model.getInterestPoint())));
            // A readable local file is shown directly. Only when it is missing or cannot be
            // decoded is the remote map image loaded with a placeholder and an error image.
            Bitmap bitmap = getLocalBitmap(t.getLocalFilePath());
            if (bitmap != null) {
                locationIV.setImageBitmap(bitmap);
            } else {
                String locationMapImage = BaseImageUtils.getImageUrl(model.getLocationMapImage(), 2);
                ImageLoaderOptions options = new ImageLoaderOptions
                        .Builder(locationIV, locationMapImage)
                        .placeholder(R.drawable.bg_loading_image_gray)
                        .error(R.drawable.chat_image_loading_fail_big)
                        .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                        .build();
                ImageLoaderManager.getInstance()
                        .showImage(options);
            }
            // An empty group name falls back to the message's target name.
            if (!TextUtils.isEmpty(model.getGroupName())) {
                groupTV.setText(StringUtils.getNoEmptyText(model.getGroupName()));
            } else {
                groupTV.setText(StringUtils.getNoEmptyText(t.getTargetName()));
            }
            timeTV.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(model.getTime())));
            visitClientTV.setText(StringUtils.getNoEmptyText((model.getOcObject())));
            remarkTV.setText(StringUtils.getNoEmptyText(model.getContent()));

            // Unlike the sibling delegates, this cast is not guarded. Any adapter that is not a
            // NewChatAdapter throws ClassCastException here.
            Map<String, String> langMap = ((NewChatAdapter) adapter).getLanguageConstantMap();

            TextView tipTV = holder.getView(R.id.tv_sign_tip);
            tipTV.setText(StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign), "qiandao", langMap)));
            TextView groupSignTV = holder.getView(R.id.tv_group_sign_tip);
            groupSignTV.setText(StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign_circle_no_maohao), "qiandaoshangquan", langMap)));
            // Three of the labels have a full-width colon appended after their text; the tip label
            // and the remark label do not.
            groupSignTV.append("：");
            TextView signTimeTV = holder.getView(R.id.tv_sign_time_tip);
            signTimeTV.setText(StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign_time_no_maohao), "qiandaoshijian", langMap)));
            signTimeTV.append("：");
            TextView visitTV = holder.getView(R.id.tv_visit_client_tip);
            visitTV.setText(StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign_visit_target_no_maohao), "baifangduixiang", langMap)));
            visitTV.append("：");
            TextView remarkTipTV = holder.getView(R.id.tv_sign_remark_tip);
            remarkTipTV.setText(StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign_remark), "qiandaobeizhu", langMap)));

            // Joins nickname, the "zai" text, the interest point and the "qiandao" text with no
            // separators. Example: nickname "A" and point "P" give "A" + zai + "P" + qiandao.
            locationTV.setText(StringUtils.getNoEmptyText(t.getNickName()) + StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_zai), "zai", langMap)) + StringUtils.getNoEmptyText(model.getInterestPoint()) + StringUtils.getNoEmptyText(StringUtils.getShowText(mContext.getString(R.string.im_chat_sign), "qiandao", langMap)));
        }
    }

    /**
     * 根据本地路径获取图片
     */
    private Bitmap getLocalBitmap(String url) {
        // Returns null for an empty path, a missing file or a directory, and also when
        // BitmapFactory cannot decode the file.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(url);
            }
        }
        return bitmap;
    }

}
