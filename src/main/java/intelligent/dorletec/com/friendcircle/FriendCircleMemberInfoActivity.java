/*
 * Shows a friend's profile page with a three-column photo grid and opens that friend's post list
 * from it. initView only builds the empty grid. initData reads FRIEND_ID from the intent and asks
 * the presenter for the friend's data, leaving friendId at "" if the extra is absent. Clicks
 * arrive at onClick, where only the photos row acts, passing friendId on to
 * FriendCircleListActivity.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DrawableTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.adapter.FriendCirclePhotoAdapter;
import intelligent.dorletec.com.friendcircle.bean.FriendCirclePhoto;
import intelligent.dorletec.com.friendcircle.contact.FriendCircleMemberInfoView;
import intelligent.dorletec.com.friendcircle.presenter.FriendCircleMemerInfoPresenter;
import intelligent.dorletec.com.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleMemberInfoActivity extends MyBaseRxActivity implements FriendCircleMemberInfoView.InfoView {

    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.sdf_friend_photo)
    ImageView sdf_friend_photo;
    @BindView(R.id.tv_nickname_top)
    TextView tv_nickname_top;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_card_id)
    TextView tv_card_id;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    DrawableTextView tv_address;
    @BindView(R.id.rv_friend_circle_photo)
    RecyclerView rv_friend_circle_photo;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.tv_del)
    TextView tv_del;
    private FriendCirclePhotoAdapter friendCirclePhotoAdapter;
    /**
     * Starts empty. It is the list given to FriendCirclePhotoAdapter when the adapter is built.
     */
    private List<FriendCirclePhoto> friendCirclePhotos;
    private String friendId = "";

    @Override
    protected RxPresenter createRxPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_circle_info;
    }
    /**
     * Same key string as FriendCircleListActivity.FRIEND_ID, so the value put under it on the
     * photos click is read there.
     */
    public static final String FRIEND_ID = "friend_id";

    @Override
    protected void initView() {
        friendCirclePhotos = new ArrayList<>();
        // Three photos per row in the grid.
        rv_friend_circle_photo.setLayoutManager(new GridLayoutManager(this, 3));
        friendCirclePhotoAdapter = new FriendCirclePhotoAdapter(this, R.layout.layout_friend_photo, friendCirclePhotos);
        rv_friend_circle_photo.setAdapter(friendCirclePhotoAdapter);
        // The item listener does nothing, and it returns false from long clicks so they are not
        // consumed.
        friendCirclePhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // friendId is read here, just before the presenter call that uses it. Without the extra,
        // the request goes out with "".
        if (getIntent().hasExtra(FRIEND_ID)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
        }
        if (friendId.equals(Config.getUserId())) {
        }
        ((FriendCircleMemerInfoPresenter) presenter).getFriendInfoData(friendId);
    }

    @Override
    public void getInfoSuccess() {

    }

    @OnClick({R.id.rl_editnickname, R.id.iv_set_backup, R.id.iv_area_right, R.id.rl_circle, R.id.iv_circle, R.id.tv_send_message, R.id.tv_del, R.id.ll_friend_photos})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_friend_photos:
                Intent intent = new Intent(this, FriendCircleListActivity.class);
                intent.putExtra(FRIEND_ID, friendId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected FriendCircleMemerInfoPresenter createPresenter() {
        return new FriendCircleMemerInfoPresenter();
    }
}
