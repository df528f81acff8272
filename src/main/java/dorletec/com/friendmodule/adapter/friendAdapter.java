package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.widget.FloorCommonItem;

import java.util.List;

/**
 * Binds BaseFrameBean rows into a FloorCommonItem. Above each row sits either a letter header or a
 * floor spacer. Badge counts come from CoreLib for certain codes. Section lookup uses the first
 * letter of the memo spelling.
 */
public class friendAdapter extends RecyclerView.Adapter<friendAdapter.NoticeViewHolder> implements SectionIndexer {

    private final List<BaseFrameBean> mdatas;
    private final Context mContext;
    private boolean sideBarshow = false;  // 判断是否显示联系人  显示左边的Indexbar
    private String mcode = "";

    public friendAdapter(Context context, List<BaseFrameBean> mdatas) {
        mContext = context;
        this.mdatas = mdatas;

    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_friend_group_common_item, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NoticeViewHolder holder, final int position) {
        final BaseFrameBean bean = mdatas.get(position);

        TextView tv_memoSpelling = holder.tv_memoSpelling;
        String memoSpelling = bean.getMemoSpelling();
        if (!TextUtils.isEmpty(memoSpelling)) {
            // A header shows only when the spelling differs from the previous row's. For example
            // "A", "A", "B" gives headers at positions 0 and 2.
            if (position != 0) {
                if (TextUtils.equals(mdatas.get(position - 1).getMemoSpelling(), memoSpelling)) {
                    tv_memoSpelling.setVisibility(View.GONE);
                } else {
                    tv_memoSpelling.setVisibility(View.VISIBLE);
                    tv_memoSpelling.setText(memoSpelling);
                }
            } else {
                tv_memoSpelling.setVisibility(View.VISIBLE);
                tv_memoSpelling.setText(memoSpelling);
            }

            // The height is restored because this TextView may have been shrunk to a 10 dp spacer
            // on an earlier bind.
            tv_memoSpelling.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // With no spelling, a blank 10 dp gap shows only when this row and the previous one
            // both have a non-empty floor type and the two differ. Otherwise the header is hidden.
            if (position >= 1) {
                if (mdatas.get(position - 1) != null && !TextUtils.isEmpty(bean.getFloorType()) && !TextUtils.isEmpty(mdatas.get(position - 1).getFloorType())) {
                    if (!TextUtils.equals(bean.getFloorType(), mdatas.get(position - 1).getFloorType())) {
                        tv_memoSpelling.getLayoutParams().height = SizeUtils.dp2px(mContext, 10);
                        tv_memoSpelling.setVisibility(View.VISIBLE);

                    } else {
                        tv_memoSpelling.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tv_memoSpelling.setVisibility(View.GONE);
                    }
                } else {
                    tv_memoSpelling.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv_memoSpelling.setVisibility(View.GONE);
                }
            } else {
                tv_memoSpelling.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_memoSpelling.setVisibility(View.GONE);
            }
        }

        // Right icon and unread count are cleared first. The unread mark is then 1 or 0 from
        // isCircleUnRead.
        holder.viewById.setVisibility(View.VISIBLE);
        TextView contactText = holder.viewById.getconvmetatv_read();
        holder.viewById.goneUnReadAndRightIv();
        holder.viewById.setUnRead(bean.isCircleUnRead() ? 1 : 0);//未读数量


        // The first branch whose code matches and whose CoreLib count is non-empty wins. An empty
        // count hides the text.
        if (!TextUtils.isEmpty(CoreLib.friendsum) && TextUtils.equals("xsqhy", bean.getCode())) {
            //显示未读消息
            contactText.setVisibility(View.VISIBLE);
            contactText.setText(CoreLib.friendsum);
        } else if (!TextUtils.isEmpty(CoreLib.friendjzCount) && TextUtils.equals("hy_xhyhy", bean.getCode())) {
            contactText.setVisibility(View.VISIBLE);
            contactText.setText(CoreLib.friendjzCount);
        } else if (!TextUtils.isEmpty(CoreLib.friendsqCount) && TextUtils.equals("hy_xhyzz", bean.getCode())) {
            contactText.setVisibility(View.VISIBLE);
            contactText.setText(CoreLib.friendsqCount);
        } else if (!TextUtils.isEmpty(CoreLib.friendzxCount) && TextUtils.equals("hy_xhyzx", bean.getCode())) {
            contactText.setVisibility(View.VISIBLE);
            contactText.setText(CoreLib.friendzxCount);
        } else {
            contactText.setVisibility(View.GONE);
        }

        // The right icon margin is 15 dp while the index bar is shown and 0 otherwise. setdp edits
        // the existing layout params in place.
        if (sideBarshow) { // 显示左边的Indexbar
            setdp(holder.viewById, 15);
        } else {
            setdp(holder.viewById, 0);
        }


        // Falls back to the label when the name is null or empty.
        holder.viewById.setLeftText(TextUtils.isEmpty(bean.getName()) ? bean.getLabel() : bean.getName());
        //加载图片
        ImageView imageView = holder.viewById.getLeftIcon();
        //设置图片
        String photo = TextUtils.isEmpty(bean.getIcon()) ? bean.getDescription() : bean.getIcon();
        //第一个参数是控件大小 第二个参数是控件
        BaseImageUtils.setScaleViewSize(43, imageView);
        // The icon is preferred, with the description used when the icon is empty. With neither, a
        // default drawable from the immodule resources is set.
        if (!TextUtils.isEmpty(photo)) {
            //获取图片链接
            photo = BaseImageUtils.getImageUrl(photo, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView, photo));
        } else {
            imageView.setImageResource(CoreLib.isWuYing() ? dorletec.com.immodule.R.drawable.wyr_blue : dorletec.com.immodule.R.drawable.znr_default);
        }

