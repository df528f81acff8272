/*
 * Shared constants for the IM module: group member display counts, a time span in milliseconds,
 * VoIP and live service addresses with their list-type codes, and socket command codes. It also
 * holds conversation list types, sign and punch types, work message and group tool URL parts, and
 * group creation types. The URLs are built by appending a fixed port or path to
 * CoreLib.VOIP_SERVER_HOST_URL or CoreLib.getBaseUrl(). They are evaluated when each holder class
 * is initialised, not on each read.
 */
package dorletec.com.immodule.utils;

import com.zenvatra.corelib.CoreLib;

/**
 * <pre>
 *     desc     : IM配置类
 * </pre>
 */

public class IMConstant {

    /**
     *  群信息成员展示大小
     */
    public final static int GROUP_INFO_MAX_SHOW_GROUP_MEMBER_COUNT = 20;
    /**
     * Smaller display count paired with the maximum of 20 above.
     */
    public final static int GROUP_INFO_MIN_SHOW_GROUP_MEMBER_COUNT = 2;


    /**
     * 120 * 1000 milliseconds, which is two minutes.
     */
    public final static long rebackTime = 120 * 1000;

    /**
     * These URL fields are static but not final, so each is computed when this class is first used
     * and can be reassigned at runtime. Each one is the VoIP host followed by a fixed port.
     */
    public static  class IMVoipConstant{
        public static String CHATROOM_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":19906";
        public static String VOIP_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":10086";
        public static String IM_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":19903";
        public static String LIVE_VDN_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":19928";
        public static String LIVE_SRC_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":19931";
        public static String LIVE_PROXY_SERVER_URL = CoreLib.VOIP_SERVER_HOST_URL + ":19932";
        /**
         * Every room kind except the chatroom has a base code and a push code one higher;
         * LIST_TYPE_MEETING is 3 and LIST_TYPE_MEETING_PUSH is 4, while chatroom 0 has no push
         * code.
         */
        public static final int LIST_TYPE_CHATROOM = 0;
        public static final int LIST_TYPE_LIVE = 1;
        public static final int LIST_TYPE_LIVE_PUSH = 2;
        public static final int LIST_TYPE_MEETING = 3;
        public static final int LIST_TYPE_MEETING_PUSH = 4;
        public static final int LIST_TYPE_CLASS = 5;
        public static final int LIST_TYPE_CLASS_PUSH = 6;
        public static final int LIST_TYPE_AUDIO_LIVE = 7;
        public static final int LIST_TYPE_AUDIO_LIVE_PUSH = 8;
        public static final int LIST_TYPE_SUPER_ROOM = 9;
        public static final int LIST_TYPE_SUPER_ROOM_PUSH = 10;
        /**
         * Comma-separated strings join each pair above, e.g. "3,4" for meeting and meeting push.
         * LIST_TYPE_PUSH_ALL lists every push code, the even numbers from 2 to 10.
         */
        public static final String LIST_TYPE_LIVE_ALL = "1,2";
        public static final String LIST_TYPE_MEETING_ALL = "3,4";
        public static final String LIST_TYPE_CLASS_ALL = "5,6";
        public static final String LIST_TYPE_AUDIO_LIVE_ALL = "7,8";
        public static final String LIST_TYPE_SUPER_ROOM_ALL = "9,10";
        public static final String LIST_TYPE_PUSH_ALL = "2,4,6,8,10";
    }

