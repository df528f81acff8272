/*
 * Shows a chat's image messages, passed in as a serializable list, in a four-column grid where
 * entries whose group id is "helloTime" take a full row as headers. Tapping an item opens
 * ChatPicScanActivity at that position with the same list. While scrolling, a label shows "this
 * week", "this month" or a year/month for the first visible item's send time. The title's right
 * icon opens a one-entry confirm dialog that closes the screen.
 */
package dorletec.com.immodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.AllChatPicAdapter;
import dorletec.com.immodule.adapter.delegate.AllPicItemIvDelegate;
import dorletec.com.immodule.adapter.delegate.AllPicItemTimeDelegate;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * Activity 所有聊天图片页面
 *
 */
public class AllChatPicActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that startActivity writes the list under and initView reads it back from.
     */
    public static final String MESSAGE_LIST = "message_list";
    /**
     * Grid positions index straight into this list, so the span lookup, click handler and scroll
     * label all rely on the adapter showing items in list order.
     */
    private ArrayList<ChatMessageBean> mDatas;
    private TextView tvTime;
    private int currentScrollState;
    /**
     * Refreshed on every scroll from the layout manager and used to choose which item's send time
     * drives the label.
     */
    private int firstVisibleItemPosition;

    /**
     * The list travels as a Serializable extra, so each ChatMessageBean in it must also be
     * serializable for the intent to be delivered.
     */
    public static void startActivity(Activity activity, ArrayList<ChatMessageBean> messageList) {
        Intent intent = new Intent(activity, AllChatPicActivity.class);
        intent.putExtra(MESSAGE_LIST, messageList);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_chat_pic;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ex) {

        }
        tvTime = (TextView) findViewById(R.id.tv_time);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Back runs the normal back handling, home goes to the main activity, and finish only
        // calls the base behaviour.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();

            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
            }
        });

        // Without the extra the screen shows a data-error toast and finishes.
        if (getIntent().hasExtra(MESSAGE_LIST)) {
            mDatas = (ArrayList<ChatMessageBean>) getIntent().getSerializableExtra(MESSAGE_LIST);
            // A null or empty list counts as a data error as well.
            if (mDatas == null || mDatas.size() == 0) {
                UiUtil.showToast(R.string.core_ui_data_error);
                finish();
            }

            AllChatPicAdapter adapter = new AllChatPicAdapter(this, mDatas);
            // Both delegates are registered so the adapter can choose a layout per item, one for
            // time headers and one for images.
            adapter.addItemViewDelegate(new AllPicItemTimeDelegate());
            adapter.addItemViewDelegate(new AllPicItemIvDelegate(this));

            // Four spans per row: image items take one span each, so a row holds up to four
            // thumbnails.
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: for [helloTime, img, img, img, img, img], position 0 gets 4 spans
                    // and fills its own row, positions 1 to 4 fill the next row, and position 5
                    // starts a new row.
                    return (!mDatas.isEmpty() && !TextUtils.equals(
                            mDatas.get(position).getGroupId(), "helloTime")) ? 1 : 4;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The tapped view and the whole list are passed so the viewer can open at this
                    // position within the same list.
                    ChatPicScanActivity.startActivity(AllChatPicActivity.this, view, mDatas, position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override //recyclerView 不滚动或者手指滑动
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    currentScrollState = newState;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (mDatas != null && mDatas.size() > 0) {
                        ChatMessageBean messageBean = mDatas.get(firstVisibleItemPosition);
                        long sendTime = messageBean.getSendTime();
                        // The checks run in order, so an item from this week gets the week label
                        // even though it also falls in this month; anything older shows its year
                        // and month as "yyyy/MM".
                        if (ChatUtils.isThisWeek(sendTime)) {
                            tvTime.setText(R.string.im_this_week);
                        } else {
                            if (ChatUtils.isThisMonth(sendTime)) {
                                tvTime.setText(R.string.im_this_month);
                            } else {
                                tvTime.setText(FormatUtils.getFormat(sendTime, "yyyy/MM"));
                            }
                        }
                    }
                }
            });
        } else {
            UiUtil.showToast(R.string.core_ui_data_error);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the right title icon is registered with this listener.
        int i = view.getId();
        if (i == R.id.iv_title_right) {
            // The dialog lists one "确定" entry; choosing it finishes the screen, and any other
            // title is ignored.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定")) {
                        finish();
                    }
                }
            });
        }
    }

}