        // The right arrow is always visible. isIsshow only picks which drawable it shows.
        if (bean.isIsshow()) {
            holder.viewById.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_bottom);
            holder.viewById.getconvmeta_right_iv().setVisibility(View.VISIBLE);
        } else {
            holder.viewById.getconvmeta_right_iv().setImageResource(R.drawable.duihua_right_right);
            holder.viewById.getconvmeta_right_iv().setVisibility(View.VISIBLE);
        }

        holder.viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onItemContentClick(v, position);
                }
            }
        });

        holder.viewById.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onItemContentLongClick(v, position);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first index whose uppercased first character equals sectionIndex, e.g. 66
        // matches "bob". Null or empty spellings are skipped, not treated as the end, and -1 means
        // no match.
        for (int i = 0; i < mdatas.size(); i++) {
            String sortStr = mdatas.get(i).getMemoSpelling() == null ? "" : mdatas.get(i).getMemoSpelling();
            if (!TextUtils.isEmpty(sortStr)) {
                if (!TextUtils.isEmpty(sortStr.toUpperCase())) {
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == sectionIndex) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getItemCount() {

        return mdatas.size() == 0 ? 0 : mdatas.size();
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        private FloorCommonItem viewById;
        private TextView tv_memoSpelling;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            // The layout must give these ids a FloorCommonItem and a TextView, or the casts throw.
            viewById = (FloorCommonItem) itemView.findViewById(R.id.friend_item_temp_circle);
            tv_memoSpelling = (TextView) itemView.findViewById(R.id.tv_memoSpelling);
        }
    }


    /**
     * Redraws all rows so the new right margin is applied to each bound item.
     */
    public void setsideBar(boolean sideBarshow) {  // 是否显示IndexBar
        this.sideBarshow = sideBarshow;
        notifyDataSetChanged();
    }

    private void setdp(FloorCommonItem viewById, int i) {
        // The cast requires the right icon's parent to be a FrameLayout. Otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams getconvmeta_right_iv = (FrameLayout.LayoutParams) viewById.getconvmeta_right_iv().getLayoutParams();
        getconvmeta_right_iv.rightMargin = ScreenUtils.dip2px(i);
    }


    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    public interface OnItemContentClickListener {
        void onItemContentClick(View view, int position);
        void onItemContentLongClick(View view, int position);

    }


}
