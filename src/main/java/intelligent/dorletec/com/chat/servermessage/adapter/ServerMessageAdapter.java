/*
 * Renders official-account chat messages in a list, choosing one of three item kinds per message
 * from its type code and, for article messages, its content. Type 1 is plain text. Type 10 holds
 * JSON for one article or an array of articles. The type decision inside the constructor's
 * MultiItemTypeSupport drives both the layout choice and the binder that convert calls. Each bind
 * first sets the shared time label and then fills the rest of the row. Article taps open
 * SimpleWebActivity with the article's url and title.
 */
package intelligent.dorletec.com.chat.servermessage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.adapter.MultiItemCommonAdapter;
import intelligent.dorletec.com.chat.adapter.MultiItemTypeSupport;
import intelligent.dorletec.com.chat.bean.TextAndImgMessage;
import intelligent.dorletec.com.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description：公众号消息Adapter
 */
public class ServerMessageAdapter extends MultiItemCommonAdapter<ChatMessageBean> {

    /**
     * Plain text row, also used for type-10 messages whose content is empty and for any type other
     * than 1 and 10.
     */
    private final static int ITEM_TYPE_TEXT = 0;//只有文字的item
    /**
     * Single article shown as a card, which shares its layout with plain text rows.
     */
    private final static int ITEM_TYPE_ONE = 1;//只显示一条消息，没有列表
    /**
     * Header article plus a nested list of further articles.
     */
    private final static int ITEM_TYPE_TWO = 2;//item包括ImageView RecylerView

