/*
 * Header showing the signed-in user's avatar and nickname, read from CoreLib when the view is
 * built. Tapping the avatar opens a full-size image viewer, and tapping the info row opens
 * MineInfoActivity. Both listeners are set only when user info exists, so with no user the view
 * keeps the layout's defaults and ignores taps.
 */
package dorletec.com.personalinfomodule.mine.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.MineInfoActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;

import java.util.ArrayList;

public class WidgetPersonalDetailsView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout inflate;
    private Context ctx;
    private UserInfoBean userInfo;
    private RelativeLayout rl_my_info;

    public WidgetPersonalDetailsView(Context context) {
        this(context, null);
    }

    public WidgetPersonalDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetPersonalDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = context;
        inflate = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.layout_personal_details, this);
        initView();
    }

    private void initView() {
        rl_my_info = inflate.findViewById(R.id.rl_my_info);
        ImageView sdv_head = inflate.findViewById(R.id.sdv_head);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        // Read only here; nothing in this view loads it again.
        userInfo = CoreLib.getUserInfo();
        if (null != userInfo) {
            // The header uses the two-argument getImageUrl with 1, while the tap handler uses the
            // one-argument form to build the viewer URL.
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdv_head, BaseImageUtils.getImageUrl(userInfo.getAvatar(), 1)));
            tv_name.setText(userInfo.getNickName());
            rl_my_info.setOnClickListener(this);
            sdv_head.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // userInfo is non-null here, because these listeners are attached only when it was.
        if (id == R.id.sdv_head) {
            // An empty avatar skips the viewer. Otherwise the list holds exactly one URL, passed
            // under BigPicScanActivity.FROM_IMAGES.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ArrayList<String> mImageUrls = new ArrayList<>();
                mImageUrls.add(BaseImageUtils.getImageUrl(userInfo.getAvatar()));
                Intent intent = new Intent(ctx, BigPicScanActivity.class);
                intent.putStringArrayListExtra(BigPicScanActivity.FROM_IMAGES, mImageUrls);
                ctx.startActivity(intent);
            }
        } else if (id == R.id.rl_my_info) {
            // getContext() returns the same context that was kept in ctx.
            getContext().startActivity(new Intent(getContext(), MineInfoActivity.class));
        }
    }

}
