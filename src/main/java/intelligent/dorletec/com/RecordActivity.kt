/*
 * Runs a recorder as a floating overlay window whose host activity shrinks itself to a tiny
 * invisible window and moves to the background. showSuspend builds the overlay once. When no
 * ScreenRecordService is bound, it asks the user for screen-capture permission, and the result
 * reaches onActivityResult. From there connectService starts and binds the service, and
 * onServiceConnected configures it and begins recording with a running timer. Clicking the overlay
 * toggles recording. Stopping, cancelling or a failed start dismisses the overlay tagged
 * "recorder" and unbinds, with isBound guarding against a second unbind in onDestroy.
 */
package intelligent.dorletec.com

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView
import android.widget.Toast
import dorletec.com.immodule.socket.service.LongConnService
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import intelligent.dorletec.com.utils.ScreenRecordService

/**
 * Registered under this path so other modules can open the activity through ARouter without
 * referring to the class directly.
 */
@Route(path = "/app/RecordActivity")
class RecordActivity : CommonBaseActivity() {

    /**
     * Bound from the floating view in createdResult and null before that, which every timer!! in
     * the click handler and service callback depends on.
     */
    var timer:Chronometer?=null

    var tvname:TextView?=null

    private var mediaProjection: MediaProjection? = null

    var mediaProjectionManager: MediaProjectionManager? = null

    /**
     * Set to a non-null value only in onServiceConnected and cleared on failed start or cancel;
     * while null, the overlay click requests capture permission instead of toggling recording.
     */
    var screenRecordService: ScreenRecordService ? = null

    var metrics: DisplayMetrics? = null

    var recordType=1//1,录音,2录屏

    /**
     * Passed to stopRecord together with the timer text; if the launching intent has no such
     * extra, toString on the null result stores the text "null".
     */
    var meetingId=""

    override fun beforeSetContentView() {

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach whatever is behind it, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges; both must be set
        // before the content view is attached.
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        super.beforeSetContentView()
    }

    override fun initView() {
        recordType=intent.getIntExtra("recordType",1)
        var intent=this.intent
        meetingId=intent?.getStringExtra("meetingId").toString()
        showSuspend(recordType)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_suspend_recorder
    }

    override fun onNewIntent(intent: Intent?) {
        // The new recordType is read, but showSuspend returns at once while builder is non-null,
        // so an overlay that already exists keeps the label and code it was built with.
        recordType=intent?.getIntExtra("recordType",1)?:1
        showSuspend(recordType)
    }

    override fun onBackPressed() {
        // Sends the task to the background instead of finishing, so the overlay and any running
        // recording stay alive.
        moveTaskToBack(true)
    }

    /**
     * Tracks whether the overlay is currently up; show sets it, dismiss clears it, and
     * createdResult uses it to decide whether a failed creation means missing overlay permission.
     */
    var isFloatShow = false
    var builder:EasyFloat.Builder?=null

