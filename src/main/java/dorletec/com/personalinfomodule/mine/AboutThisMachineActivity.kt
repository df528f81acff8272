/*
 * Shows an about screen with fixed device facts, storage use, a live uptime row and machine
 * details from the server, loaded through AboutMachineViewModel. initView binds the rows and click
 * handlers and fills values read from the OS. initData sets placeholder text, starts a
 * once-per-second ticker on the main-thread Handler, shows a progress dialog and observes the view
 * model. Its data goes to initDataText, which overwrites the rows, rebuilds three tag lists and
 * rebuilds the legal links. All row clicks go through one onClick that routes by view id, and
 * onDestroy stops the ticker.
 */
package dorletec.com.personalinfomodule.mine

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.Formatter
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.setting.ClearCacheActivity
import dorletec.com.personalinfomodule.mine.utils.noEmpty
import dorletec.com.personalinfomodule.mine.viewmodel.AboutMachineViewModel

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.SizeUtils
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.TimeUtils
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.type.ProductUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import com.zenvatra.coreuimodule.base.widget.CommonResizeItem
import com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions
import com.vector.update_app.update.UpdateUtils
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * desc  : 机器属性页面
 */
@Route(path = "/PersonalInfoModule/AboutThisMachineActivity")
class AboutThisMachineActivity : CommonBaseActivity(), View.OnClickListener {
    /**
     * Set from the server data in initDataText. While it is null or empty, a click on the
     * metaverse row does nothing.
     */
    private var metaverseUrl: String? = null
    private var itemName: CommonResizeItem? = null//机器名
    private var itemType: CommonResizeItem? = null//机器类型
    private var itemVersion: TextView? = null//版本号

    private var itemVersionCode: CommonResizeItem? = null//服务器版本
    private var itemDevicetype: CommonResizeItem? = null//设备类型
    private var itemDeviceCode: CommonResizeItem? = null//设备型号
    private var itemMacAddress: CommonResizeItem? = null//mac地址
    private var itemProcessor: CommonResizeItem? = null//处理器
    private var itemStorageSpace: CommonResizeItem? = null//存储空间
    private var itemPowerOnTime: CommonResizeItem? = null//开启时间
    private var itemCheckVersion: CommonResizeItem? = null //检查更新
    private var itemclearcache: CommonResizeItem? = null//清理缓存
    private var itemLegal: CommonResizeItem? = null
    private var itemOfficial: CommonResizeItem? = null
    private var itemEmail: CommonResizeItem? = null
    private var itemHotline: CommonResizeItem? = null
    private var itemCopyright: CommonResizeItem? = null
    private var itemCheckCode: CommonResizeItem? = null //校验码
    private var itemMetaverse: CommonResizeItem? = null //元宇宙
    /**
     * Holds the group tags built by initsanbaolist. Hidden when the server list is null or empty.
     */
    private var mitemrlv: FlowLayout? = null //包含内容的布局
    /**
     * Holds the device tags built by initLabel, with the same hide rule as mitemrlv.
     */
    private var fl_label: FlowLayout? = null //类似标签的布局

    /**
     * Created and shown in initData before the data request. The observer dismisses it on both its
     * success and failure paths.
     */
    private var progressDialog: AlertDialog? = null //加载框

    /**
     * Bound to the main looper so the ticker can touch views. onDestroy clears every callback
     * posted to it.
     */
    private var mCallHandler: Handler = Handler(Looper.getMainLooper());
    /**
     * Kept as a field so run() can post this same instance again each second.
     */
    private var mTicker: Runnable? = null;

    /**
     * Assigned at the start of initView. Reading it or call before that throws, since both are
     * lateinit.
     */
    private lateinit var cancel :String
    private lateinit var call :String

