/*
 * Contract for publishing a post. The presenter sends text, location, picture, video and
 * visibility data in one publish call. The view is told when publishing succeeds and, after a
 * video upload, receives the upload's JSON description.
 */
package dorletec.com.friendcirclemodule.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface PublishContact {
    interface PublishView extends BaseContract.BaseView {

        void publishSuccess();

        /**
         * the uploaded video and thumbnail as VideoContentModule JSON
         */
        void onUploadVideoSuccess(String videoContent);
    }

    interface Persenter {
        void publish(String text, String coordinates, String img, String video, String videoThumbnail, String visibilityInfo, String latitude, String longitude);
    }
}
