/*
 * Lets the user pick a recent conversation to send something to: a business card when from_type is
 * "1", otherwise a forwarded chat message ("2" by default). Intent extras are read once in
 * initView. The presenter then loads recent conversations into nearChatDatas, and the search box
 * rebuilds the list adapter with pinyin-filtered results. Each rebuilt adapter needs
 * initAdapterClick again because the click listener belongs to the adapter instance. Tapping an
 * item either toggles its selection in multi-choose mode or opens a confirmation dialog whose
 * callback sends through a ChatFragmentPresenter and finishes the activity.
 */
package intelligent.dorletec.com.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.adapter.ChoseNearChatAdapter;
import intelligent.dorletec.com.chat.bean.AtMessageContent;
import intelligent.dorletec.com.chat.contract.SingleSendChooseContract;
import intelligent.dorletec.com.chat.presenter.ChatFragmentPresenter;
import intelligent.dorletec.com.chat.presenter.SingleSendChoosePresenter;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :单独选择发送
 */
public class SingleSendChooseActivity extends MyBaseRxActivity implements SingleSendChooseContract.SendView {
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv_choose_id)
    RecyclerView rv_choose_id;
    @BindView(R.id.tv_create_new_group)
    TextView tv_create_new_group;
    @BindView(R.id.tv_near_chat)
    TextView tv_near_chat;
    @BindView(R.id.rv_near_chat)
    RecyclerView rv_near_chat;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    @BindView(R.id.tv_group_chat)
    TextView tv_group_chat;
    @BindView(R.id.rv_group_chat)
    RecyclerView rv_group_chat;

    /**
     * Holds the full recent-conversation list; the unfiltered adapter wraps this same list, so
     * nearChatSuccess can refill it in place and just notify.
     */
    private List<ConversationBean> nearChatDatas;
    private ChoseNearChatAdapter choseNearChatAdapter;
    /**
     * Only ever assigned false in this class, so item clicks go straight to the send dialogs.
     */
    private boolean isMoreChoose = false;
    /**
     * Shared presenter for forwarding; created with no target and pointed at a conversation with
     * setGroup and setChatTo just before each forward.
     */
    private ChatFragmentPresenter chatFragmentPresenter;
    private ChatMessageBean intentBean;
    /**
     * Selects the click behaviour: "1" sends cardDetailModel as a card, any other value forwards
     * intentBean.
     */
    private String type="2";
    /**
     * Name shown in the card dialog and passed along with the card message.
     */
    private String name;
    private CardDetailModel cardDetailModel;//名片消息，这个是内容
    /**
     * Intent extra keys; every extra is optional, and an absent one leaves its field at the
     * default (null, or "2" for type).
     */
    public static final String SEND_CONTONT="send_content";//发送的消息
    //这个是开始聊天的名片请求信息
    public static final String FROM_TYPE="from_type";
    public static final String FROM_NAME="from_name";
    public static final String FROM_CARD="from_card";

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_send_choose;
    }

    @Override
    protected void initView() {
        // Its empty target is replaced per conversation in the forward callback.
        chatFragmentPresenter=new ChatFragmentPresenter(false,"");
        if(getIntent().hasExtra(SEND_CONTONT)){
            intentBean=(ChatMessageBean) getIntent().getSerializableExtra(SEND_CONTONT);
        }
        if(getIntent().hasExtra(FROM_TYPE)){
            type=getIntent().getStringExtra(FROM_TYPE);
        }
        if(getIntent().hasExtra(FROM_NAME)){
            name=getIntent().getStringExtra(FROM_NAME);
        }
        if(getIntent().hasExtra(FROM_CARD)){
            cardDetailModel=(CardDetailModel) getIntent().getSerializableExtra(FROM_CARD);
        }
        // Starts empty and is filled by nearChatSuccess after initData asks the presenter for
        // recent chats.
        nearChatDatas=new ArrayList<>();
        choseNearChatAdapter=new ChoseNearChatAdapter(this,nearChatDatas);
        rv_near_chat.setLayoutManager(new LinearLayoutManager(this));
        rv_near_chat.setAdapter(choseNearChatAdapter);
        initAdapterClick();
        // RxBinding's textChanges also emits the current text on subscription, so the adapter is
        // rebuilt once right away with the full list.
        RxTextView.textChanges(et_search).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence s) {
                List<ConversationBean> searchConversationBeans=new ArrayList<>();
                // An empty query restores an adapter over nearChatDatas itself, so later
                // nearChatSuccess updates reach the screen.
                if(TextUtils.isEmpty(s)){
                    choseNearChatAdapter=new ChoseNearChatAdapter(SingleSendChooseActivity.this,nearChatDatas);
                }else{
                for(ConversationBean bean:nearChatDatas){
                    // Shadows the activity's name field and holds only this session's display
                    // name; sessions without a name never match.
                    String name="";
                    if(!TextUtils.isEmpty(bean.getSessionName())){
                        name=bean.getSessionName();
                    }
                    if(!TextUtils.isEmpty(name)){
                        // stringBuilder collects each character's full pinyin and stringBuilder1
                        // its first letter; characters giving "ZHANG" and "SAN" produce "ZHANGSAN"
                        // and "ZS".
                        StringBuilder stringBuilder =new StringBuilder();
                        StringBuilder stringBuilder1=new StringBuilder();
                        char[] chars=name.toCharArray();
                        for(char c:chars){
                            String pinyin= Pinyin.toPinyin(c);
                            // Characters whose pinyin is empty add nothing to either string.
                            if(!TextUtils.isEmpty(pinyin)){
                                stringBuilder.append(pinyin);
                                stringBuilder1.append(pinyin.charAt(0));
                            }
                        }
                        LogUtils.i("拼音是："+stringBuilder+"  简拼是："+stringBuilder1);
                        // A bean matches if its name contains the query, or if its lower-cased
                        // full pinyin or initials start with the lower-cased query; "zh" and "zs"
                        // both match the example above.
                        if(name.contains(s)||stringBuilder.toString().toLowerCase().startsWith(s.toString().toLowerCase())
                                ||stringBuilder1.toString().toLowerCase().startsWith(s.toString().toLowerCase())){
                            searchConversationBeans.add(bean);
                        }
                    }
                }
                    // A fresh adapter wraps a new list of matches, but the beans are the same
                    // objects, so select flags carry between filtered and full lists.
                    choseNearChatAdapter=new ChoseNearChatAdapter(SingleSendChooseActivity.this,searchConversationBeans);
                }
                // Replacing the adapter leaves the new one without a click listener, so
                // initAdapterClick must follow.
                rv_near_chat.setAdapter(choseNearChatAdapter);
                initAdapterClick();
            }
        });
        // All three title-bar handlers do nothing.
        ctv_title.setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onRightTvClick(View rightTv) {
            }

            @Override
            public void onLeftIvClick(View leftIv) {

            }

            @Override
            public void onRightIvClick(View rightIv) {

            }
        });
    }

    /**
     * Positions are resolved against the current adapter's own data list, which may be a filtered
     * subset of nearChatDatas.
     */
    private void initAdapterClick(){
        choseNearChatAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(isMoreChoose){
                    ctv_title.setTitleRight("发送");
                    // Inverts the bean's select flag and redraws the whole list; the title's right
                    // text switches to "发送".
                    boolean isSelct=choseNearChatAdapter.getDatas().get(position).isSelect()?false:true;
                    choseNearChatAdapter.getDatas().get(position).setSelect(isSelct);
                    choseNearChatAdapter.notifyDataSetChanged();
                }else{
                    switch (type){
                        case "1":
                            String path= ImageUtils.getImageUrl(choseNearChatAdapter.getDatas().get(position).getSessionIcon());
                            boolean isGroup=false;
                            // Session type "5" marks a group and "3" a single chat; any other
                            // value leaves isGroup false.
                            switch (choseNearChatAdapter.getDatas().get(position).getSessionType()){
                                case "5":
                                    isGroup=true;
                                    break;
                                case "3":
                                    isGroup=false;
                                    break;
                            }
                            // Copied into a final local so the anonymous dialog callback can read
                            // it.
                            final boolean isGroupChat=isGroup;
                            ShowQrCodeDialog.showSendCardDialog(SingleSendChooseActivity.this, isGroup, path,
                                    choseNearChatAdapter.getDatas().get(position).getSessionName(),
                                    name, new ShowQrCodeDialog.OnCardSendClickListener() {
                                        @Override
                                        public void onCardSendClick(String msg) {
                                            // A new presenter bound to the chosen target sends the
                                            // card with the dialog's message text, then the
                                            // activity closes.
                                            ChatFragmentPresenter chatFragmentPresenter=new ChatFragmentPresenter(isGroupChat,choseNearChatAdapter.getDatas().get(position).getTargetId());
                                            chatFragmentPresenter.sendCardMessage(cardDetailModel,name,msg);
                                            finish();
                                        }
                                    });
                            break;
                        default:
                            // Forwards intentBean to the tapped conversation once the dialog's
                            // confirm click fires.
                            ShowQrCodeDialog.showForward(SingleSendChooseActivity.this, choseNearChatAdapter.getDatas().get(position), intentBean, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConversationBean bean=choseNearChatAdapter.getDatas().get(position);
                                //设置发送会话
                                chatFragmentPresenter.setGroup(TextUtils.equals(bean.getSessionType(),"5"));
                                chatFragmentPresenter.setChatTo(bean.getTargetId());
                                // Dispatch by message type: 1 and 8 resend the content as text; 2,
                                // 4, 7 and 5 forward content with its local file path; 6 sends
                                // only the parsed text. Any other type sends nothing but still
                                // finishes.
                                if(intentBean.getType()==1||intentBean.getType()==8){
                                    chatFragmentPresenter.sendTextMessage(intentBean.getContent());
                                }else if(intentBean.getType()==2){
                                    chatFragmentPresenter.forwardImageMessage(intentBean.getContent(),intentBean.getLocalFilePath());
                                }else if(intentBean.getType()==4){
                                    chatFragmentPresenter.forwardVideoMessage(intentBean.getContent(),intentBean.getLocalFilePath());
                                }else if(intentBean.getType()==7){
                                    chatFragmentPresenter.forwardLocationMessage(intentBean.getContent(),intentBean.getLocalFilePath());
                                }else if(intentBean.getType()==5){
                                    chatFragmentPresenter.forwardFileMessage(intentBean.getContent(),intentBean.getLocalFilePath());
                                }else if(intentBean.getType()==6){
                                    AtMessageContent atMessageContent= GsonUtils.parseJsonWithGson(intentBean.getContent(),AtMessageContent.class);
                                    // If the content does not parse into AtMessageContent, nothing
                                    // is sent.
                                    if(atMessageContent!=null){
                                        chatFragmentPresenter.sendTextMessage(atMessageContent.getText());
                                    }
                                }
                                finish();
                            }
                        });
                            break;
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        super.initData();
        ((SingleSendChoosePresenter) presenter).getNearChat();
    }

    @Override
    public void nearChatSuccess(List<ConversationBean> list) {
        // A null or empty result keeps the current list rather than clearing it.
        if(list!=null&&list.size()>0){
            nearChatDatas.clear();
            nearChatDatas.addAll(list);
            // Notifies whichever adapter is current; while a search filter is active that adapter
            // wraps a separate list, so new data appears only when the query changes.
            choseNearChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplies the presenter that initPresenter returns; initData casts the base presenter back to
     * this type.
     */
    protected SingleSendChoosePresenter createPresenter() {
        return new SingleSendChoosePresenter();
    }
}
