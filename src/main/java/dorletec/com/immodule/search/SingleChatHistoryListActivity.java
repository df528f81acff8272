/*
 * Shows the messages of a single conversation that matched a local chat search, taken from a
 * LocalChatHistoryBean passed in the intent under KEY_FROM_HISTORY_BEAN. initView wires the title
 * bar and binds a RecyclerView to an empty list through SearchSingleChatHistoryAdapter. initData
 * then fills that same list, so it relies on the list and adapter that initView creates. Tapping a
 * row opens the conversation at the tapped message, and the right title icon offers a dialog whose
 * "确定" entry closes the screen.
 */
package dorletec.com.immodule.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.ConversationActivity;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.search.adapter.SearchSingleChatHistoryAdapter;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 単独のチャット記録明細画面
 */
public class SingleChatHistoryListActivity extends CommonBaseActivity implements View.OnClickListener {
  /**
   * Intent extra key; initData casts its serialized value to LocalChatHistoryBean.
   */
  public static final String KEY_FROM_HISTORY_BEAN = "KEY_FROM_HISTORY_BEAN";

  private SearchSingleChatHistoryAdapter adapter;
  /**
   * The adapter is built over this same list, so initData changes it in place and then notifies
   * the adapter; assigning a new list here would leave the adapter showing the old one.
   */
  private List<ChatMessageBean> mDatas;
  /**
   * Stays null until initData reads the intent extra; goConversationPage reads its conversation on
   * each tap.
   */
  private LocalChatHistoryBean localChatHistoryBean;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_single_chat_history_list;
  }

  @Override
  protected void initView() {
    // Any exception from finding the common title or wiring its left icon is swallowed, so the
    // screen still opens without that behaviour.
    try {
      CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
      commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
    } catch (Exception e) {
    }

    findViewById(R.id.iv_title_right).setOnClickListener(this);
    // Each handler calls super first, then home goes to the main screen, back acts like the system
    // back key, and finish closes this screen.
    getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
      @Override
      public void onHomeClick() {
        super.onHomeClick();
        goMainActivity();
      }

      @Override
      public void onBackClick() {
        super.onBackClick();
        onBackPressed();
      }

      @Override
      public void onFinishClick() {
        super.onFinishClick();
        finish();
      }
    });

    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    disableRefresh();
    mDatas = new ArrayList<>();
    adapter = new SearchSingleChatHistoryAdapter(this, mDatas);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        goConversationPage(position);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  /**
   * 会話の画面を開く
   */
  private void goConversationPage(int position) {
    // position indexes mDatas, the list the adapter draws, so row and message always correspond;
    // with no conversation attached, the tap does nothing.
    ChatMessageBean messageBean = mDatas.get(position);
    ConversationBean conversationBean = localChatHistoryBean.getConversationBean();
    if (conversationBean != null) {
      ConversationActivity.Companion.startConversation(this,
        conversationBean.getSessionType(),
        conversationBean.getTargetId(),
        conversationBean.getSessionName(),
        messageBean);
    }
  }

  @Override
  protected void initData() {
    // Without the extra, or with a null bean, the list stays empty and the title is left
    // unchanged.
    if (getIntent().hasExtra(KEY_FROM_HISTORY_BEAN)) {
      localChatHistoryBean = (LocalChatHistoryBean) getIntent().getSerializableExtra(KEY_FROM_HISTORY_BEAN);
      if (localChatHistoryBean == null) {
        return;
      }
      // Clearing before addAll keeps a repeated call from duplicating rows.
      mDatas.clear();
      mDatas.addAll(localChatHistoryBean.getMessageBeanList());
      // The search term is set before notifying so the rebound rows already highlight it.
      adapter.setSearchContent(localChatHistoryBean.getSearchContent());
      adapter.notifyDataSetChanged();

      if (localChatHistoryBean.getConversationBean() != null) {
        String sessionName = localChatHistoryBean.getConversationBean().getSessionName();
        // The title is replaced only by a non-empty session name.
        if (!TextUtils.isEmpty(sessionName)) {
          setTitleCenter(sessionName);
        }
      }
    }

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_title_right) {
      // The dialog lists one entry, and only a click whose name equals that same literal closes
      // the screen.
      TopRightListCreator.createCommonRightListDialog(this.getSupportFragmentManager(), "确定")
        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
          @Override
          public void onLeftItemClick(int position, String name) {
            if (TextUtils.equals(name, "确定")) {
              finish();
            }
          }
        });
    }
  }
}
