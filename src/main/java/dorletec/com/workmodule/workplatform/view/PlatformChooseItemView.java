/*
 * Shows one platform row: a name, a checkbox, up and down arrows, an add label and a nested
 * vertical list of process entries backed by ProcessAdapter. Every constructor inflates
 * layout_platform_item into this LinearLayout and looks up the child views, so they exist before
 * any data arrives. The caller then binds a PlatformChooseBean with init(bean, position,
 * circle_id), which fills the views and wires every click. Each row event goes to the
 * PlatforChooseLisenter with the row position, and each nested event also carries the adapter's
 * index. Handlers read the listener field only when an event fires, so the listener may be set
 * before or after binding.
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

public class PlatformChooseItemView extends LinearLayout {
    private TextView tv_platform_name;
    private CheckBox cb_check;
    private ImageView iv_up;
    private ImageView iv_down;
    private RecyclerView rv_process;
    private TextView tv_process_add;
    /**
     * Replaced by a new adapter on every setProcess call, so it always refers to the adapter of
     * the latest bind.
     */
    private ProcessAdapter processAdapter;
    /**
     * Holds the process entries shown in rv_process; setProcess clears and refills this same
     * instance on each bind rather than assigning a new list.
     */
    private List<PlatformChooseBean.AppFunListBean> list = new ArrayList<>();
    private LinearLayout ll_platform;
    /**
     * Read inside each handler when the event fires, not when the handler is created; while it is
     * null, every click and long press is silently dropped.
     */
    private PlatforChooseLisenter platforChooseLisenter;
    /**
     * Written on every bind, even when the bean is null.
     */
    private String circle_id;

    /**
     * A class that is provided a view item will relate to ProcessAdapter
     */
    public PlatformChooseItemView(Context context) {
        super(context);
        // Every constructor runs the same view setup, so any construction path, including
        // inflation from XML, yields a row whose child views are ready.
        init(context);
    }

    /**
     * A class that is provided a view item will relate to ProcessAdapter
     */
    public PlatformChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A class that is provided a view item will relate to ProcessAdapter
     */
    public PlatformChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init view
     *
     * @param context
     */
    private void init(Context context) {
        // With this view as the root, the inflated children are attached to it directly, which is
        // why the lookups below can search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_platform_item, this);

        // A lookup returns null if the layout has no such id, and the data bind would then fail
        // when it touches that view.
        ll_platform = findViewById(R.id.ll_platform);
        tv_platform_name = findViewById(R.id.tv_platform_name);
        cb_check = findViewById(R.id.cb_check);
        iv_up = findViewById(R.id.iv_up);
        iv_down = findViewById(R.id.iv_down);
        rv_process = findViewById(R.id.rv_process);
        tv_process_add = findViewById(R.id.tv_process_add);
    }

    /**
     * init view data
     *
     * @param platformChooseBean
     * @param position
     */
    public void init(PlatformChooseBean platformChooseBean, final int position, String circle_id) {
        this.circle_id = circle_id;
        // A null bean returns without touching the views or handlers, so whatever the previous
        // bind showed stays on screen.
        if (platformChooseBean != null) {
            int type = platformChooseBean.getShowType();
            // Only showType 1 ticks the box; 0 and any other value, for example 2 or -1, leave it
            // unticked.
            switch (type) {
                case 0:
                    cb_check.setChecked(false);
                    break;
                case 1:
                    cb_check.setChecked(true);
                    break;
                default:
                    cb_check.setChecked(false);
                    break;
            }
            String name = platformChooseBean.getName();
            tv_platform_name.setText(name);
            List<PlatformChooseBean.AppFunListBean> appflowlist = platformChooseBean.getAppflowlist();
            // The nested list is rebuilt before the row handlers are wired, and its callbacks
            // capture the same position.
            setProcess(appflowlist, position);
            // Each handler captures position as a final value, so a view reused for another row
            // must be bound again. Setting a listener replaces the earlier one, so repeated binds
            // do not stack handlers.
            ll_platform.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (platforChooseLisenter != null) platforChooseLisenter.platformItemClick(position);
                }
            });
            ll_platform.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (platforChooseLisenter != null)
                        platforChooseLisenter.platformItemLongClick(position);

                    // Returning true consumes the long press, so a plain click does not fire as
                    // well when the finger lifts.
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
                        platforChooseLisenter.platfromDown(position);
                }
            });
        }
    }

    /**
     * set process data
     *
     * @param appflowlist
     */
    private void setProcess(List<PlatformChooseBean.AppFunListBean> appflowlist, final int position) {
        // The field starts as an empty list, so normally only the clear runs; the else branch
        // recreates the list if it was ever null.
        if (list != null)
            list.clear();
        else
            list = new ArrayList<>();
        // A null or empty appflowlist leaves the list empty, so the row shows no process entries.
        if (appflowlist != null && appflowlist.size() > 0) {
            list.clear();
            list.addAll(appflowlist);
        }

        // A new adapter and a new LinearLayoutManager are set on each bind; the manager's default
        // orientation gives a vertical list.
        processAdapter = new ProcessAdapter(getContext(), list);
        rv_process.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_process.setAdapter(processAdapter);

        // Nested callbacks pair the captured row position with the index the adapter reports. For
        // example, a click reported as index 2 inside the row bound at position 4 becomes
        // processItemClick(4, 2).
        processAdapter.setClickLinsenter(new ProcessAdapter.ClickLinsenter() {
            @Override
            public void itemClick(int poss) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processItemClick(position,poss);
            }

            @Override
            public void itemLongClick(View itemview,int poss) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processItemLongClick(position,poss);
            }

            @Override
            public void up(int j) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processUp(position,j);
            }

            @Override
            public void down(int j) {
                if (platforChooseLisenter != null)
                    platforChooseLisenter.processDown(position,j);
            }
        });
    }

    /**
     * Can be called at any time; existing handlers pick up the new listener on their next event
     * because they read this field.
     */
    public void setPlatforChooseLisenter(PlatforChooseLisenter platforChooseLisenter) {
        this.platforChooseLisenter = platforChooseLisenter;
    }

    /**
     * This is a platform item  process callback interface
     */
    public interface PlatforChooseLisenter {
        /**
         * up
         *
         * @param i
         */
        void platformUp(int i);

        /**
         * down
         *
         * @param i
         */
        void platfromDown(int i);

        /**
         * first level item view click
         *
         * @param i
         */
        void platformItemClick(int i);

        /**
         * first level item view longclick
         *
         * @param i
         */
        void platformItemLongClick(int i);

        /**
         * add second process
         *
         * @param i
         */
        void processAdd(int i);

        /**
         * second level item view click
         *
         * @param i,j
         */
        void processItemClick(int i,int j);

        /**
         * second level item view longclick
         *
         * @param i,j
         */
        void processItemLongClick(int i,int j);

        /**
         * second level item view up
         *
         * @param i,j
         */
        void processUp(int i,int j);

        /**
         * second level item view down
         *
         * @param i,j
         */
        void processDown(int i,int j);
    }
}
