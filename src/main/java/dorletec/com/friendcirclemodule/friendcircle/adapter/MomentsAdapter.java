/*
 * Binds each feed entry to a MomentsItemView from the item_moments layout. It turns the view's
 * menu callbacks into calls on a single AdapterListener, tagged with an adjusted row index. Label
 * strings given to the setters are pushed into each view at bind time. Each bound view is cached
 * under that index so callers can fetch it through getItemView. Neither setter refreshes the list,
 * so set the listener and labels before rows bind.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.widget.MomentsItemView;

import com.zenvatra.corelib.bean.VideoContentModule;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * *  功   能：朋友圈主页适配器
 */
public class MomentsAdapter extends CommonAdapter<FriendCircleDomain.ListBean> {
    private AdapterListener adapterListener;
    /**
     * Index-to-view cache filled on every bind. A key keeps only the view bound last under it, and
     * getItemView returns null for an index never bound.
     */
    private Map<Integer, MomentsItemView> views = new HashMap<Integer, MomentsItemView>();
    /**
     * Optional label overrides that stay null until their setters run. Null or empty ones are
     * skipped in convert, so the view keeps its own text.
     */
    String del ;
    String shouqi;
    String all;
    String zan;
    String quxiao;
    String pinglun;
    public MomentsAdapter(Context context, List<FriendCircleDomain.ListBean> datas) {
        super(context, R.layout.item_moments, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendCircleDomain.ListBean data, int position) {
        final MomentsItemView momentsItemView = holder.getView(R.id.main);
        if (!TextUtils.isEmpty(del)){
            momentsItemView.setDel(del);
        }
        if (!TextUtils.isEmpty(shouqi)){
            momentsItemView.setShouqi(shouqi);
        }
        if (!TextUtils.isEmpty(all)){
            momentsItemView.setAll(all);
        }
        if (!TextUtils.isEmpty(zan)){
            momentsItemView.setZan(zan);
        }
        if (!TextUtils.isEmpty(quxiao)){
            momentsItemView.setQuxiao(quxiao);
        }
        if (!TextUtils.isEmpty(pinglun)){
            momentsItemView.setPinglun(pinglun);
        }
        // Shifts the position down by one except at the top. Positions 0 and 1 both give 0, and
        // position 5 gives 4. This value keys the view cache and goes to every listener method
        // that takes a position.
        final int realPosition = position == 0 ? position : position - 1;
        momentsItemView.initView(data);
        // A new callback is attached on every bind, replacing the one from the view's previous
        // entry, so clicks report this entry's realPosition. Each forward is skipped while no
        // AdapterListener is set.
        momentsItemView.setOnMenuClickListener(new MomentsItemView.OnMenuClickListener() {
            @Override
            public void onUserClicked(String userID) {
                if (adapterListener != null) {
                    adapterListener.onUserClicked(realPosition, userID);
                }
            }

            @Override
            public void onGoodIconClicked(String ID) {
                if (adapterListener != null) {
                    adapterListener.onPraised(realPosition, ID);
                }
            }

            @Override
            public void onCommentIconClicked(String restID) {
                if (adapterListener != null) {
                    adapterListener.onCommented(realPosition, restID);
                }
            }

            @Override
            public void onCancelGoodClicked(String ID) {
                if (adapterListener != null) {
                    adapterListener.onCancelPraised(realPosition, ID);
                }

            }

            @Override
            public void onCommentDeleteCilcked(View view, String friendID, String commentID, String commentUserID) {
                if (adapterListener != null) {
                    adapterListener.onCommentDelete(view, realPosition, friendID, commentID, commentUserID);
                }
            }

            @Override
            public void onDeleted(String id) {
                if(adapterListener != null){
                    adapterListener.onDeleted(realPosition, id);
                }
            }

            @Override
            public void onImageListClicked(View view,int index, ArrayList<String> list) {
                if(adapterListener != null){
                    adapterListener.onImageClicked(view, realPosition,index, list);
                }
            }

            // Location and video clicks pass on only the view's payload, with no position.
            @Override
            public void onLocationClicked(String location) {
                if(adapterListener != null){
                    adapterListener.onLocationClick(location);
                }
            }

            @Override
            public void onVideoClick(VideoContentModule data) {
                if(adapterListener != null){
                    adapterListener.onVideoClick(data);
                }
            }
        });

        // Overwrites any view cached earlier under the same index.
        setItemView(realPosition, momentsItemView);
    }

    private void setItemView(int pos, MomentsItemView view) {
        views.put(pos, view);
    }

    public MomentsItemView getItemView(int pos) {
        return views.get(pos);
    }

    /**
     * Takes effect on the next click without rebinding, because the callbacks read adapterListener
     * when they fire.
     */
    public void setListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    /**
     * Like the other label setters, this only stores the value. Rows already on screen show it
     * once they are bound again.
     */
    public void setDel(String del) {
        this.del = del;
    }

    public void setShouqi(String shouqi) {
        this.shouqi = shouqi;
    }

    public void setAll(String all) {
        this.all = all;
    }
    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }
    public void setZan(String zan) {
        this.zan = zan;
    }
    public void setQuxiao(String quxiao) {
        this.quxiao = quxiao;
    }
}
