/*
 * Supplies the group tool panel with two parallel lists: eight tool URLs and eight localized
 * titles. getUrlList and getTitleList add entries in the same order, so index i of one list
 * matches index i of the other. A new tool therefore needs an entry at the same position in both.
 * Every URL is completed by CoreLib.getTransferFullUrl, with platform and circle query parameters
 * added where the page takes them.
 */
package dorletec.com.immodule.presenter;

import android.content.Context;

import dorletec.com.immodule.R;
import dorletec.com.immodule.contract.IGroupPlatformContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupPlatformPresenter extends RxPresenter<IGroupPlatformContract.IView> implements IGroupPlatformContract.IPresenter {


    @Override
    public void getPlatformToolsUrlList(Context context, String circleId,int type) {
        // The URLs are computed synchronously from circleId, without any request, and handed to
        // the view at once.
        List<String> urlList= getUrlList(circleId,type);
        mView.onGetPlatformToolsList(urlList);
    }

    public List<String> getUrlList(String circleId,int type){
        // The sign-in, meeting and attendance paths already carry their own query string, so they
        // go through getToolFullUrlNoParams. The WithParams helper would append a second "?" to
        // them.
        List<String> urlList=new ArrayList<>();


        //公 告（参数：circleId）
        urlList.add(getToolFullUrlWithParams("/View/Notice/V_NoticeList.do", circleId));
        //汇 报（/View/Report/V_ReportList.do）
        urlList.add(getToolFullUrlNoParams("/View/Report/V_ReportList.do"));
        //签 到（参数：imageType）
        urlList.add(getToolFullUrlNoParams("/esbserver/sys/bsyssign/board?imageType=0"));
        //会 议（参数：circleId）
        urlList.add(getToolFullUrlNoParams("/meeting-tool-web//meeting/to-save?circleId=" + circleId));
        //行程（参数：circleId）
        urlList.add(getToolFullUrlWithParams("/Schedule/V_ScheduleDayList.do", circleId));
        //记事本（参数：circleId）
        urlList.add(getToolFullUrlWithParams("/Note/V_NoteList.do", circleId));
        //计时器（参数：circleId）
        urlList.add(getToolFullUrlWithParams("/Time/V_TimeList.do", circleId));
        //考勤记录
        urlList.add(getToolFullUrlNoParams("/zciid-deliverable/param/bsysparam/list?paramCode=InternalService"));
        return urlList;
    }
    public List<String> getTitleList(Context context){
        ArrayList<String> list = new ArrayList<String>();
        //公 告
        list.add(context.getString(R.string.im_group_platform_tool_notice));
        //汇 报
        list.add(context.getString(R.string.im_group_platform_tool_report));
        //签 到
        list.add(context.getString(R.string.im_group_platform_tool_sign));
        //会 议
        list.add(context.getString(R.string.im_group_platform_tool_meet));
        //行程
        list.add(context.getString(R.string.im_group_platform_tool_schedule));
        //记事本
        list.add(context.getString(R.string.im_group_platform_tool_note));
        //计时器
        list.add(context.getString(R.string.im_group_platform_tool_time));
        //考勤记录
        list.add(context.getString(R.string.im_group_platform_tool_attendance_record));
        return list;
    }

    @Override
    public void getPlatformToolsTitleList(Context context) {
        mView.onGetPlatformTitlesList(getTitleList(context));
    }


    //拼接平台和圈子参数后的全路径
    private String getToolFullUrlWithParams(String url,String circleId){
        // Appends account and pfId (both set to the platform ID) and circleId by plain
        // concatenation, with no encoding, so a null circleId becomes the text "null". For
        // example, "/Note/V_NoteList.do" with platform P and circle C gives
        // "/Note/V_NoteList.do?account=P&pfId=P&circleId=C" before the transfer step.
        url = url+"?account="+ CoreLib.getPlatformID() +"&pfId="+ CoreLib.getPlatformID() +"&circleId="+circleId;
        return CoreLib.getTransferFullUrl(url, false);
    }

    private String getToolFullUrlNoParams(String url){
        return CoreLib.getTransferFullUrl(url, false);
    }


}