    /**
     * Builds and shows the overlay only when builder is null, so repeated calls are ignored until
     * a failure or cancel path resets builder; code selects the label and is passed to
     * startRecord.
     */
    private fun showSuspend(code:Int) {
        if (builder != null) return
        builder = EasyFloat.with(this)
            .setLayout(R.layout.layout_suspend_recorder)//设置布局
            .setShowPattern(ShowPattern.ALL_TIME)//设置浮窗显示效果
            .setSidePattern(SidePattern.DEFAULT)//设置贴边模式
            .setDragEnable(true)
            .setGravity(Gravity.RIGHT, 0, 0)
            .setAnimator(DefaultAnimator())
            .setTag("recorder")
            .registerCallbacks(object : OnFloatCallbacks {
                override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
                    //把宿主窗口缩到最小，只留下悬浮窗
                    window.attributes = window.attributes.apply {
                        // Shrinks the host window to 1 by 2 pixels with no dimming so only the
                        // overlay stays visible while the activity remains running.
                        height = 2
                        width = 1
                        dimAmount = 0f
                    }
                    moveTaskToBack(true)
                    // A failed creation with no overlay already shown is treated as missing
                    // overlay permission, and the method stops before any view lookup.
                    if (!isCreated && !isFloatShow) {
                        UiUtil.showToast("请开启悬浮窗权限")
                        return
                    }else if(view==null){
                        return
                    }
                    tvname = view.findViewById(R.id.tv_name) as TextView?
                    if (code==1){
                        tvname!!.text = "点击开始录音"
                    }else if (code==2){
                        tvname!!.text = "点击开始录制"
                    }
                    isFloatShow = true
                    timer = view.findViewById(R.id.timer) as Chronometer?
                    if (screenRecordService != null && !screenRecordService!!.isRunning()) {
                        screenRecordService!!.createVirtualDisplay()
                    } else if (screenRecordService == null) {
                        mediaProjectionManager =
                            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        val captureIntent: Intent = mediaProjectionManager!!.createScreenCaptureIntent()
                        startActivityForResult(captureIntent, REQUEST_CODE)
                    }

                        view.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                if (screenRecordService != null) {
                                    if (screenRecordService!!.isRunning()) {
                                        // The chronometer text is handed to stopRecord as the
                                        // recording length before the timer is reset.
                                        screenRecordService!!.stopRecord(meetingId, timer!!.text.toString())
                                        timer!!.base = SystemClock.elapsedRealtime()
                                        timer!!.stop()
                                        when (code) {
                                            1 -> {
                                                tvname!!.text = "点击开始录音"
                                            }
                                            2 -> {
                                                tvname!!.text = "点击开始录制"
                                            }
                                        }
                                        EasyFloat.dismiss("recorder")
                                        unbindService(serviceConnection)
                                        isBound = false
                                        finish()
                                    } else {
                                        tvname!!.text = "结束录制"

                                            if (screenRecordService!!.startRecord(code)) {
                                                timer!!.base = SystemClock.elapsedRealtime()
                                                // The base was set on the line above, so the
                                                // difference is about 0 ms, hour is 0 and the format
                                                // becomes "00:%s", which shows, for example,
                                                // 00:05:30 while under an hour.
                                                val hour = ((SystemClock.elapsedRealtime() - timer!!.base) / 1000 / 60).toInt()
                                                timer!!.format = ("0" + hour + ":%s")
                                                // From one hour on, the default text is replaced;
                                                // for s = 3725 this gives 3725/3600 = 1, 3725/60%60
                                                // = 2 and 3725%60 = 5, so the text reads "01:02:05".
                                                timer!!.setOnChronometerTickListener { val s = (SystemClock.elapsedRealtime() - it.base) / 1000; if (s >= 3600) it.text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) }
                                                timer!!.start()
                                            } else {
                                                // Tears everything down and clears builder and
                                                // screenRecordService, so the next showSuspend call
                                                // can build a fresh overlay and ask for permission
                                                // again.
                                                UiUtil.showToast("录制开启失败，请重试")
                                                EasyFloat.dismiss("recorder")
                                                builder=null
                                                screenRecordService!!.stopRecord(meetingId, timer!!.text.toString())
                                                stopService(Intent(this@RecordActivity,ScreenRecordService::class.java))
                                                unbindService(serviceConnection)
                                                isBound = false
                                                screenRecordService=null
                                            }

                                    }
                                } else {
                                    mediaProjectionManager =
                                        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                                    val captureIntent: Intent = mediaProjectionManager!!.createScreenCaptureIntent()
                                    startActivityForResult(captureIntent, REQUEST_CODE)
                                }
                            }
                        })
                }

                // Calls LongConnService.hasReceiveHeart each time the overlay is dismissed,
                // including through the stop, failure and onDestroy paths.
                override fun dismiss() {
                    isFloatShow = false
                    LongConnService.hasReceiveHeart()
                }

                override fun drag(view: View, event: MotionEvent) {

                }

                override fun dragEnd(view: View) {

                }

                override fun hide(view: View) {

                }

                override fun show(view: View) {
                    isFloatShow = true
                    Log.d(TAG, "dismiss:hide 00000000000000000000");
                }

                override fun touchEvent(view: View, event: MotionEvent) {

                }
            })

        builder?.show()
    }

    /**
     * Guards unbindService, which throws IllegalArgumentException when the connection is not
     * bound, so onDestroy unbinds only once.
     */
    private var isBound = false

    /**
     * Identifies the screen-capture permission result among results delivered to onActivityResult.
     */
    val REQUEST_CODE = 9527
    val TAG="recorder"

    /**
     * On connect, it configures and immediately starts recording with recordType, so a first click
     * after granting permission begins recording without a second tap.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            screenRecordService = (service as ScreenRecordService.ScreenRecordBinder).screenRecordService
            if (screenRecordService != null) {
                metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                // Width and height are capped independently; for example, a 1440 by 3120 display
                // is configured as 1080 by 1920 at the device density.
                screenRecordService!!.setConfig(metrics?.widthPixels!!.coerceAtMost(1080), metrics?.heightPixels!!.coerceAtMost(1920), metrics?.densityDpi!!)
                if (screenRecordService!!.startRecord(recordType)) {
                    tvname!!.text = "结束录制"
                    timer!!.base = SystemClock.elapsedRealtime()
                    val hour = ((SystemClock.elapsedRealtime() - timer!!.base) / 1000 / 60).toInt()
                    timer!!.format = ("0" + hour + ":%s")
                    timer!!.setOnChronometerTickListener { val s = (SystemClock.elapsedRealtime() - it.base) / 1000; if (s >= 3600) it.text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) }
                    timer!!.start()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Called only when the service process is lost after binding; it shows a retry toast
            // but leaves screenRecordService and isBound unchanged.
            Toast.makeText(this@RecordActivity, "录屏服务未连接成功，请重试！", Toast.LENGTH_SHORT).show()
        }
    }

    fun connectService() {
        val intent = Intent(this, ScreenRecordService::class.java)
        startService(intent)
        isBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Forwards the capture result code and data as extras so the service can obtain the
     * MediaProjection, then binds so onServiceConnected can start recording.
     */
    fun connectService(resultCode: Int, data: Intent?) {
        val intent = Intent(this, ScreenRecordService::class.java)
        intent.putExtra("code", resultCode)
        intent.putExtra("data", data as Parcelable?)
        // From Android 8.0, a service started from the background must be started as a foreground
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        isBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK continues into connectService; RESULT_CANCELED closes the overlay, stops and
        // unbinds any existing service, and finishes the activity, while other result codes are
        // ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode==Activity.RESULT_OK) {
                connectService(resultCode, data)
            } else if (resultCode==Activity.RESULT_CANCELED) {
                EasyFloat.dismiss("recorder")
                builder=null
                if (screenRecordService!=null) {
                    screenRecordService!!.stopRecord(meetingId, timer!!.text.toString())
                    stopService(Intent(this, ScreenRecordService::class.java))
                    unbindService(serviceConnection)
                    isBound = false
                    screenRecordService = null
                }
                finish()
            }
        }
    }

    override fun onDestroy() {
        EasyFloat.dismiss("recorder")
        // Skipped when a stop or failure path has already unbound, because a second unbind would
        // throw.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        super.onDestroy()
    }
}
