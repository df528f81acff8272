/*
 * Renders friend, group, chat-history and the various platform, tool, file, circle, device and
 * deliverable search results into one shared row layout. convert first hides the optional views,
 * then runs one block per item type that fills the name, content, type and time views and sets
 * their visibility. A shared avatar step then loads the portrait rounded or, when it is empty,
 * picks a default drawable, and DELIVERABLE items finally replace the avatar with a file-type
 * icon. Text goes through setcolor, which highlights the keyword in CmeIM.keyWord and also sets
 * the base text color. The row click reports the bound position to the shared listener.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.SearchResultItemBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.GlideRoundUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.regex.Pattern;

public class SearchFriendAndGroupDelegate implements ItemViewDelegate<SearchResultItemBean> {
    private SearchResultAdapter.OnItemClickListener onItemClickListener;

    public SearchFriendAndGroupDelegate(SearchResultAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_search_result_item;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean item, int position) {
        // The 19 types here do not overlap the sets claimed by the APP and email-and-desktop
        // delegates, so each type resolves to one layout.
        return item.getItemType() == SearchResultItemBean.ItemType.FRIEND || item.getItemType() == SearchResultItemBean.ItemType.GROUP||item.getItemType() == SearchResultItemBean.ItemType.HISTORY||item.getItemType() == SearchResultItemBean.ItemType.FUNCTION_SETTINGS||item.getItemType() == SearchResultItemBean.ItemType.SMALL_TOOLS||item.getItemType() == SearchResultItemBean.ItemType.THIRD||item.getItemType() == SearchResultItemBean.ItemType.LITTLE||item.getItemType() == SearchResultItemBean.ItemType.GROUP_CIRCLE||item.getItemType() == SearchResultItemBean.ItemType.BUSINESS||item.getItemType() == SearchResultItemBean.ItemType.PROJECT_BUSINESS||item.getItemType() == SearchResultItemBean.ItemType.WORK_SCREEN||item.getItemType() == SearchResultItemBean.ItemType.WORK_PLATFORM||item.getItemType() == SearchResultItemBean.ItemType.CLOUD_CUSTOM||item.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE||item.getItemType() == SearchResultItemBean.ItemType.MINE_FILE||item.getItemType() == SearchResultItemBean.ItemType.MINE_DEVICE||item.getItemType() == SearchResultItemBean.ItemType.SMART_DELIVERABLE||item.getItemType() == SearchResultItemBean.ItemType.DELIVERABLE||item.getItemType() == SearchResultItemBean.ItemType.MINE_CIRCLE;
    }

    @Override
    public void convert(ViewHolder holder, SearchResultItemBean bean, final int position) {
        ImageView sdf_avatar = holder.getView(R.id.sdf_avatar);
        TextView tv_name = holder.getView(R.id.tv_remark);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        // This resets a recycled row. Content starts INVISIBLE, which keeps its space, while type,
        // time and arrow start GONE. Each type block below then makes visible only what it fills.
        tv_content.setVisibility(View.INVISIBLE);
        tv_type.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        iv_arrow.setVisibility(View.GONE);
        if (bean.getItemType() == SearchResultItemBean.ItemType.FRIEND || bean.getItemType() == SearchResultItemBean.ItemType.THIRD) {
            setcolor(tv_name,bean.getName());
            // For FRIEND and THIRD the url is written into tv_type, but that view stays hidden and
            // the content line is collapsed, so only the name shows.
            setcolor(tv_type,bean.getUrl());
            tv_type.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_FILE) {
            setcolor(tv_name,bean.getName());
            tv_content.setVisibility(View.VISIBLE);
            setcolor(tv_content,StringUtils.getNoEmptyText(bean.getContent()));
            // filetype is whatever CoreLib.isendswith returns for the name, and the comparisons
            // are case-sensitive. Only MP4 and MOV are also matched in upper case, so "AVI", for
            // example, falls through to the generic icon.
            String filetype = CoreLib.isendswith(bean.getName());
            if (TextUtils.equals(filetype, "mp4") || TextUtils.equals(filetype, "MP4")
                    || TextUtils.equals(filetype, "avi") || TextUtils.equals(filetype, "flv") ||
                    TextUtils.equals(filetype, "mkv") || TextUtils.equals(filetype, "mov") || TextUtils.equals(filetype, "MOV") || TextUtils.equals(filetype, "wmv") ||
                    TextUtils.equals(filetype, "asf") || TextUtils.equals(filetype, "m4v") || TextUtils.equals(filetype, "rm") ||
                    TextUtils.equals(filetype, "rmvb") || TextUtils.equals(filetype, "3gp")) {//视频文件
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(sdf_avatar, bean.getPortrait(), R.drawable.icon_file_preview_video));
            } else if (TextUtils.equals(filetype, "png") || TextUtils.equals(filetype, "jpg") || TextUtils.equals(filetype, "jpeg") || TextUtils.equals(filetype, "gif") || TextUtils.equals(filetype, "bmp") ||
                    TextUtils.equals(filetype, "tiff") || TextUtils.equals(filetype, "svg") || TextUtils.equals(filetype, "heic")) {
                // Image files are loaded from the local path held in portrait, so portrait must be
                // non-null here, because new File(null) throws NullPointerException.
                Uri uri = Uri.fromFile(new File(bean.getPortrait()));
                Glide.with(sdf_avatar.getContext()).load(uri).into(sdf_avatar);
            } else {
                // Any other file type shows the drawable that ChatUtils.getFileDrawableResource
                // picks for it. When portrait is non-empty, the rounded-avatar step below skips
                // MINE_FILE, so the image set in this block stays.
                Glide.with(sdf_avatar.getContext()).load(ChatUtils.getFileDrawableResource(filetype)).into(sdf_avatar);
            }
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.SMART_DELIVERABLE ) {
            setcolor(tv_name,bean.getName());
            setcolor(tv_content,StringUtils.getNoEmptyText(bean.getContent()));
            tv_content.setVisibility(View.VISIBLE);
            tv_time.setText(bean.getSendTime());
            tv_time.setVisibility(View.VISIBLE);
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_CIRCLE ) {
            setcolor(tv_name,bean.getName());
            setcolor(tv_content,StringUtils.getNoEmptyText(bean.getContent()));
            tv_content.setVisibility(View.VISIBLE);
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.MINE_DEVICE ) {
            setcolor(tv_name,bean.getName());
            // MINE_DEVICE shows the content line and the flowName line only when each value is
            // non-empty. Otherwise they keep their reset states, INVISIBLE and GONE.
            if (!TextUtils.isEmpty(bean.getContent())) {
                tv_content.setText(bean.getContent());
                tv_content.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getFlowName())) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(bean.getFlowName());
            }
        }

        if (bean.getItemType() == SearchResultItemBean.ItemType.GROUP) {
            setcolor(tv_name,bean.getName());
            tv_content.setVisibility(View.VISIBLE);
            // GROUP always shows content, prefixed with "包含:". The whole string goes through
            // setcolor, so the keyword can be highlighted inside the content.
            setcolor(tv_content,"包含:" +StringUtils.getNoEmptyText(bean.getContent()));
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.GROUP_CIRCLE ) {
            setcolor(tv_name,bean.getName());
            // When content is empty, GROUP_CIRCLE and LITTLE collapse the content line rather than
            // leaving the reset INVISIBLE gap.
            if (TextUtils.isEmpty(bean.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                setcolor(tv_content,"包含:" +StringUtils.getNoEmptyText(bean.getContent()));
            }
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.LITTLE ) {
            setcolor(tv_name,bean.getName());
            if (TextUtils.isEmpty(bean.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                setcolor(tv_content,StringUtils.getNoEmptyText(bean.getContent()));
            }
        }
        if (bean.getItemType() == SearchResultItemBean.ItemType.BUSINESS ) {
            setcolor(tv_name,bean.getName());
            tv_content.setVisibility(View.VISIBLE);
            setcolor(tv_type,bean.getUrl());
            tv_type.setVisibility(View.VISIBLE);
            // BUSINESS keeps the content line visible even when content is empty, and blanks its
            // text so a recycled row does not show an older value.
            if (!TextUtils.isEmpty(bean.getContent())) {
                setcolor(tv_content,"分管负责人:" +StringUtils.getNoEmptyText(bean.getContent()));
            }else{
                tv_content.setText("");
            }
        }
        if(bean.getItemType() == SearchResultItemBean.ItemType.HISTORY ){
            tv_content.setVisibility(View.VISIBLE);
            // msgType "3" shows getName and "5" shows getGroupName. For any other value this block
            // does not write tv_name.
            if(TextUtils.equals(bean.getMsgType(),"3")){
                setcolor(tv_name,bean.getName());
            }else  if(TextUtils.equals(bean.getMsgType(),"5")){
                setcolor(tv_name,bean.getGroupName());
            }
            // For example, number 4 and search "abc" build 4条与"abc"相关的记录, which setcolor then
            // scans for the current keyword.
            setcolor(tv_content,bean.getNumber()+"条与\""+bean.getSearch()+"\"相关的记录");
        }
        if(bean.getItemType() == SearchResultItemBean.ItemType.FUNCTION_SETTINGS ){
           setcolor(tv_name,bean.getName());
            tv_content.setVisibility(View.GONE);
            // A non-empty portrait replaces this icon in the rounded-avatar step below. With an
            // empty portrait the default step sets the same icon again.
            sdf_avatar.setImageResource(R.drawable.icon_pingtaixz_blue);
        }
        if(bean.getItemType() == SearchResultItemBean.ItemType.SMALL_TOOLS ) {
            setcolor(tv_name,bean.getName());
            setcolor(tv_content,bean.getDescribe());
            tv_content.setVisibility(View.VISIBLE);
            setcolor(tv_type,bean.getUrl());
            tv_type.setVisibility(View.VISIBLE);
            sdf_avatar.setImageResource(R.drawable.icon_pingtaixz_blue);
        }
        if(bean.getItemType() == SearchResultItemBean.ItemType.PROJECT_BUSINESS || bean.getItemType() == SearchResultItemBean.ItemType.WORK_SCREEN){
            setcolor(tv_name,bean.getName());
            tv_content.setVisibility(View.VISIBLE);
            setcolor(tv_content,StringUtils.getNoEmptyText(bean.getContent()));
        }
        if(bean.getItemType() == SearchResultItemBean.ItemType.WORK_PLATFORM || bean.getItemType() == SearchResultItemBean.ItemType.CLOUD_CUSTOM ||bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE){
            setcolor(tv_name,bean.getName());

            // MINE_MANAGE swaps the content line for the arrow. WORK_PLATFORM and CLOUD_CUSTOM
            // keep the content slot INVISIBLE, so it still takes space.
            if(bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE){
               tv_content.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.VISIBLE);
            }else{
                tv_content.setVisibility(View.INVISIBLE);
                iv_arrow.setVisibility(View.GONE);
            }

            // Only these three types set the avatar size: 20dp square for MINE_MANAGE and 40dp for
            // the other two. Both are vertically centered with a 10dp left margin, converted
            // through SizeUtils.dp2px with the CoreLib context.
            if(bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE){
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(SizeUtils.dp2px(CoreLib.getContext(), 20),SizeUtils.dp2px(CoreLib.getContext(), 20));
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin=SizeUtils.dp2px(CoreLib.getContext(), 10);
                sdf_avatar.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(SizeUtils.dp2px(CoreLib.getContext(), 40),SizeUtils.dp2px(CoreLib.getContext(), 40));
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin=SizeUtils.dp2px(CoreLib.getContext(), 10);
                sdf_avatar.setLayoutParams(layoutParams);
            }
        }
        String url = bean.getPortrait();
        // A non-empty portrait is resolved through BaseImageUtils.getImageUrl and loaded rounded,
        // with radius 1 for MINE_MANAGE and 5 otherwise. MINE_FILE is excluded because its own
        // block already loaded the image.
        if (!TextUtils.isEmpty(url)) {
            url = BaseImageUtils.getImageUrl(url);
            if(bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE){
                GlideRoundUtil.INSTANCE.loadRound(sdf_avatar,sdf_avatar.getContext(),url,1);
            }else if(bean.getItemType() != SearchResultItemBean.ItemType.MINE_FILE){
                GlideRoundUtil.INSTANCE.loadRound(sdf_avatar,sdf_avatar.getContext(),url,5);
            }

        }else { // 否则显示默认头像

            // With an empty portrait, MINE_MANAGE gets a fixed user drawable, and FRIEND and
            // HISTORY are decided by CoreLib.isWuYing and flowId. The listed platform and tool
            // types share one icon, GROUP_CIRCLE picks by appId, flowName and flowId, and every
            // other type gets the square chat default photo.
            if(bean.getItemType() == SearchResultItemBean.ItemType.MINE_MANAGE){
                sdf_avatar.setImageResource(R.drawable.personal_icon_configuration_user);
            }else if(bean.getItemType() == SearchResultItemBean.ItemType.FRIEND || bean.getItemType() == SearchResultItemBean.ItemType.HISTORY){
                    // When isWuYing() is false and flowId is not "2", no default image is set
                    // here and the avatar is cleared.
                    if(CoreLib.isWuYing()){
                        // These Glide drawable loads apply CenterCrop and then RoundedCorners(20),
                        // so each default image is cropped to fill the view and rounded with a
                        // 20-pixel radius.
                        Glide.with(sdf_avatar.getContext()).load(R.drawable.wyr_blue).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                    }else if(TextUtils.equals(bean.getFlowId(), "2")){
                        Glide.with(sdf_avatar.getContext()).load(R.drawable.znr_default).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                    }else{
                        Glide.with(sdf_avatar.getContext()).clear(sdf_avatar);
                    }
            }else{
                if(bean.getItemType() == SearchResultItemBean.ItemType.CLOUD_CUSTOM || bean.getItemType() == SearchResultItemBean.ItemType.WORK_PLATFORM || bean.getItemType() == SearchResultItemBean.ItemType.WORK_SCREEN || bean.getItemType() == SearchResultItemBean.ItemType.PROJECT_BUSINESS || bean.getItemType() == SearchResultItemBean.ItemType.SMART_DELIVERABLE || bean.getItemType() == SearchResultItemBean.ItemType.FUNCTION_SETTINGS || bean.getItemType() == SearchResultItemBean.ItemType.SMALL_TOOLS){
                    sdf_avatar.setImageResource(R.drawable.icon_pingtaixz_blue);

                }else{
                    if(bean.getItemType()==SearchResultItemBean.ItemType.GROUP_CIRCLE||bean.getItemType()==SearchResultItemBean.ItemType.FRIEND){

                            // The checks run in order and the first match wins: appId "jfwhy",
                            // then appId "zxsqjfwhy", then flowName "5", then flowName "3", which
                            // branches again on flowId "1", "2" or anything else. If none of them
                            // matches, the circle default is used. For example, an empty appId
                            // with flowName "3" and flowId "2" gives znr_default.
                            if (TextUtils.equals("jfwhy",bean.getAppId())){

                                Glide.with(sdf_avatar.getContext()).load(R.drawable.wise_deliverables).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);

                            }else if(TextUtils.equals("zxsqjfwhy",bean.getAppId())){

                                Glide.with(sdf_avatar.getContext()).load(R.drawable.account).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                            }else if(TextUtils.equals(bean.getFlowName(),"5")){

                                Glide.with(sdf_avatar.getContext()).load(R.drawable.circle_default).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                            }else if(TextUtils.equals(bean.getFlowName(),"3")){

                                if(TextUtils.equals(bean.getFlowId(),"1")){
                                    Glide.with(sdf_avatar.getContext()).load(R.drawable.wyr_blue).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                                }else if(TextUtils.equals(bean.getFlowId(),"2")){
                                    Glide.with(sdf_avatar.getContext()).load(R.drawable.znr_default).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                                }else{
                                    Glide.with(sdf_avatar.getContext()).load(R.drawable.group_chat_icon_normal).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                                }
                            }else{
                                Glide.with(sdf_avatar.getContext()).load(R.drawable.circle_default).transform(new CenterCrop(),new RoundedCorners(20)).into(sdf_avatar);
                            }

                    }else{
                        sdf_avatar.setImageResource(R.drawable.icon_chat_default_photo_square);
                    }
                }
            }
        }

        // This block runs after the avatar step, so the file-type icon chosen from the name is the
        // last image request on sdf_avatar. It replaces the portrait or default image set above.
        if(bean.getItemType() == SearchResultItemBean.ItemType.DELIVERABLE){
            setcolor(tv_name,bean.getName());
            setcolor(tv_content,StringUtils.getNoEmptyText( bean.getContent()));
            tv_content.setVisibility(View.VISIBLE);
            tv_time.setText(bean.getSendTime());
            tv_time.setVisibility(View.VISIBLE);
            String filetype = CoreLib.isendswith(bean.getName());
            Glide.with(sdf_avatar.getContext()).load(ChatUtils.getFileDrawableResource(filetype)).into(sdf_avatar);
        }

        holder.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener ignores taps, and the position reported is the one passed to
                // convert at bind time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
    // highlights the first occurrence of the search keyword in red, otherwise shows black text
    private void setcolor(TextView view,String text){
        // Every path here also sets the view's base text color. That color is black, except when
        // the text is made only of repeats of the keyword, such as "abab" with "ab". In that case
        // split returns an empty array and the whole text turns red.
        String m= CmeIM.keyWord;
        if(!TextUtils.isEmpty(m)&&!TextUtils.isEmpty(text)){
            if(text.contains(m)){
                String aa[]=text.split(Pattern.quote(m));
                if(aa.length<=0){
                    view.setTextColor(Color.parseColor("#ff534a"));
                    view.setText(text);
                }else{
                    view.setTextColor(Color.parseColor("#000000"));
                    SpannableString spannableString = new SpannableString(text);
                    // aa[0] is the text before the first match, where Pattern.quote makes the
                    // keyword match literally. For example, text "xyabz" with keyword "ab" gives
                    // aa[0]="xy", so red covers indices 2 to 4. A text that starts with the
                    // keyword gives aa[0]="", so the span starts at 0.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")),aa[0].length(),aa[0].length()+m.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.setText(spannableString);
                }
            }else{
                view.setTextColor(Color.parseColor("#000000"));
                view.setText(text);
            }
        }else{
            view.setTextColor(Color.parseColor("#000000"));
            view.setText(text);
        }
    }


}
