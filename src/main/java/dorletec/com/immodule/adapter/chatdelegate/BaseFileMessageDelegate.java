/*
 * Binds the file part of a chat row after the superclass has bound the shared parts. The content
 * JSON is parsed both as a single ChatMessageContentFile and as an array of them, and the first
 * file found fills the type icon, the name and the size. Only the first file is shown even when
 * the array holds several.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 文件基类
 */
public abstract class BaseFileMessageDelegate extends CommonMessageDelegate {

    /**
     * Unlike the other delegates, this one takes a plain BaseAdapter.
     */
    protected BaseFileMessageDelegate(Context context, int msgType, List<ChatMessageBean> mData,
                                   String ReceiveId, BaseAdapter adapter) {
        super(context, msgType, mData, ReceiveId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatBean, int position) {
        super.convert(holder, chatBean, position);

        ImageView imageView = (ImageView) holder.getView(R.id.iv_file_type);
        TextView fileNameTv = (TextView) holder.getView(R.id.tv_file_name);
        TextView fileSizeTv = (TextView) holder.getView(R.id.tv_file_size);

        BaseImageUtils.setScaleViewSize(63, imageView);

        ChatMessageContentFile chatMessageContentFile = GsonUtils.parseJsonWithGson(chatBean.getContent(), ChatMessageContentFile.class);
        List<ChatMessageContentFile> messageContentFiles = GsonUtils.parseJsonArrayWithGson(chatBean.getContent(), ChatMessageContentFile.class);

        // The content may be one object or a list. When the array parse gives null but the single
        // parse works, the object is wrapped in a one-item list so both forms go through the same
        // code.
        if (messageContentFiles == null && chatMessageContentFile != null) { //单个文件转为列表
            messageContentFiles = new ArrayList<>();
            messageContentFiles.add(chatMessageContentFile);
        }
        // An empty or unparsed list leaves the three views untouched. For the size, the cast to
        // int drops any fraction, so 2.7 with unit "MB" shows as "2MB".
        if (messageContentFiles != null && messageContentFiles.size() > 0) {
            ChatMessageContentFile contentFile = messageContentFiles.get(0);
            fileSizeTv.setText((int) contentFile.getShowSize() + StringUtils.getNoEmptyText(contentFile.getShowUnit()));
            fileNameTv.setText(StringUtils.getNoEmptyText(contentFile.getOriginalName()));
            imageView.setImageResource(ChatUtils.getFileDrawableResource(contentFile.getFileType()));
        }
    }
}
