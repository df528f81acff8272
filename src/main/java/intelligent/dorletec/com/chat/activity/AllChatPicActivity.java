/*
 * Shows the picture entries of a chat message list in a four-column grid, where date header
 * entries take a whole row. The list arrives as an intent extra. A missing, null or empty list
 * shows a toast and finishes the activity. Tapping a cell opens ChatPicScanActivity with the whole
 * list and the tapped position. While the grid scrolls, the send time of the first visible entry
 * sets tv_time, so the label follows the part of the list being viewed.
 */
package intelligent.dorletec.com.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import dorletec.com.immodule.adapter.AllChatPicAdapter;
import intelligent.dorletec.com.chat.adapter.delegate.AllPicItemIvDelegate;
import intelligent.dorletec.com.chat.adapter.delegate.AllPicItemTimeDelegate;
import dorletec.com.immodule.utils.ChatUtils;

import java.util.ArrayList;

/**
 * 描述：所有聊天图片的显示的列表
 */

public class AllChatPicActivity extends CommonBaseActivity {

    /**
     * Intent extra key for the Serializable list of ChatMessageBean. startActivity writes it and
     * initView reads it back under the same key.
     */
    public static final String MESSAGE_LIST = "message_list";

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AllChatPicAdapter adapter;

    /**
     * Holds both header and picture entries in adapter order. The span lookup, the click handler
     * and the scroll listener all index into this list by adapter position, so it must stay
     * aligned with the adapter.
     */
    private ArrayList<ChatMessageBean> mDatas;
    /**
     * Written by the scroll listener on every state change and then compared against the item
     * count.
     */
    private int currentScrollState;
    /**
     * Cached in onScrolled so that onScrollStateChanged can read the latest first visible
     * position.
     */
    private int firstVisibleItemPosition;

    public static void startActivity(Activity activity, ArrayList<ChatMessageBean> datas){
        Intent intent = new Intent(activity, AllChatPicActivity.class);
        intent.putExtra(MESSAGE_LIST, datas);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_chat_pic;
    }

    @Override
    protected void initView() {
        // Without the extra, the else branch shows a toast and finishes instead of building the
        // grid.
        if (getIntent().hasExtra(MESSAGE_LIST)){
            mDatas = (ArrayList<ChatMessageBean>) getIntent().getSerializableExtra(MESSAGE_LIST);
            if (mDatas == null || mDatas.size() == 0){
                UiUtil.showToast("数据错误");
                finish();
            }

            // The adapter is given two delegates, one for time headers and one for pictures, and
            // chooses between them per position.
            adapter = new AllChatPicAdapter(this, mDatas);
            adapter.addItemViewDelegate(new AllPicItemTimeDelegate());
            adapter.addItemViewDelegate(new AllPicItemIvDelegate(this));
            // With four spans, an entry whose groupId equals "helloTime" takes span 4 and every
            // other entry takes span 1. For example, a header followed by six pictures uses one
            // row for the header and then two rows of four and two.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 时间标题占满一行，图片占一格
                    return !mDatas.isEmpty() && !TextUtils.equals(mDatas.get(position).getGroupId(),"helloTime") ? 1 : 4;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The same list and adapter position are passed on, so the viewer receives the
                    // header entries as well as the pictures.
                    ChatPicScanActivity.startActivity(AllChatPicActivity.this, view, mDatas, position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    currentScrollState = newState;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    if (visibleItemCount > 0 &&
                            currentScrollState == RecyclerView.SCROLL_STATE_IDLE &&
                            firstVisibleItemPosition >= totalItemCount - 1) {

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Taken from the grid manager captured in initView, not from the recyclerView
                    // argument.
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    if (mDatas != null && mDatas.size() > 0){
                        // The week check runs first, so a send time that is both in this week and
                        // in this month shows "本周". Only times outside both ranges fall through to
                        // a year/month format.
                        long sendTime = mDatas.get(firstVisibleItemPosition).getSendTime();
                        if (ChatUtils.isThisWeek(sendTime)){
                            tv_time.setText("本周");
                        }else if(ChatUtils.isThisMonth(sendTime)){
                            tv_time.setText("这个月");
                        }else {
                            tv_time.setText(FormatUtils.getFormat(sendTime, "yyyy/MM") );
                        }
                    }

                }
            });

        }else{
            UiUtil.showToast("数据错误");
            finish();
        }
    }
}
