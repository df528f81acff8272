/*
 * Defines the view and presenter contract for the moments feed screen. Presenter actions on one
 * moment (like, unlike, comment, delete comment, delete moment) take the item's list position
 * along with ids. The matching view callbacks carry a position back, so the view can update the
 * affected row directly. The presenter also loads feed pages and the cover background. The view
 * additionally receives image upload results and cover change failures.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.friendcircle.bean.FriendCircleBackground;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.List;

public interface IntelligentCircleView {
    interface IntelligentView extends BaseContract.BaseView{
        /**
         * 点赞成功
         * @param momentId
         * @param position
         */
        void goodSuccess(int position,String momentId);

        /**
         * 更新评论
         * @param position
         */
        void onCommentSuccess(int position, String momentId,FriendComment add);

        /**
         * 删除一条评论
         * @param momentId
         * @param position
         */
        void deleteCommentSuccess(int position,String momentId);

        /**
         * 取消点赞成功
         *
         * @param momentId
         * @param position
         */
        void cancelGoodSuccess(int position,String momentId);

        /**
         * 删除一条说说
         * @param position
         */
        void delItemSuccess(int position,String momentId);


        /**
         * Returns the moment list the view holds; it is the only non-void method on the view side.
         */
        List<FriendCircleDomain.DataBean.ListBean> getList();


        /**
         * 重置封面
         * @param data
         */
        void showBackground(FriendCircleBackground.DataBean data);

        /**
         * 获取朋友圈说说列表
         * @param data
         */
        void getFriendCircleDate(FriendCircleDomain.DataBean data);

        /**
         * 获取列表失败
         */
        void onGetFriendCircleDateFail();

        /**
         * 上传图片成功
         * @param portraitBean 返回的文件信息
         */
        void onUploadImage(PortraitBean portraitBean);

        /**
         *  上传图片失败
         */
        void onUploadImageFailed();

        /**
         *  更换背景图失败
         */
        void alterBackgroundFail();
    }

    interface IntelligentCirclePresenter{
        /**
         * 获取朋友圈列表的数据
         */
        void loadFriendCircleDatas(String lastId, String momentId, int pager);

        /**
         * 点赞接口
         */
        void setGood(int position,String momentId);

        /**
         * 评论接口
         */
        void comment(int position, String momentId,String commentId, String commentContent, String replyUserId);

        /**
         * 删除一条评论
         * @param position
         * @param commentId
         */
        void deleteComment( int position, String commentId);

        /**
         * 取消点赞
         *
         * @param position
         * @param momentId
         */
        void cancelGood(int position,String momentId);

        /**
         * 删除一条说说
         * @param momentId
         */
        void deleteItem(int position,String momentId);

        /**
         * 获取朋友圈的背景
         */
        void getBackgroudMoment();


        void onBarRightViewClicked();
    }
}