    /**
     * Command codes are Strings, so they must be compared with equals rather than ==. The
     * numbering has gaps: there is no 26 or 29, and nothing between 32 and 44.
     */
    public interface SocketCmdType {
        /**
         * 群操作  加群，离群，踢人，群信息更新
         */
        public static final String type1 = "1";
        /**
         *  发消息
         */
        public static final String type2 = "2";
        public static final String type3 = "3";          //推送消息
        public static final String type4 = "4";
        public static final String type5 = "5";
        public static final String type6 = "6";          //同步消息
        public static final String type7 = "7";
        /**
         *   用户状态
         */
        public final static  String type8 = "8";
        public static final String type9 = "9";          //推送消息
        public static final String type10 = "10";
        public static final String type11 = "11";         //推送群服务消息
        public static final String type12 = "12";          //推送离线消息
        public static final String type13 = "13";
        public static final String type14 = "14";
        public static final String type15 = "15";
        public static final String type16 = "16";
        public static final String type17 = "17";
        public static final String type18 = "18";
        public static final String type19 = "19";
        public static final String type20 = "20";
        public final static String type21 = "21";     //推送普通消息
        public final static String type22 = "22";
        public final static String type23 = "23";
        public final static String type24 = "24";
        public final static String type25 = "25";
        public final static String type27 = "27";
        public final static String type28 = "28";
        public final static String type30 = "30";
        public static final String type31 = "31";
        public static final String type32 = "32";
        public static final String type44 = "44";
        public static final String type66 = "66";
        public static final String type77 = "77";
        public static final String type88 = "88";
        public static final String type99 = "99";
        public static final String type121 = "121";
        public static final String type1000 = "1000";

    }
    /**
     * Conversation list scopes as the ints 1 to 4.
     */
    public interface ConvListType{
        public static final int TYPE_SINGLE = 1;
        public static final int TYPE_GROUP = 2;
        public static final int TYPE_SINGLE_AND_GROUP = 3;
        public static final int TYPE_ALL_GROUP = 4;
    }

    /**
     * 是否签到打卡  签到和签退的类型  1 打卡  2 签到
     */
    public interface SignAndPunch{
        public static final String Punch = "1" ;   //打卡
        public static final String Sign = "2" ;    //签到
    }

    public interface WorkMessageType {
        /**
         * Interface fields are implicitly public static final, so this is built once from the base
         * URL. It ends with professionId=, so an id is appended directly: with id 15 it ends in
         * professionId=15.
         */
        String workDetailUrl = CoreLib.getBaseUrl()+"/acnid-project-approve/app/history/getAccomplishStatistics?professionId=";
    }

    public interface WorkNodeMessageConstant{
        /**
         * Plain string tags, implicitly public static final like all interface fields.
         */
        String sign = "type_sign";//签到
        String attendance = "type_attendance";//考勤
        String report = "type_report";//公告通知
    }
    /**
     * 群平台工具url
     */
    public interface GroupPlatformToolsUrls{
        /**
         * Each fragment starts with & and ends with an open parameter (circleId= or account=). It
         * goes after an existing query string and is then followed by the id.
         */
        public static final String commonParams = "&enter=indexconfig&type=small&ToolsView=big&isHidden=true&circleId=";
        public static final String commonParams_circle = "&enter=indexconfig&type=small&ToolsView=big&isHidden=true&account=";
        /**
         * ToolsView values for the three platform sizes; commonParams already fixes ToolsView=big.
         */
        public static final String small_platform = "ToolsView=small";
        public static final String big_platform = "ToolsView=big";
        public static final String mid_platform = "ToolsView=center";
        /**
         * Relative paths with no host. url_sign and the two after it already contain a query
         * string, so further parameters join with &. url_meeting ends with circleId= ready for the
         * id.
         */
        public static final String url_time = "/Time/V_TimeList.do";
        public static final String url_sign = "/esbserver/sys/bsyssign/board?imageType=0";
        public static final String url_sign_history = "/Sign/V_SignList.do?settingGroup=sign_list_column";
        public static final String url_attendance_record = "/zciid-deliverable/param/bsysparam/list?paramCode=InternalService";
        public static final String url_note = "/Note/V_NoteList.do";
        public static final String url_schedule = "/Schedule/V_ScheduleDayList.do";
        public static final String url_report = "/View/Report/V_ReportList.do";
        public static final String url_notice = "/View/Notice/V_NoticeList.do";
        public static final String url_meeting = "/meeting-tool-web//meeting/to-save?circleId=";         //新建会议
    }

    /**
     * 创建群的类型   0 平台创建  1 机构创建  2 程序内创建
     */
    public interface CreateGroupType{
        public static final String type_platform = "0";
        public static final String  type_org = "1";
        public static final String  type_app = "2";
    }




}