    /**
     * The layout must contain the rows that are read later with no null check, such as
     * item_version_update, item_operation and item_test_apply, or those calls fail.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_about_this_machine
    }

    /**
     * Fields are bound before anything else because the null checks, listeners and every later
     * setRightText call read them. This method also fills device facts that need no server data.
     */
    override fun initView() {
        cancel = this.getString(R.string.cancel)
        call = this.getString(R.string.friend_call)
        itemMetaverse = findViewById<View>(R.id.item_metaverse) as CommonResizeItem?
        itemName = findViewById<View>(R.id.item_name) as CommonResizeItem?
        itemType = findViewById<View>(R.id.item_type) as CommonResizeItem?
        itemVersion = findViewById<View>(R.id.item_version) as TextView?
        itemVersionCode = findViewById<View>(R.id.item_version_code) as CommonResizeItem?
        itemStorageSpace = findViewById<View>(R.id.item_storage) as CommonResizeItem?
        itemCheckCode = findViewById<View>(R.id.item_check_code) as CommonResizeItem?
        itemCheckVersion = findViewById<View>(R.id.item_version_update) as CommonResizeItem?
        itemclearcache = findViewById<View>(R.id.item_clear_cache) as CommonResizeItem?
        itemPowerOnTime = findViewById<View>(R.id.item_power) as CommonResizeItem?
        itemLegal = findViewById<View>(R.id.item_legal) as CommonResizeItem?
        itemOfficial = findViewById<View>(R.id.item_official) as CommonResizeItem?
        itemEmail = findViewById<View>(R.id.item_email) as CommonResizeItem?
        itemHotline = findViewById<View>(R.id.item_service) as CommonResizeItem?
        itemCopyright = findViewById<View>(R.id.item_copyright) as CommonResizeItem?
        itemDevicetype = findViewById<View>(R.id.item_device_type) as CommonResizeItem?
        itemDeviceCode = findViewById<View>(R.id.item_device_code) as CommonResizeItem?
        itemMacAddress = findViewById<View>(R.id.item_mac_address) as CommonResizeItem?
        itemProcessor = findViewById<View>(R.id.item_processor) as CommonResizeItem?
        mitemrlv = findViewById<View>(R.id.item_rlv) as FlowLayout?
        fl_label = findViewById<View>(R.id.fl_label) as FlowLayout?
        //设置点击版本检查更新
        if (itemCheckVersion != null) {
            // All four rows share this activity as their listener, and onClick tells them apart by
            // view id.
            itemCheckVersion!!.setOnClickListener(this);
        }
        if (itemclearcache != null) {
            itemclearcache!!.setOnClickListener(this);
        }
        if (itemHotline != null) {
            itemHotline!!.setOnClickListener(this);
        }
        if (itemMetaverse != null) {
            itemMetaverse!!.setOnClickListener(this);
        }
        // The test-apply row is shown only when CoreLib.isZhiNeng() is true. Its right-hand text
        // view, not the row, gets the click listener.
        if (CoreLib.isZhiNeng()) {
            findViewById<CommonResizeItem>(R.id.item_test_apply)?.visibility = View.VISIBLE //设置可见
            findViewById<CommonResizeItem>(R.id.item_test_apply)?.getmRightTextView()!!
                .setOnClickListener(this); //设置申请加入按钮点击
        } else {
            findViewById<CommonResizeItem>(R.id.item_test_apply)?.visibility = View.GONE //设置不可见
        }
        // The listener sits on the right text view, the same kind of view as the test-apply
        // button. onClick therefore receives both under one id and tells them apart by their text.
        findViewById<CommonResizeItem>(R.id.item_operation)?.getmRightTextView()!!
            .setOnClickListener(this); //设置操作引导跳转监听
        // isPad is given baseContext. Processor and model come from Build.HARDWARE and
        // Build.MODEL, and the MAC comes from CommonUtils.
        if (itemDevicetype != null) itemDevicetype!!.setRightText(if (isPad(baseContext)) "平板" else "手机") //设置设备类型
        if (itemProcessor != null) itemProcessor!!.setRightText(Build.HARDWARE)
        if (itemDeviceCode != null) itemDeviceCode!!.setRightText(Build.MODEL)
        if (itemMacAddress != null) itemMacAddress!!.setRightText(CommonUtils.getMac())

        setSwipeBackEnable(true);
        // The title bar's right icon opens the shared top-right list dialog through this
        // activity's fragment manager.
        commonTitle.findViewById<ImageView>(R.id.iv_title_right).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                TopRightListCreator.getCommonRightListDialog(supportFragmentManager);
            }

        })

        // The portrait icon comes from ProductUtil, which is handed this screen's default
        // drawable.
        findViewById<ImageView>(R.id.sdf_portrait).setImageDrawable(
            ProductUtil.getIconDrawble(
                this,
                getDrawable(R.drawable.personal_icon_about_mine)
            )
        )
    }

    /**
     * 根据屏幕尺寸来判断是手机还是平板
     * @param context
     * @return
     */
    fun isPad(context: Context): Boolean {
        // Two tests are combined and either one is enough: the configuration's size class (LARGE
        // or above counts as tablet) and the physical diagonal worked out from pixel counts and
        // dpi.
        val screenSize: Int =
            context.getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        var isTablet = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.getDefaultDisplay()
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // A 1080x2340 screen at 400 dpi on both axes is 2.7 by 5.85 inches, so the diagonal is
        // sqrt(7.29+34.22), about 6.44, which is below 7.0. A 1600x2560 screen at 320 dpi is 5 by
        // 8 inches, so the diagonal is about 9.43 and the result is true.
        val x: Double = Math.pow(dm.widthPixels / dm.xdpi.toDouble(), 2.0)
        val y = Math.pow(dm.heightPixels / dm.ydpi.toDouble(), 2.0)
        // 屏幕尺寸
        val screenInches = Math.sqrt(x + y)
        if (isTablet || screenInches >= 7.0) {
            isTablet = true
        }
        return isTablet
    }

    /**
     * Placeholder text goes in first. initDataText overwrites most of it when data arrives, so
     * these values show only while loading or after a failed load.
     */
    override fun initData() {
        getLanguageConstant("guanli/guanyu"); //初始化语言常量
        val appName = CommonUtils.getAppName(this);
        if (!TextUtils.isEmpty(appName)) {
            if (itemName != null) itemName!!.setRightText(appName)
        }

        if (itemType != null) itemType!!.setRightText("集团商圈门户")
        if (itemOfficial != null) itemOfficial!!.setRightText("https://www.portal.example/")
        if (itemCopyright != null) itemCopyright!!.setRightText("© 2021-2022 版权所有 保留所有权利")
        //设置版本号
        findViewById<CommonResizeItem>(R.id.item_version_update).setRightText("MS" + CommonUtils.getVersionName())
        findViewById<CommonResizeItem>(R.id.item_version_update).getmRightTextView()
            .setTextColor(resources.getColor(R.color.global_blue))
        findViewById<CommonResizeItem>(R.id.item_operation).getmRightTextView()
            .setTextColor(resources.getColor(R.color.global_blue))
        findViewById<CommonResizeItem>(R.id.item_operation).setRightText("操作引导")
        findViewById<CommonResizeItem>(R.id.item_test_apply).getmRightTextView()
            .setTextColor(resources.getColor(R.color.global_blue));
        findViewById<CommonResizeItem>(R.id.item_test_apply).setRightText("申请加入")

        // Placeholder legal line with five fixed titles and links, in the argument order
        // getLegalInfo expects.
        if (itemLegal != null) {
            itemLegal!!.setRightText(
                getLegalInfo(
                    "《法律通知与声明》",
                    "《共享世界平台服务协议》",
                    "《自营世界合作协议》",
                    "《隐私政策》",
                    "《投诉须知》",
                    StringUtils.getNoEmptyText("https://portal.example/project-approve/scenarioinfo/baseagreement/broadsidePreview?id=545727238495141888"),
                    StringUtils.getNoEmptyText("https://portal.example/project-approve/scenarioinfo/baseagreement/broadsidePreview?id=931698205765271552"),
                    StringUtils.getNoEmptyText("https://portal.example/project-approve/scenarioinfo/baseagreement/broadsidePreview?id=933547248871145472"),
                    StringUtils.getNoEmptyText("https://portal.example/project-approve/scenarioinfo/baseagreement/broadsideChildPreview?id=935963739360985088"),
                    StringUtils.getNoEmptyText("https://portal.example/project-approve/scenarioinfo/baseagreement/broadsidePreview?id=728828240604561408")
                )
            )
        }
        // Runs synchronously. It ends by calling getMemoryInfo, and that call is what fills the
        // storage row.
        getStorageSpace()
        // Each second the ticker reads the stored KEY_APP_USE_TIME value (default 0L) and formats
        // it with TimeUtils.getOpenMachineTime.
        mTicker = object : Runnable {
            override fun run() {
                // The next run is posted before the text update, so the ticker keeps going even if
                // the update throws. It stops only when onDestroy clears the handler.
                mCallHandler.postDelayed(mTicker!!, 1000);
                if (itemPowerOnTime != null) itemPowerOnTime!!.setRightText(
                    TimeUtils.getOpenMachineTime(SharedPreferencesUtil.getInstance()
                        .get("KEY_APP_USE_TIME", 0L))
                ) //开机时间
            }
        };
        // The first run happens on a later pass of the main loop, not inside initData.
        mCallHandler.post(mTicker!!);

        // AndroidViewModelFactory.create makes a new instance on every call instead of fetching
        // one from a ViewModelStore.
        var mViewModel: AboutMachineViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(AboutMachineViewModel::class.java)
        progressDialog = CommonDialogUtils.getProgressDialog(this)
        // The progress dialog is dismissed once data arrives, even if initDataText throws. If no
        // data arrives, it stays on screen.
        if (progressDialog != null) progressDialog!!.show();
        // The observer runs on the main thread, so it may update views directly.
        try {
            mViewModel.machineData.observe(this, object : Observer<AboutMachineBean> {
                override fun onChanged(t: AboutMachineBean?) {
                    try {
                        // A null value makes t!! throw. The catch below logs it and still
                        // dismisses the dialog.
                        initDataText(t!!); //获取接口数据
                        //关闭加载图标
                        if (progressDialog != null) {
                            progressDialog?.dismiss();
                        }
                    } catch (e: Exception) {
                        LogUtils.e("机器信息加载失败：" + e.message)
                        progressDialog?.dismiss()
                    }
                }
            })
            mViewModel.queryData();
        } catch (e: Exception) {
        }

    }

    /**
     * Overwrites the placeholder rows with server fields and rebuilds the group, platform and
     * device lists, then the legal line. Each list builder clears its container first, so a second
     * delivery replaces the views instead of adding to them.
     */
    private fun initDataText(machineBean: AboutMachineBean) {
        var text_mac: CommonResizeItem? =
            findViewById<View>(R.id.item_version_code) as CommonResizeItem?
        var mac = text_mac!!.right
        // Kept for the metaverse row's click handling in onClick.
        this.metaverseUrl = machineBean.getMetaverseUrl()

        findViewById<CommonResizeItem>(R.id.item_name).setRightText(noEmpty(machineBean.getAppName()))  //机器名
        findViewById<CommonResizeItem>(R.id.item_type).setRightText(noEmpty(machineBean.getSanBaoType()))  //机器类型
        // The server version goes through getVersionCode(String) so its whole text shows in
        // global_blue.
        findViewById<CommonResizeItem>(R.id.item_version_code).setRightText(getVersionCode(noEmpty(machineBean.getVersionNumber())))  //服务器版本号
        findViewById<CommonResizeItem>(R.id.item_check_code).setRightText(noEmpty(machineBean.getCheckCode()))  //校验码


        //三宝列表列表
        val sanBaoList = machineBean.getSanbaoList();
        // Visibility is decided here because initsanbaolist assumes a non-null list.
        if (sanBaoList != null && sanBaoList.size > 0) {
            if (mitemrlv != null) mitemrlv!!.setVisibility(View.VISIBLE);
            initsanbaolist(sanBaoList);
        } else {
            if (mitemrlv != null) mitemrlv!!.setVisibility(View.GONE);
        }

        //轨迹版本列表
        initVersionlist(machineBean.getPostTypeList(), noEmpty(machineBean.getPostType()));

        // initLabel removes entries from this same list object in place.
        val devMapList = machineBean.getDevMapList();
        if (devMapList != null && devMapList.size > 0) {
            if (fl_label != null) fl_label!!.setVisibility(View.VISIBLE);
            initLabel(devMapList);
        } else {
            if (fl_label != null) fl_label!!.setVisibility(View.GONE);
        }

        findViewById<CommonResizeItem>(R.id.item_version_update).setRightText("MS" + CommonUtils.getVersionName())
        findViewById<CommonResizeItem>(R.id.item_version_update).getmRightTextView()
            .setTextColor(resources.getColor(R.color.global_blue))

        findViewById<CommonResizeItem>(R.id.item_official).setRightText(noEmpty(machineBean.getAccountWebsite()))
        findViewById<CommonResizeItem>(R.id.item_copyright).setRightText(noEmpty(machineBean.getBanquan()))
        val legalItem = noEmpty(machineBean.getLegalItem());
        val policy = noEmpty(machineBean.getLegalPolicy());
        val legalNotice = noEmpty(machineBean.getLegalNotice());
        val complaint = noEmpty(machineBean.getLegalComplaint());
        var togetherName = machineBean.getTogetherNotice()
        // The agreement title and link fall back to fixed defaults when the server leaves them
        // empty. The other four segments rely on noEmpty and getNoEmptyText.
        if (TextUtils.isEmpty(togetherName)) {
            togetherName = "《自营世界合作协议》"
        }
        //防止为空产生问题
        var togetherUrl = machineBean.getTogetherURL()
        if (TextUtils.isEmpty(togetherUrl)) {
            togetherUrl =
                "https://portal.example/project-approve/scenarioinfo/baseagreement/broadsidePreview?id=933547248871145472"
        }

        // The legal text may wrap to four lines and is aligned to the start.
        itemLegal?.getmRightTextView()!!.setMaxLines(4)
        itemLegal?.getmRightTextView()!!.setGravity(Gravity.START)
        // Positions map as follows: legal notice is first, policy second, agreement third, legal
        // item fourth and complaint fifth. Each URL goes in the matching slot of the second five
        // arguments.
        if (itemLegal != null) itemLegal!!.setRightText(
            getLegalInfo(
                StringUtils.getNoEmptyText(legalNotice),
                StringUtils.getNoEmptyText(policy),
                StringUtils.getNoEmptyText(togetherName),
                StringUtils.getNoEmptyText(legalItem),
                StringUtils.getNoEmptyText(complaint),
                StringUtils.getNoEmptyText(machineBean.getLegalNoticeURL()),
                StringUtils.getNoEmptyText(machineBean.getLegalPolicyURL()),
                togetherUrl!!,
                StringUtils.getNoEmptyText(machineBean.getLegalItemURL()),
                StringUtils.getNoEmptyText(machineBean.getLegalComplaintURL())
            )
        )
    }

    /**
     * 创建类似标签生成页
     */
    private fun initLabel(devMapList: ArrayList<AboutMachineBean.DevMapListBean>) {
        // next collects every entry whose name differs from the local Bluetooth name, and
        // removeAll then drops them from the caller's list. Given names "A", "B", "A" and a local
        // name of "A", next holds "B" and two "A" tags remain.
        val next = ArrayList<AboutMachineBean.DevMapListBean>()
        if (devMapList.isNotEmpty()) {
            // Reads the system Bluetooth name through Settings.Secure. When it is empty,
            // Build.MODEL takes its place for the match.
            var bluetoothName = Settings.Secure.getString(
                CoreLib.getContext().contentResolver, "bluetooth_name");
            if (TextUtils.isEmpty(bluetoothName)){
                bluetoothName = Build.MODEL
            }
            //只保留与本机蓝牙名称一致的设备
            for (devMap in devMapList) {
                if (!TextUtils.equals(devMap.name,bluetoothName)) {
                    next.add(devMap)
                }
            }
            devMapList.removeAll(next)
        }
        //开始生成标签
        val size = SharedPreferencesUtil.getInstance()
            .get(APP_TEXT_SIZE, 1) * 2 + 12;
        // One LayoutParams instance is shared by every tag here. setMargins takes pixels, not dp.
        val mLayoutParams: LinearLayout.LayoutParams? =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        //参数依次是 左上右下
        mLayoutParams?.setMargins(20, 30, 1, 20);
        // Cleared first so that repeated data deliveries do not stack tags.
        fl_label?.removeAllViews()
        // The loop variable shadows the list parameter. Each click captures its own entry and
        // opens a web page built from that entry's id and the current user id, passed through
        // CoreLib.getTransferFullUrl.
        for (devMapList in devMapList) {
            var mTextView = TextView(this).apply {
                setTextSize(size.toFloat()) //初始状态为  默认状态
                background = getDrawable(R.drawable.label_new)
                setTextColor(resources.getColor(R.color.global_blue, null))
                text = devMapList.name
                layoutParams = mLayoutParams
            }
            fl_label?.addView(mTextView);


            mTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                        CoreLib.getTransferFullUrl(
                            CoreLib.getBaseUrl() + "/aassid/mac/lookMac?id=" + devMapList.id + "&userId=" + CoreLib.getCurrentUserId()
                        )
                    )
                }
            })
        }
    }

    /**
     * 创建三宝列表
     */
    private fun initsanbaolist(sanbaoList: List<AboutMachineBean.SanbaoListBean>) {
        // The size is the stored text-size level (default 1) times 2 plus 12, and
        // setTextSize(float) reads it as sp. Level 1 gives 14 sp and level 3 gives 18 sp, and the
        // other two lists use the same rule.
        val size = SharedPreferencesUtil.getInstance()
            .get(APP_TEXT_SIZE, 1) * 2 + 12;
        val mLayoutParams: LinearLayout.LayoutParams? =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        //参数依次是 左上右下
        mLayoutParams?.setMargins(20, 30, 1, 20);
        // Each group gets its own FrameLayout so that a corner marker can overlay its tag.
        mitemrlv?.removeAllViews()
        for (sanbao in sanbaoList) {
            var mLayout = FrameLayout(this);
            var mTextView = TextView(this).apply {
                setTextSize(size.toFloat()) //初始状态为  默认状态
                background = getDrawable(R.drawable.label_new)
                setTextColor(resources.getColor(R.color.global_blue, null))
                text = sanbao.name
                layoutParams = mLayoutParams
            }

            //设置三宝点击点击事件
            mTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens the group's own URL, run through getTransferFullUrl, in the simple web
                    // activity.
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                        CoreLib.getTransferFullUrl(sanbao.getUrl())
                    )
                }
            })
            mLayout.addView(mTextView); //为集团标签添加
            // Only entries with isMain equal to 1 get the marker. It sits at the frame's end edge
            // with a 30 px top margin, drawn over the tag.
            if (sanbao != null && sanbao.getIsMain() == 1) { //如果为主要集团则添加图标
                var mImageView = ImageView(this);
                mImageView.setImageDrawable(getDrawable(R.drawable.subscript_zhu))
                var mLayoutParamsImage: FrameLayout.LayoutParams? =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                mLayoutParamsImage?.setMargins(0, 30, 0, 0);
                mLayoutParamsImage?.gravity = Gravity.END
                mLayout.addView(mImageView, mLayoutParamsImage); //为主要集团添加图标
            }
            mitemrlv?.addView(mLayout); //为全局添加集团
        }

    }

    /**
     * 初始化版本列表
     * nowPost -当前平台版本
     * @param sanbaoList
     */
    private fun initVersionlist(
        sanbaoList: List<AboutMachineBean.PostListBean>?,
        nowPost: String
    ) {
        // Builds one tag per platform in item_version_rlv, padded 12 dp horizontally and 8 dp
        // vertically after SizeUtils converts to pixels. Clicking a platform other than the
        // current one asks for confirmation before switching.
        val size = SharedPreferencesUtil.getInstance()
            .get(APP_TEXT_SIZE, 1) * 2 + 12;
        val mLayoutParams: LinearLayout.LayoutParams? =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        //参数依次是 左上右下
        mLayoutParams?.setMargins(20, 10, 1, 10);
        // Cleared even when the list is null, so platforms from an earlier delivery disappear.
        findViewById<LinearLayout>(R.id.item_version_rlv)?.removeAllViews()
        if (sanbaoList != null) {
            for (post in sanbaoList) {
                var mLayout = FrameLayout(this);
                var mTextView = TextView(this).apply {
                    setTextSize(size.toFloat()) //初始状态为  默认状态
                    background = getDrawable(R.drawable.label_new_blue)
                    setTextColor(resources.getColor(R.color.black, null))
                    text = post.getPostType()
                    setPadding(
                        SizeUtils.dp2px(this@AboutThisMachineActivity, 12f), SizeUtils.dp2px(
                            this@AboutThisMachineActivity,
                            8f
                        ), SizeUtils.dp2px(this@AboutThisMachineActivity, 12f),
                        SizeUtils.dp2px(this@AboutThisMachineActivity, 8f)
                    )
                    layoutParams = mLayoutParams
                }

                mTextView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                       // Compared against nowPost, the server's current post type after noEmpty.
                       if (TextUtils.equals(nowPost,post.getPostType())){
                           UiUtil.showToast("该平台为当前平台，无需切换")
                       }else{
                           CommonDialogUtils.showConfirmDialog(
                               this@AboutThisMachineActivity,
                               "取消",
                               "确定",
                               "是否切换为该平台", null,
                               object : View.OnClickListener {
                                   override fun onClick(v: View?) {
                                       // Switches at once when the client URL starts with either
                                       // hosted prefix (http or https) or when CoreLib.isZhiNeng()
                                       // is false. Otherwise the target is handled as a local
                                       // deployment that must be checked first.
                                       if (post.getClientUrl()
                                               .startsWith("https://client.example")
                                           || post.getClientUrl()
                                               .startsWith("http://client.example")
                                           || !CoreLib.isZhiNeng()
                                       ) {
                                           choosePlat(post)
                                       } else {
                                           //本地版
                                           val hostNameByOrgArc: String
                                           val baseUrl = post.getClientUrl();
                                           // A trailing slash is removed before the host is
                                           // extracted. The log lines only record which branch
                                           // ran.
                                           if (baseUrl.endsWith("/")) {
                                               val builder = baseUrl.substring(0, baseUrl.length - 1);
                                               hostNameByOrgArc =
                                                   StringUtils.getHostNameByOrgArc(builder);
                                               LogUtils.i("plat", "获取到的链接是:$baseUrl");
                                           } else {
                                               hostNameByOrgArc =
                                                   StringUtils.getHostNameByOrgArc(baseUrl);
                                               LogUtils.i("plat", "获取到的不是以/结尾的链接是:$baseUrl");
                                           }
                                           //获取到本地域名后开始判断是否已经启动
                                           LoginChangeUtils.judgeLogin(
                                               post.getClientUrl()
                                                   .substring(
                                                       0,
                                                       post.getClientUrl()
                                                           .indexOf(hostNameByOrgArc)
                                                   ) + hostNameByOrgArc,
                                               object : LoginChangeUtils.JudgeLoginListener {
                                                   // judgeLogin was given the client URL cut right
                                                   // after the host: the text before the host's first
                                                   // occurrence plus the host, so any path is dropped.
                                                   // Success switches platform, and failure shows a
                                                   // toast.
                                                   override fun judgeResult(success: Boolean) {
                                                       if (success) choosePlat(
                                                           post
                                                       ) else UiUtil.showToast("当前本地版服务未启动，不能切换")
                                                   }
                                               }
                                           )
                                       }
                                   }
                               })
                       }
                    }

                })

                // The text is added first so that the marker image, added second, draws on top of
                // it.
                mLayout.addView(mTextView); //为集团标签添加
                // The entry whose postType equals nowPost gets a marker at bottom-start with a 10
                // px bottom margin.
                if (TextUtils.equals(nowPost,post.postType)) { //如果为当前平台添加图标
                    var mImageView = ImageView(this);
                    mImageView.setImageDrawable(getDrawable(R.drawable.corner_mark_yes))
                    var mLayoutParamsImage: FrameLayout.LayoutParams? =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                    mLayoutParamsImage?.setMargins(0, 0, 0, 10);
                    mLayoutParamsImage?.gravity = Gravity.BOTTOM or Gravity.START
                    mLayout.addView(mImageView, mLayoutParamsImage); //为当前平台添加图标
                }
                findViewById<LinearLayout>(R.id.item_version_rlv)?.addView(mLayout); //为全局添加集团
            }
        }
    }

    fun choosePlat(post: AboutMachineBean.PostListBean) {
        var baseUrl = CoreLib.getBaseUrl()
        var session = CoreLib.getSession()
        //对url进行URLEncode编码后发送给登录页面
        if (baseUrl.endsWith("/")) baseUrl = baseUrl.substring(0, baseUrl.length - 1)
        try {
            baseUrl = URLEncoder.encode(baseUrl, "UTF-8");
        } catch (e: UnsupportedEncodingException) {
            LogUtils.e("baseUrl编码异常：$baseUrl");
        }
        // The socket-cache event is posted before the hand-off. getDomainName then receives false,
        // the platform code, platform id, client URL, session and encoded base URL.
        UIEvent("event_clear_socket_cache").post()
        LoginChangeUtils.getDomainName(
            this, false, post.getCode(), post.getPlatformId(), post.getClientUrl()
           , session, baseUrl);
    }

    /**
     * 获取存储空间
     */
    private fun getStorageSpace() {
        //获取手机总存储空间，请求磁盘根目录路径
        val file = Environment.getExternalStorageDirectory()
        // The external-storage figures here go only to the debug log under tag "statfs". The
        // visible storage row is set by getMemoryInfo, called at the end.
        val path = file.path

        //统计对应路径的磁盘剩余空间
        var statf = StatFs(path)
        val blockCount = statf.blockCountLong
        val blockSize = statf.blockSizeLong
        var availableSize = statf.availableBlocksLong
        var freeSize = statf.freeBlocksLong
        var total = statf.totalBytes
        var totalFreeSize = statf.availableBytes

        Log.d("statfs", "total = " + getUnit(total))
        Log.d("statfs", "availableSize = " + getUnit(totalFreeSize))
        // These two lines log the same totals again, computed from block counts times block size
        // rather than the byte getters.
        Log.d("statfs", "total = " + getUnit(blockCount * blockSize))
        Log.d("statfs", "available = " + getUnit(availableSize * blockSize))
        Log.d("statfs", "free = " + getUnit(freeSize * blockSize))

        getMemoryInfo()

    }

    /**
     * 获取手机总存储空间的近似标称值
     */
    private fun getTotalRom(): String? {
        // Turns the data partition's size into a nominal capacity by rounding it up to the next
        // entry of a fixed power-of-two table.
        val file = Environment.getDataDirectory()
        val path = file.path
        val statf = StatFs(path)
        val blockSize = statf.blockSizeLong
        val totalBlocks = statf.blockCountLong
        var size = blockSize * totalBlocks
        //取近似可用储存空间
        val KB = (1024).toLong()
        val MB = (1024 * KB)
        val GB = (1024 * MB)
        val SIZE_ARY =
            longArrayOf(
                2 * GB,
                4 * GB,
                8 * GB,
                16 * GB,
                32 * GB,
                64 * GB,
                128 * GB,
                256 * GB,
                512 * GB,
                1024 * GB,
                2048 * GB
            )
        val SIZE_STRING_ARY = arrayOf(
            "2GB",
            "4GB",
            "8GB",
            "16GB",
            "32GB",
            "64GB",
            "128GB",
            "256GB",
            "512GB",
            "1024GB",
            "2048GB"
        )

        var resultIdx = 0
        // The comparison is strict. Exactly 64 GB stays at "64GB". A 60 GB size passes the 2 to 32
        // GB entries, reaching index 5, and stops at 64 GB, giving "64GB". A size of 100 GB gives
        // "128GB".
        while (resultIdx < SIZE_ARY.size && size > SIZE_ARY[resultIdx]) {
            if (resultIdx == SIZE_ARY.size)
                resultIdx--;
            resultIdx++
        }
        //B代表字节
        return SIZE_STRING_ARY[resultIdx]
    }

    /**
     * Measures the data partition, not external storage, and fills the storage row with the used
     * size followed by the nominal total from getTotalRom in parentheses.
     */
    fun getMemoryInfo() {
        val path = Environment.getDataDirectory()
        //获取ROM储存空间

        val stat = StatFs(path.path)

        // The Int getters are widened to Long before multiplying, so block products on large
        // partitions cannot overflow Int.
        val blockSize = stat.blockSize.toLong()
        val totalBlocks =
            stat.blockCount.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        //获取总空间大小
        val totalSize = Formatter.formatFileSize(this, totalBlocks * blockSize)
        //获取未使用空间
        val availableSize = Formatter.formatFileSize(this, availableBlocks * blockSize)
        //获取已使用空间
        val usedSize = Formatter.formatFileSize(this, (totalBlocks - availableBlocks) * blockSize)

        Log.d("statfs", "getMemoryInfo = " + totalSize + "+++++++" + availableSize + "++++++" + totalBlocks * blockSize)

        val totalROM = getTotalRom()
        // Used space is (totalBlocks - availableBlocks) times blockSize, formatted for this
        // context's locale. With 1,000,000 blocks of 4096 bytes and 250,000 available, that is
        // 3,072,000,000 bytes used.
        if (itemStorageSpace != null) itemStorageSpace!!.setRightText("已用" + usedSize + "(总共" + totalROM+")")
    }

    /**
     * getUnit caps its index at 3, so the largest unit it reaches is GB.
     */
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * Divides by 1024 until the value is 1024 or less or the unit reaches GB. For 5,000,000,000
     * bytes that goes to about 4,882,812.5 KB, then about 4,768.37 MB, then about 4.66 GB,
     * returned as " 4.66 GB" with a leading space.
     */
    private fun getUnit(size: Long): String {
        var index = 0
        var size = size
        var size1 = 1.0f * size
        while (size1 > 1024 && index < 3) {
            index++
            size1 /= 1024.0f
        }
        return String.format(Locale.getDefault(), " %.2f %s",size1, units[index])
    }

    /**
     * Prefixes "ZJ" to the local version name and colors the whole text. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private fun getVersionCode(): CharSequence? {
        val spanableInfo = SpannableStringBuilder("")
        spanableInfo.append("ZJ" + CommonUtils.getVersionName())
        val span1 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(span1, 0, spanableInfo.length, 33)
        return spanableInfo
    }

    /**
     * Colors the given text global_blue over its whole length.
     */
    private fun getVersionCode(versation: String): CharSequence? {
        val spanableInfo = SpannableStringBuilder("")
        spanableInfo.append(versation)
        val span1 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(span1, 0, spanableInfo.length, 33)
        return spanableInfo
    }

    /**
     * 法律声明超链接
     */
    private fun getLegalInfo(
        protocol: String,
        privacy: String,
        together: String,
        legalnotice: String,
        legalComplaint: String,
        protocolUri: String,
        privacyUri: String,
        togetherUri: String,
        legalnoticeUri: String,
        legalComplaintUrl: String
    ): CharSequence? {
        // Joins five titles in order with no separator, since each append("") adds nothing. Every
        // title gets its own click handler and blue color. Flag 33, SPAN_EXCLUSIVE_EXCLUSIVE,
        // keeps a span from growing over text appended later. That is why each span is set only
        // after its own title is appended and runs to the end at that moment.
        val spanableInfo = SpannableStringBuilder("")
        spanableInfo.append(protocol).append("").append(privacy)
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline is turned off here; the color comes from the separate
                // ForegroundColorSpan.
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                // The first two segments post "read_privacy_event" and the last three post
                // "read_protocol_event", each before opening its URL in the H5 activity.
                AnalyzeEventUtils.postEvent(this@AboutThisMachineActivity, "read_privacy_event")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(protocolUri)
            }
        }
        // With title lengths 10, 6, 10, 6 and 6, the spans cover [0,10), [10,16), [16,26), [26,32)
        // and [32,38). Each start is the sum of the earlier lengths.
        spanableInfo.setSpan(clickableSpan, 0, protocol.length, 33)
        //用我们自定义的颜色值把我们的spannableString进行渲染
        val span1 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(span1, 0, protocol.length, 33)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                AnalyzeEventUtils.postEvent(this@AboutThisMachineActivity, "read_privacy_event")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(privacyUri)
            }
        }
        // Starts where the first title ends and runs to the current end, which at this point is
        // exactly the second title.
        spanableInfo.setSpan(clickableSpan1, protocol.length + 0, spanableInfo.length, 33)
        val span2 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(span2, protocol.length + 0, spanableInfo.length, 33)
        spanableInfo.append("").append(together)
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) { //编辑文本样式的
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                AnalyzeEventUtils.postEvent(this@AboutThisMachineActivity, "read_protocol_event")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(togetherUri)
            }
        }

        // The start is the first plus the second title's length; the +0 terms add nothing.
        spanableInfo.setSpan(
            clickableSpan2,
            protocol.length+0+privacy.length+0,
            spanableInfo.length,
            33
        )
        val span3 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(
            span3,
            protocol.length+0+privacy.length+0,
            spanableInfo.length,
            33
        )
        spanableInfo.append("").append(legalnotice)
        val clickableSpan3: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) { //编辑文本样式的
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                AnalyzeEventUtils.postEvent(this@AboutThisMachineActivity, "read_protocol_event")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(legalnoticeUri)
            }
        }
        spanableInfo.setSpan(
            clickableSpan3,
            protocol.length+0+privacy.length+0+0+together.length,
            spanableInfo.length,
            33
        )
        val span4 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        spanableInfo.setSpan(
            span4,
            protocol.length+0+privacy.length+0+0+together.length,
            spanableInfo.length,
            33
        )


        spanableInfo.append("").append(legalComplaint)
        val clickableSpan4: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) { //编辑文本样式的
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                AnalyzeEventUtils.postEvent(this@AboutThisMachineActivity, "read_protocol_event")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(legalComplaintUrl)
            }
        }

        spanableInfo.setSpan(
            clickableSpan4,
            protocol.length+0+privacy.length+0+0+together.length+0+legalnotice.length,
            spanableInfo.length,
            33
        )
        val span5 =
            ForegroundColorSpan(resources.getColor(R.color.global_blue))
        // Same start as clickableSpan4. The sum is written in a different order but gives the same
        // value.
        spanableInfo.setSpan(
            span5,
            protocol.length+0+privacy.length+0+together.length+0+legalnotice.length,
            spanableInfo.length,
            33
        )
        return spanableInfo
    }

    /**
     * Handles every row that initView registered with this activity. Ids not matched below are
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_version_update -> {//版本更新
                // The update check runs only once storage permission is in place.
                requestStoragePermissions()
            }
            R.id.item_clear_cache -> {
                this.commonStartActivity(Intent(this, ClearCacheActivity::class.java))
            }
            R.id.item_metaverse -> {
                // Does nothing until initDataText has stored a non-empty URL.
                if (!TextUtils.isEmpty(this.metaverseUrl)) {
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(
                        CoreLib.getTransferFullUrl(
                            this.metaverseUrl
                        )
                    )
                }
            }
            R.id.tv_right -> { //申请加入 或 操作引导2个按钮均是同个ID
                // The view is the right text view itself, so its text tells the two buttons apart.
                // The operation row's text was set to "操作引导" in initData and selects the catalog
                // URL with the current platform id. Any other text, that of the test-apply button,
                // keeps the apply URL.
                var itemTv: TextView = view as TextView
                var text = itemTv.text
                //1.1 当点击时为申请加入按钮时
                var url = CoreLib.getBaseUrl() + "/zciid-deliverable/publish/app/exp/plan/apply"
                //1.2 当点击时为操作引导按钮时
                if (TextUtils.equals("操作引导", text)) {
                    url = CoreLib.getBaseUrl() +
                            "/zciid-deliverable/api/CatalogScrolling/catalogScrollingData?appId=YOUR_APP_ID&pfId=" + CoreLib.getPlatformID() + "&scrollingType=APP"
                }
                // Both URLs start from CoreLib.getBaseUrl() and go through getTransferFullUrl with
                // both flags true.
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                    CoreLib.getTransferFullUrl(url,true, true)
                )


            }
        }
    }

    /**
     * 获取储存权限
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermissions() {
        // If permission is already granted, the update check runs at once. Otherwise an
        // explanation dialog comes first, and the system request is made only when the user
        // confirms it.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkUpdate()
        } else {
            // Assigned before the dialog because the denial path reads this lateinit field, which
            // would throw if unassigned.
            permission = "开启存储权限，用于保存文件到本地或读取本地文件"
            CommonDialogUtils.showConfirmDialog(
                this,
                "取消",
                "确定",
                "开启存储权限，用于保存文件到本地或读取本地文件",
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A true emission starts the update check. A false one opens the settings
                        // prompt with the same explanation text.
                        RxPermissions(this@AboutThisMachineActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(object : MySubscribe<Boolean>() {
                                override fun onNext(t: Boolean?) {
                                    if (t!!) {
                                        checkUpdate()
                                    } else {
                                        CommonDialogUtils.showSetPermissionDialog(
                                            this@AboutThisMachineActivity,
                                            permission,
                                            null,
                                            null
                                        )
                                    }
                                }
                            })
                    }
                }
            )
        }
    }
    //检查更新
    fun checkUpdate() {
        // A fresh UpdateUtils is made for each check and given this activity with true as its
        // second argument.
        val updateUtils = UpdateUtils();
        updateUtils.checkUpdate(this, true)
    }

    //对外权限提示
    private lateinit var permission: String

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Drops the pending ticker so it stops posting itself again and no longer updates this
        // activity's views.
        mCallHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