    public ServerMessageAdapter(Context context, List<ChatMessageBean> datas) {
        super(context, datas, new MultiItemTypeSupport<ChatMessageBean>() {
            @Override
            public int getLayoutId(int position, ChatMessageBean chatMessage) {
                // Text and single-article rows share item_server_message. Multi-article rows, and
                // any unexpected type, use item_server_more_message.
                int resId = R.layout.item_server_message;
                switch (getItemViewType(position, chatMessage)) {
                    case ITEM_TYPE_TEXT:
                    case ITEM_TYPE_ONE:
                        resId = R.layout.item_server_message;
                        break;
                    case ITEM_TYPE_TWO:
                        resId = R.layout.item_server_more_message;
                        break;
                    default:
                        resId = R.layout.item_server_more_message;
                        break;
                }
                return resId;
            }

            @Override
            public int getViewTypeCount() {
                return 8;
            }

            @Override
            public int getItemViewType(int position, ChatMessageBean chatMessage) {
                // Classification examples: type 1 gives TEXT. Type 10 with "[{..},{..}]" has
                // length 2 and gives TWO. "[{..}]" or a "{..}" object gives ONE. A malformed array
                // gives ONE. Type 10 with empty content, or any other type, gives TEXT.
                if (chatMessage.getType() == 1) {
                    return ITEM_TYPE_TEXT;
                }
                if (chatMessage.getType() == 10) {
                    String content = chatMessage.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        LogUtils.i("消息内容：" + content);
                        if (content.startsWith("[")) {
                            try {
                                JSONArray jsonArray = new JSONArray(content);
                                return jsonArray.length() > 1 ? ITEM_TYPE_TWO : ITEM_TYPE_ONE;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return ITEM_TYPE_ONE;
                            }
                        } else {
                            return ITEM_TYPE_ONE;
                        }
                    }
                }
                return ITEM_TYPE_TEXT;
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        // Runs before the type-specific binder for every row, so both layouts must contain
        // tv_item_time.
        initCommonPage(holder, chatMessage, position);
        switch (getItemViewType(position)) {
            case ITEM_TYPE_TEXT:
                dealTextMessage(holder, chatMessage, position);
                break;
            case ITEM_TYPE_ONE:
                dealOneMessage(holder, chatMessage, position);
                break;
            case ITEM_TYPE_TWO:
                dealTwoMessage(holder, chatMessage, position);
            default:
                break;
        }
    }

    /** 处理纯文字消息的item页面 */
    private void dealTextMessage(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        RelativeLayout rlViewDetail = (RelativeLayout) holder.getView(R.id.rl_view_detail);
        View viewDivide = (View) holder.getView(R.id.view_divide);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDetailTime = (TextView) holder.getView(R.id.tv_detail_time);
        TextView tvItemContent = (TextView) holder.getView(R.id.tv_item_content);
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_article_image);
        tvTitle.setText(chatMessage.getNickName());
        long sendTime = chatMessage.getSendTime();
        tvDetailTime.setText(new SimpleDateFormat("MM月dd日").format(new Date(sendTime)));
        // Text rows reuse the single-article layout. Holders recycled from an article row would
        // otherwise still show its detail row, divider and picture.
        rlViewDetail.setVisibility(View.GONE);//首先需要设置成不可见先
        viewDivide.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        tvItemContent.setText(chatMessage.getContent());
    }

    /**
     * Binds a single-article card, taking the first element when the content is a JSON array or
     * parsing it as one object otherwise.
     */
    private void dealOneMessage(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        RelativeLayout rlViewDetail = (RelativeLayout) holder.getView(R.id.rl_view_detail);
        View viewDivide = (View) holder.getView(R.id.view_divide);
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDetailTime = (TextView) holder.getView(R.id.tv_detail_time);
        TextView tvItemContent = (TextView) holder.getView(R.id.tv_item_content);
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_article_image);
        // The nickname is a fallback title, replaced below by the article title when the content
        // parses.
        tvTitle.setText(chatMessage.getNickName());
        long sendTime = chatMessage.getSendTime();
        tvDetailTime.setText(new SimpleDateFormat("MM月dd日").format(new Date(sendTime)));
        // Undoes the hiding done by dealTextMessage on a recycled holder.
        ivImage.setVisibility(View.VISIBLE);
        String content = chatMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            TextAndImgMessage textAndImgBean = null;
            if (content.startsWith("[")) {
                List<TextAndImgMessage> tempBeans = GsonUtils.parseJsonArrayWithGson(content, TextAndImgMessage.class);
                if (tempBeans != null && tempBeans.size() > 0) {
                    textAndImgBean = tempBeans.get(0);
                }
            } else {
                textAndImgBean = GsonUtils.parseJsonWithGson(chatMessage.getContent(), TextAndImgMessage.class);
            }
            if (textAndImgBean != null) {
                final String url = textAndImgBean.getUrl();
                tvTitle.setText(textAndImgBean.getTitle());
                tvItemContent.setText(textAndImgBean.getDigest());
                LogUtils.i("图片内容时：" + textAndImgBean.getCover().toString());
                if (!TextUtils.isEmpty(textAndImgBean.getCover().toString())) {
                    String imageUrl = ImageUtils.getImageUrl(textAndImgBean.getCover().toString());
                    ImageLoaderManager.getInstance().showSimpleImage(ivImage, imageUrl);
                }
                // The "view detail" row and its divider only appear when there is a link to
                // follow.
                if (!TextUtils.isEmpty(url)) {
                    rlViewDetail.setVisibility(View.VISIBLE);
                    viewDivide.setVisibility(View.VISIBLE);
                } else {
                    rlViewDetail.setVisibility(View.GONE);
                    viewDivide.setVisibility(View.GONE);
                }
                final String title = textAndImgBean.getTitle();
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guarded again so a tap on a card without a url does nothing.
                        if (!TextUtils.isEmpty(url)) {
                            toWebActivity(url, title);
                        }
                    }
                });
            }
        }
    }

    /** 处理有item列表的页面 */
    private void dealTwoMessage(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        // Binds a multi-article row: element 0 becomes the large header, and elements 1 to n-1
        // fill a nested RecyclerView. For example, 4 articles give a header plus 3 list rows.
        RelativeLayout rlTop = (RelativeLayout) holder.getView(R.id.rl_top);
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_article_image);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rl_message_item);
        List<TextAndImgMessage> textAndImgMessageList = GsonUtils.parseJsonArrayWithGson(chatMessage.getContent(), TextAndImgMessage.class);//JSON内容转化成Bean数组
        // The list must contain more than one article, matching the ITEM_TYPE_TWO rule. Otherwise
        // nothing in the row is rebound.
        if (textAndImgMessageList != null && textAndImgMessageList.size() > 1) {
            final TextAndImgMessage textAndImgMessage = textAndImgMessageList.get(0);
            tvTitle.setText(textAndImgMessage.getTitle());
            LogUtils.i("图片内容时：" + textAndImgMessage.getCover().toString());
            if (!TextUtils.isEmpty(textAndImgMessage.getCover().toString())) {
                String imageUrl = ImageUtils.getImageUrl(textAndImgMessage.getCover().toString());
                // The header image is requested at screen width minus 30dp by 190dp.
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivImage, imageUrl)
                        .override(SizeUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 30), SizeUtils.dp2px(mContext, 190))
                        .build();
                ImageLoaderManager.getInstance().showImage(options);
            }
            if (!TextUtils.isEmpty(textAndImgMessage.getUrl())) {
                rlTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toWebActivity(textAndImgMessage.getUrl(), textAndImgMessage.getTitle());
                    }
                });
            } else {
                // Clears any listener left by an earlier binding of this recycled holder.
                rlTop.setOnClickListener(null);
            }
            // A null layout manager marks the first bind of this RecyclerView. Adding the divider
            // only then keeps recycled rows from stacking several decorations.
            if (rvList.getLayoutManager() == null) {
                rvList.addItemDecoration(new DividerDecoration(mContext));
            }
            rvList.setLayoutManager(new LinearLayoutManager(mContext));
            // The sublist skips the header article. Nested adapter positions therefore index
            // straight into it in the click handler below.
            final List<TextAndImgMessage> list = textAndImgMessageList.subList(1, textAndImgMessageList.size());
            ServerMessageItemAdapter messageItemAdapter = new ServerMessageItemAdapter(mContext, list);
            rvList.setAdapter(messageItemAdapter);
            messageItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    toWebActivity(list.get(position).getUrl(), list.get(position).getTitle());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }
    }

    /** 初始化通用页面 */
    private void initCommonPage(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        TextView tvItemTime = holder.getView(R.id.tv_item_time);
        // FormatUtils.getNewChatTime formats the send time shown on every row, next to the
        // per-type MM月dd日 detail date.
        tvItemTime.setText(FormatUtils.getNewChatTime(chatMessage.getSendTime()));
    }

    /**
     * Appends after the current last message and redraws the whole list, not only the new row.
     */
    public void addMsgToBottom(ChatMessageBean chatMessage) {
        mDatas.add(chatMessage);
        notifyDataSetChanged();
    }

    /** 跳转到web页面 */
    private void toWebActivity(String url, String title) {
        // Casts the adapter's context, so the adapter must be built with an Activity.
        SimpleWebActivity.startActivity((Activity) mContext, url, title);
    }
}
