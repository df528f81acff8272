/*
 * Static helpers for chat screens. They check whether a timestamp falls in today, this week or
 * this month, request and release audio focus, check external storage, map a file extension to an
 * icon, build filter entries for a conversation list and read one field from message content. The
 * week and month checks compare against getBeginDayOfWeek and getBeginDayOfMonth. Both of those
 * truncate to midnight through getDayStartTime. No state is kept between calls, and each date
 * helper reads the current time and the default time zone when it is called.
 */
package dorletec.com.immodule.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.utils.ConversationListUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {

    /**
     *  判断是否是今天
     * @param day
     * @return
     */
    public static boolean isToday(long day) {
        // Compares calendar dates, not elapsed time: a time at 00:05 and a current time of 23:50
        // on the same day both format to the same yyyy-MM-dd string.
        return isThisTime(day, "yyyy-MM-dd");
    }

    /**
     * Formats the given millis and the current time with the same pattern in the default time zone
     * and reports a match when the two strings are equal, so the pattern sets the granularity.
     */
    private static boolean isThisTime(long day, String pattern) {
        Date date = new Date(day);
        // Built per call, so concurrent calls never share one SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String param = format.format(date);//参数时间
        String now = format.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    /**
     *  判断是否在本周
     * @param day
     * @return
     */
    public static boolean isThisWeek(long day) {
        // Checks only the lower bound. Any time strictly after Monday 00:00 of the current week
        // passes, and a time exactly at that midnight does not.
        return getBeginDayOfWeek().getTime()<day;
    }

    /**
     *  判断是否再本月
     * @param millis
     * @return
     */
    public static boolean isThisMonth(long millis){
        // Same rule against 00:00 on the first day of the current month; a time equal to that
        // instant returns false.
        return getBeginDayOfMonth().getTime()<millis;
    }

    /**
     * 获得本周一的日期
     * @return
     */
    public static Date getBeginDayOfWeek() {
        // The week is taken to start on Monday whatever the locale's first day of the week is.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers the days Sunday=1 through Saturday=7. Sunday is moved to 8 below, so it
        // counts as the last day of the week.
        int dayofweek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayofweek == 1) {
            dayofweek += 7;
        }
        // Steps back to Monday: on a Wednesday (4) the shift is 2-4 = -2 days, and on a Sunday (8)
        // it is -6.
        cal.add(Calendar.DATE, 2 - dayofweek);
        return getDayStartTime(cal.getTime());
    }

    /**
     * 获得本月第一天0点时间
     *
     */
    public static Date getBeginDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        // Sets the year, the zero-based month (getNowMonth returns 1-12, hence the minus 1) and
        // day 1. The time of day stays at the current one until getDayStartTime clears it.
        cal.set(getNowYear(), getNowMonth() - 1, 1);
        return getDayStartTime(cal.getTime());
    }

    /**
     * 获取当前年份
     * @return
     */
    public static Integer getNowYear(){
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        // Field 1 is Calendar.YEAR.
        return gc.get(1);
    }

    /**
     * 获取当前月份
     * @return
     */
    public static int getNowMonth(){
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        // Field 2 is Calendar.MONTH, which is zero-based, so adding 1 gives 1 for January through
        // 12 for December.
        return gc.get(2) + 1;
    }

    /**
     * Returns midnight at the start of the given date's day in the default time zone. A null date
     * gives midnight today. Timestamp extends Date, so the week and month helpers call getTime on
     * it.
     */
    public static Timestamp getDayStartTime(Date d) {
        Calendar calendar = Calendar.getInstance();
        if(null != d) calendar.setTime(d);
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0,
                0, 0);
        // The six-argument set above leaves milliseconds alone; without this line the result would
        // carry the current millisecond.
        calendar.set(Calendar.MILLISECOND, 0);
        return new Timestamp(calendar.getTimeInMillis());
    }


    /**
     * 请求或释放音频焦点
     * @param context
     * @return
     */
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        // Returns false without touching audio when there is no context or no AudioManager.
        if (context == null) {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        // true requests transient focus on the music stream, and false abandons focus. Either way
        // the result is true only when the system answers AUDIOFOCUS_REQUEST_GRANTED.
        if (bMute) {
            return am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return am.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * SD卡是否存在
     * @return
     */
    public static boolean isSdcardExist(){
        // True only for the MEDIA_MOUNTED state; read-only and every other state return false.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * Expects a bare file extension such as "pdf", not a path. Matching is exact and
     * case-sensitive, so "PDF", "report.pdf" or null all reach the question-mark icon. Only mp4
     * and mov also list an upper-case form.
     */
    public static int getFileDrawableResource(String path){
        if(TextUtils.equals(path,"mp4")||
                TextUtils.equals(path,"MP4")||
                TextUtils.equals(path,"avi")||
                TextUtils.equals(path,"flv")||
                TextUtils.equals(path,"mkv")||
                TextUtils.equals(path,"mov")||
                TextUtils.equals(path,"MOV")||
                TextUtils.equals(path,"wmv")||
                TextUtils.equals(path,"asf")||
                TextUtils.equals(path,"m4v")||
                TextUtils.equals(path,"rm")||
                TextUtils.equals(path,"rmvb")||
                TextUtils.equals(path,"3gp")
                ){
            return R.drawable.icon_file_preview_video;
        }else if(TextUtils.equals(path,"png")||
                TextUtils.equals(path,"jpg")||
                TextUtils.equals(path,"jpeg")||
                TextUtils.equals(path,"gif")||
                TextUtils.equals(path,"bmp")||
                TextUtils.equals(path,"tiff")||
                TextUtils.equals(path,"svg")||
                TextUtils.equals(path,"heic")){
            return R.drawable.icon_file_preview_png;
        }else if(TextUtils.equals(path,"mp3")||
                TextUtils.equals(path,"amr")||
                TextUtils.equals(path,"wav")||
                TextUtils.equals(path,"aac")||
                TextUtils.equals(path,"wma")||
                TextUtils.equals(path,"ogg")||
                TextUtils.equals(path,"ape")||
                TextUtils.equals(path,"aiff")||
                TextUtils.equals(path,"caf")||
                TextUtils.equals(path,"flac")||
                TextUtils.equals(path,"m4a")
                ){
            return R.drawable.icon_file_preview_video;
        }else if(TextUtils.equals(path,"apk")||
                TextUtils.equals(path,"app")||
                TextUtils.equals(path,"ipa")||
                TextUtils.equals(path,"dmg")||
                TextUtils.equals(path,"exe")){
            return R.drawable.chat_interface_icon_apk;
        }else if(TextUtils.equals(path,"rar")||
                TextUtils.equals(path,"zip")||
                TextUtils.equals(path,"7z")
                ){
            return R.drawable.icon_file_preview_rar;
        }else if(TextUtils.equals(path,"html")||
                TextUtils.equals(path,"htm")||
                TextUtils.equals(path,"json")||
                TextUtils.equals(path,"js")||
                TextUtils.equals(path,"css")
                ){
            return R.drawable.icon_file_preview_code;
        }else if(TextUtils.equals(path,"xlsx")||
                TextUtils.equals(path,"xls")
                ){
            return R.drawable.icon_file_preview_excel;
        }else if(TextUtils.equals(path,"docx")||
                TextUtils.equals(path,"doc")
                ){
            return R.drawable.icon_file_preview_word;
        }else if(TextUtils.equals(path,"ppt")||
                TextUtils.equals(path,"pptx")
                ){
            return R.drawable.icon_file_preview_ppt;
        }else if(TextUtils.equals(path,"pdf")
                ){
            return R.drawable.icon_file_preview_pdf;
        }else if(TextUtils.equals(path,"zjs")
                ){
            return R.drawable.icon_file_preview_zjs;
        }else if(TextUtils.equals(path,"txt")
                ){
            return R.drawable.icon_file_preview_txt;
        }else if(TextUtils.equals(path,"psd")
                ){
            return R.drawable.chat_interface_icon_psd;
        }else if(TextUtils.equals(path,"ai")
                ){
            return R.drawable.chat_interface_icon_ai;
        }else if(TextUtils.equals(path,"rp")
                ){
            return R.drawable.chat_interface_icon_rp;
        }else{
            return R.drawable.icon_file_preview_question;
        }
    }

    /**
     * 获取导航的流程集合
     * @param mName
     * @return
     */
    public static ArrayList<FlowAddBean> getFlowAddBeanList(String mName) {
        // Builds filter entries for a conversation list, chosen by its display name. A name that
        // matches no branch yields an empty list, never null.
        ArrayList<FlowAddBean> list = new ArrayList<>();
        // Only this branch compares against a string resource read through the app context; the
        // others compare against fixed literals.
        if(TextUtils.equals(mName,CoreLib.getContext().getString(R.string.im_conv_all_message)))
        {
            // Two-argument entries carry a code and a label, and several labels share a code; the
            // first two both use "21".
            list.add(new FlowAddBean("21", "业务立项"));
            list.add(new FlowAddBean("21", "办理验收"));
            list.add(new FlowAddBean("181", "会议签到"));
            list.add( new FlowAddBean("6", "公告"));
            list.add( new FlowAddBean("6", "@消息"));
            list.add( new FlowAddBean("1", "文本消息"));
            list.add( new FlowAddBean("2", "图片消息"));
            list.add( new FlowAddBean("4", "视频消息"));
            list.add( new FlowAddBean("3", "语音消息"));
            list.add( new FlowAddBean("7", "位置消息"));
        }
        else if(TextUtils.equals(mName,"组织架构商圈"))
        {
            // Three-argument entries carry an id, a name and a category code: "0" here, then "1",
            // "2" and "3" in the following branches. Ids and names come from the
            // ConversationListUtils list queried with an empty string.
            List<TopRightContentBean> zuzhijiagouList = ConversationListUtils.getZuzhijiagouList("");
            for (TopRightContentBean topRightContentBean : zuzhijiagouList) {
                list.add( new FlowAddBean(topRightContentBean.getId(), topRightContentBean.getName(), "0"));
            }

        }
        else if(TextUtils.equals(mName,"社会化商圈"))
        {
            List<TopRightContentBean> shehuihuaCircleList = ConversationListUtils.getShehuihuaCircleList("");
            for (TopRightContentBean topRightContentBean : shehuihuaCircleList) {
                list.add( new FlowAddBean(topRightContentBean.getId(), topRightContentBean.getName(), "1"));
            }

        }
        else if(TextUtils.equals(mName,"产品商圈"))
        {
            List<TopRightContentBean> chanPinCircleList = ConversationListUtils.getChanPinCircleList("");
            for (TopRightContentBean topRightContentBean : chanPinCircleList) {
                list.add( new FlowAddBean(topRightContentBean.getId(), topRightContentBean.getName(), "2"));
            }
        }
        else if(TextUtils.equals(mName,"临时商圈"))
        {
            // Adds one fixed entry with an empty id instead of querying a list.
            list.add(new FlowAddBean("", "临时商圈", "3"));
        }
        return list;
    }


    /**
     *  从消息内容中取出给定字段的值
     * @param content 消息内容
     * @param golName 字段名称
     * @return
     */
    public static String getGivenId(String content,String golName){
        // Reads one field from message content. When the content parses as a JSON object the field
        // is read by key. Otherwise the content is split on commas and the text after the first
        // colon of the first piece that mentions the name is used.
        content = StringUtils.getNoEmptyText(content);
        String id = null;
        // Returns null before any parsing when the content is empty or never mentions the field
        // name.
        if (TextUtils.isEmpty(content) || !content.contains(golName)) return id;
        try {
            JSONObject object = new JSONObject(content);
            // If the name occurs only inside another key or a value, getString throws and the
            // fallback below runs on the same text.
            if (null != object.getString(golName)){
                id = object.getString(golName);
            }
        } catch (JSONException e) {
            // Fallback for text that is not a JSON object. For type:1,id:"12"} and field id, the
            // piece id:"12"} matches. The part after the colon, "12"}, loses its quotes and its
            // trailing brace, giving 12.
            String[] strings = content.split(",");
            for (String s : strings) {
                if (s.contains(golName)){
                    // Takes everything after the first colon. A piece without a colon gives
                    // indexOf -1, so the whole piece is returned.
                    id = s.substring(s.indexOf(":")+1);
                    if ( !TextUtils.isEmpty(id)){
                        id = id.replaceAll("\"","");
                        if (id.endsWith("}")){
                            id =id.substring(0,id.length()-1);
                        }
                    }
                    // Stops at the first piece containing the name anywhere, so field id also
                    // matches a userid piece that comes first.
                    break;
                }
            }
        }
        return id;
    }
}
