/*
 * A header row that inflates a fixed layout into itself and routes taps on its seven items to
 * other screens. onClick dispatches by view id. New friend and label open local activities through
 * the context kept at construction, and the blog item goes through the friend-circle router. The
 * four circle items open the same group list through the IM router, with type codes "0" to "3" and
 * different titles.
 */
package dorletec.com.friendmodule.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.activity.LabelActivity;
import dorletec.com.friendmodule.activity.NewsFriendActivity;

import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

public class WidgetFriendHeaderView extends LinearLayout implements View.OnClickListener {

    private LinearLayout inflate;
    private Context mContext;

    public WidgetFriendHeaderView(Context context) {
        // Chaining the constructors lets both code and XML inflation reach the three-argument
        // constructor, which is the only one that inflates the layout and wires the listeners.
        this(context,null);
    }

    public WidgetFriendHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetFriendHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so the cast holds and inflate refers to this same LinearLayout.
        inflate = (LinearLayout) inflate(context, R.layout.layout_friend_headr, this);

        initView();
    }

    private void initView() {
        // Every item shares this view as its listener, so an id registered here without a matching
        // branch in onClick would do nothing when tapped.
        inflate.findViewById(R.id.item_new_friend).setOnClickListener(this);
        inflate.findViewById(R.id.item_label).setOnClickListener(this);
        inflate.findViewById(R.id.item_circle).setOnClickListener(this);
        inflate.findViewById(R.id.item_blog).setOnClickListener(this);
        inflate.findViewById(R.id.item_circle_friend).setOnClickListener(this);
        inflate.findViewById(R.id.item_circle_chanpin).setOnClickListener(this);
        inflate.findViewById(R.id.item_circle_shehuihua).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_new_friend) {
            Intent intent = new Intent(mContext, NewsFriendActivity.class);
            mContext.startActivity(intent);
        } else if (id == R.id.item_circle) {  //组织架构商圈
            // The four circle items differ only in the type code and title passed to
            // goNewGroupListActivity; for example, the product item sends "2".
            ARouterUtils.getIMARouter().goNewGroupListActivity("0","组织架构商圈");
        } else if (id == R.id.item_blog) { //博客
            ARouterUtils.getFriendCircleARouterUtils().goBlogActivity();
        } else if (id == R.id.item_circle_friend) {   //临时商圈
            ARouterUtils.getIMARouter().goNewGroupListActivity("3","临时商圈");
        } else if (id == R.id.item_circle_chanpin) { //产品商圈
            ARouterUtils.getIMARouter().goNewGroupListActivity("2","产品商圈");
        } else if (id == R.id.item_circle_shehuihua) { //社会化商圈
            ARouterUtils.getIMARouter().goNewGroupListActivity("1","社会化商圈");
        } else if (id == R.id.item_label) { //标签
            Intent labelIntent = new Intent(mContext, LabelActivity.class);
            mContext.startActivity(labelIntent);
            // Only the label item records an analytics event, and it does so after starting the
            // activity.
            AnalyzeEventUtils.postEvent(mContext, "ads_tagScene");
        }
    }
}
