/*
 * Binds each moment bean to an item_moments row whose root MomentsItemView renders it. It forwards
 * that view's menu clicks to the one AdapterListener set through setListener. Every callback
 * carries an index derived from the adapter position, except location clicks, which pass only the
 * location text. Each bound view is also recorded in a map under that index, so callers can fetch
 * it later with getItemView.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import intelligent.dorletec.com.widget.MomentsItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentsAdapter extends CommonAdapter<FriendCircleDomain.DataBean.ListBean>{

    public MomentsAdapter(Context context, List<FriendCircleDomain.DataBean.ListBean> listBeans) {
        super(context, R.layout.item_moments, listBeans);
    }

    /**
     * Holds the most recent view bound for each derived index; a rebind under the same index
     * replaces the earlier entry.
     */
    private Map<Integer, MomentsItemView> mViews = new HashMap<>();

    /**
     * Receives all row events. It stays null until setListener is called, and every forwarding
     * callback checks it, so clicks made before then are dropped.
     */
    private AdapterListener adapterListener;

    @Override
    protected void convert(ViewHolder viewHolder, FriendCircleDomain.DataBean.ListBean data, final int position) {

        MomentsItemView mainView=viewHolder.getView(R.id.main);

        // Shifts every position after the first down by one while position 0 stays 0, so positions
        // 0 and 1 both give index 0 and position 5 gives 4. Listeners receive this index, and it
        // is also the key into mViews.
        final int index = position == 0 ? position : (position - 1);

        mainView.initView(data);

        mainView.setOnMenuClickListener(new MomentsItemView.OnMenuClickListener() {


            @Override
            public void onUserClicked(String id) {
                if(adapterListener!=null){
                    adapterListener.onUserClicked(index,id);
                }
            }


            @Override
            public void onGoodIconClicked(String userId) {
                if(adapterListener!=null){
                    adapterListener.onPraised(index,userId);
                }
            }

            @Override
            public void onCommentIconClicked(String userId) {
                if(adapterListener!=null){
                    adapterListener.onCommented(index,userId);
                }
            }

            @Override
            public void onCancelGoodClicked(String userId) {
                if(adapterListener!=null){
                    adapterListener.onCancelPraised(index,userId);
                }
            }

            @Override
            public void onCommentDeleteCilcked(final String userId, String momentId,String id) {
                if(adapterListener!=null){
                    adapterListener.onCommentDelete(index,userId,momentId,id);
                }
            }

            @Override
            public void onDeleted(String userId) {
                if(adapterListener!=null){
                    adapterListener.onDeleted(index,userId);
                }
            }

            // Here position is the tapped image within the moment, separate from the row index
            // captured above.
            @Override
            public void onImageListClicked(int position,ArrayList<String> thumbUrlLists) {
                if(adapterListener!=null){
                    adapterListener.onImageClicked(index,position,thumbUrlLists);
                }
            }

            @Override
            public void onLocationClicked(String location) {
                if(adapterListener!=null){
                    adapterListener.onLocationClick(location);
                }
            }

        });

        setItemView(index, mainView);

    }

    /**
     * Returns null when no view has been bound under that index.
     */
    public MomentsItemView getItemView(int index){
        return mViews.get(index);
    }

    private void setItemView(int index, MomentsItemView moment){
        mViews.put(index, moment);
    }

    public void setListener(AdapterListener adapterListener){
        this.adapterListener=adapterListener;

    }
}
