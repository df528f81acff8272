/*
 * Shows one platform row with a name, a checkbox, up and down arrows, an add label and a nested
 * vertical process list backed by ProcessAdapter. The constructors inflate layout_platform_item
 * and look up the child views. The caller then binds a PlatformChooseBean with init(bean,
 * position, circle_id), which sets the checkbox from isShow(), the name and the process list, and
 * wires the clicks. Events go to a PlatformChooseListener. Row events carry the position, and long
 * presses also carry the pressed view, the row view for the row and the adapter's item view for a
 * process. setProcessAddName changes the add label's text independently of binding.
 */
package dorletec.com.workmodule.workplatform.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.adapter.ProcessAdapter;
import dorletec.com.workmodule.workplatform.bean.PlatformChooseBean;

import java.util.ArrayList;
import java.util.List;

public class PlatformChooseItemView1 extends LinearLayout {
    private TextView tv_platform_name;
    private CheckBox cb_check;
    private ImageView iv_up;
    private ImageView iv_down;
    private RecyclerView rv_process;
    private TextView tv_process_add;
    /**
     * The single backing list for the nested process list; each bind clears and refills this
     * instance.
     */
    private List<PlatformChooseBean.AppFunListBean> list = new ArrayList<>();
    private LinearLayout ll_platform;
    /**
     * Looked up when an event fires, so a listener set after binding still receives events; null
     * drops them.
     */
    private PlatformChooseListener platforChooseLisenter;

    /**
     * 标识 文本控件
     *
     * @param context
     */
    public PlatformChooseItemView1(Context context) {
        super(context);
        // All three constructors share this setup, so child views exist right after construction.
        init(context);
    }

    /**
     * 标识 文本控件
     *
     * @param context
     * @param attrs
     */
    public PlatformChooseItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 标识 文本控件
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public PlatformChooseItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化 子布局控件
     *
     * @param context
     */
    private void init(Context context) {
        // Inflating with this view as root attaches the children here, which lets the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_platform_item, this);

        // A missing id leaves the field null, and binding would then fail on that view.
        ll_platform = findViewById(R.id.ll_platform);
        tv_platform_name = findViewById(R.id.tv_platform_name);
        cb_check = findViewById(R.id.cb_check);
        iv_up = findViewById(R.id.iv_up);
        iv_down = findViewById(R.id.iv_down);
        rv_process = findViewById(R.id.rv_process);
        tv_process_add = findViewById(R.id.tv_process_add);
    }

    /**
     * 动态设置流程标识名称
     *
     * @param content
     */
    public void setProcessAddName(String content) {
        // tv_process_add is assigned during construction, so the null check only matters if the
        // layout lacks that id. The label can be set before or after binding.
        if (tv_process_add != null) {
            tv_process_add.setText(content);
        }
    }

    /**
     * 初始化 平台数据
     *
     * @param appFunListBean
     * @param position
     */
    public void init(PlatformChooseBean appFunListBean, final int position, final String circle_id) {
        // A null bean changes nothing, so the previous bind's views and handlers remain.
        if (appFunListBean != null) {
            // The checkbox mirrors isShow() directly: true ticks it and false clears it.
            cb_check.setChecked(appFunListBean.isShow());
            String name = appFunListBean.getName();
            tv_platform_name.setText(name);
            List<PlatformChooseBean.AppFunListBean> appflowlist = appFunListBean.getAppflowlist();
            // The nested list is rebuilt with the same position that the row handlers capture.
            setProcess(appflowlist, position);
            // Handlers capture position as final, so a reused view needs a fresh bind to report
            // its new row. Each set call replaces the earlier listener rather than adding one.
            ll_platform.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (platforChooseLisenter != null)
                        platforChooseLisenter.platformItemClick(position);
                }
            });
            ll_platform.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (platforChooseLisenter != null) {
                        // The pressed view, which is ll_platform, is passed along with the
                        // position, so the listener gets the row's view too.
                        platforChooseLisenter.platformItemLongClick(view, position);
                    }
                    // Consuming the long press keeps the click handler from also firing.
                    return true;
                }
            });
            tv_process_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (platforChooseLisenter != null)
                        platforChooseLisenter.processAdd(position);
                }
            });

            iv_up.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (platforChooseLisenter != null)
                        platforChooseLisenter.platformUp(position);
                }
            });

            iv_down.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (platforChooseLisenter != null)
                        platforChooseLisenter.platformDown(position);
                }
            });
        }
    }

    private void setProcess(List<PlatformChooseBean.AppFunListBean> appflowlist, final int position) {
        // The field is initialised to an empty list, so normally only the clear runs.
        if (list != null)
            list.clear();
        else
            list = new ArrayList<>();
        // With null or empty input the list stays empty and no process entries are shown.
        if (appflowlist != null && appflowlist.size() > 0) {
            list.clear();
            list.addAll(appflowlist);
        }

        // The adapter is kept only by rv_process, and each bind installs a new adapter and a new
        // vertical LinearLayoutManager.
        ProcessAdapter processAdapter = new ProcessAdapter(getContext(), list);
        rv_process.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_process.setAdapter(processAdapter);

        // Nested callbacks pair the captured row position with the adapter's index. For example,
        // up(1) in the row at position 3 becomes processUp(3, 1).
        processAdapter.setClickLinsenter(new ProcessAdapter.ClickLinsenter() {
            @Override
            public void itemClick(int poss) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processItemClick(position, poss);
            }

            @Override
            public void itemLongClick(View itemview, int poss) {
                // The adapter's item view is passed through along with both indices.
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processItemLongClick(itemview, position, poss);
            }

            @Override
            public void up(int j) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processUp(position, j);
            }

            @Override
            public void down(int j) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processDown(position, j);
            }
        });
    }

    /**
     * 暴露 接口对象
     */
    public void setPlatforChooseLisenter(PlatformChooseListener platforChooseLisenter) {
        // Handlers read this field at event time, so replacing the listener takes effect on the
        // next event without rebinding.
        this.platforChooseLisenter = platforChooseLisenter;
    }

    /**
     * 平台、子流程回调接口
     */
    public interface PlatformChooseListener {
        /**
         * 平台向上移动
         *
         * @param i
         */
        void platformUp(int i);

        /**
         * 平台向下移动
         *
         * @param i
         */
        void platformDown(int i);

        /**
         * 平台单击
         *
         * @param i
         */
        void platformItemClick(int i);

        /**
         * 平台长按
         *
         * @param i
         */
        void platformItemLongClick(View item, int i);

        /**
         * 添加子流程
         *
         * @param i
         */
        void processAdd(int i);

        /**
         * 子流程点击
         *
         * @param i,j
         */
        void processItemClick(int i, int j);

        /**
         * 子流程长按
         *
         * @param i,j
         */
        void processItemLongClick(View itemview, int i, int j);

        /**
         * 子流程向上移动
         *
         * @param i,j
         */
        void processUp(int i, int j);

        /**
         * 子流程向下移动
         *
         * @param i,j
         */
        void processDown(int i, int j);
    }
}
