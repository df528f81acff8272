/*
 * Builds and shows the app's shared dialogs as static helpers: bottom choice sheets, confirm and
 * notice dialogs, anchored popup lists, a QR business card, a paged platform grid, share boards
 * and an app-store rating prompt. Most helpers inflate a layout, wrap it in a CustomDialog or
 * PopupWindow, bind each row to the caller's listener (skipped when null) plus a dismiss, and show
 * it at once. The QR path runs showQRDialog, then createQC off the main thread, and its menu leads
 * to uploadQRCode or shareQrImage; these share the static mbitmap, mimg, imagee and mKwaiOpenAPI
 * fields, so the last dialog opened owns them. showListDialog, initRlvIndex, updateSort and
 * startUrl form the grid path and share the static rvIndexAdapter.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.zenvatra.corelib.bean.LookBoardBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.adapter.OnlyTextListAdapter;
import com.zenvatra.coreuimodule.base.adapter.OnlyTextListAdapter1;
import com.zenvatra.coreuimodule.base.adapter.OnlyTextListAdapter2;
import com.zenvatra.coreuimodule.base.adapter.OnlyTextTopListAdapter1;
import com.zenvatra.coreuimodule.base.dialog.CustomDialog;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.UpdateMenuBean;
import com.zenvatra.coreuimodule.base.utils.adapter.LookBoardAdapter;
import com.zenvatra.coreuimodule.base.utils.adapter.PlatformDialogAdapter;
import com.zenvatra.coreuimodule.base.utils.adapter.SearchIntegerAdapter;
import com.zenvatra.coreuimodule.base.utils.adapter.SimpleChooseAdapter;
import com.zenvatra.coreuimodule.base.utils.adapter.SimpleChooseAdapter1;
import com.zenvatra.coreuimodule.base.utils.adapter.SimpleStringAdapter;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import com.zenvatra.coreuimodule.base.utils.listener.GoodAndCommentListener;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.dialog.DialogList2Adapter;
import com.zenvatra.coreuimodule.base.widget.dialog.DialogNewListAdapter;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.zenvatra.coreuimodule.base.widget.textview.CMEClickSpan;
import intelligent.dorletec.com.utils.BitmapFillet;
import com.zenvatra.coreuimodule.base.zxing.QRUtils;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonDialogUtils {
    /**
     * Path of the temp file written by the print action in showQRDialog. The tv_dy click only
     * reads it back, so it can point at a file saved from an earlier card; it is null until a
     * print has run, and it becomes null again when BaseImageUtils.saveTempBitmap returns null.
     */
    private static String mimg;
    /**
     * Holds the last QR bitmap produced by createQC, whichever dialog asked for it. showQRDialog
     * clears it, so it stays null until that card's QR has been generated, and the print and save
     * handlers in showQRDialog do nothing while it is null.
     */
    private static Bitmap mbitmap;
    /**
     * Replaced by a new client each time showQRDialog or shareQrImagenew runs. publishPicture and
     * publishSingleVideo read its session id, so one of those two methods must have run earlier in
     * this process before either publish call is made.
     */
    private static KwaiOpenAPI mKwaiOpenAPI;

    /**
     * Page-dot adapter made by initRlvIndex for the most recent showListDialog. showListDialog
     * calls setCount on it right after initRlvIndex returns, and the pager's page listener updates
     * whichever instance the field holds when the page changes.
     */
    private static RvIndexAdapter rvIndexAdapter;

    /**
     * Shortcut with no extra listeners, so the negative button only dismisses and the positive
     * button falls back to opening this app's detail settings screen.
     */
    public static void showSetPermissionDialog(Activity activity, String message) {
        showSetPermissionDialog(activity, message, null, null);
    }

    /**
     * Builds a plain AlertDialog titled with the message. Both button labels pass through
     * StringUtils.getShowText with the quxiao and qushezhi keys, so a translated label from
     * CoreConstant.commonLanguageMap can replace the resource text.
     */
    public static void showSetPermissionDialog(Activity activity, String message, DialogInterface.OnClickListener none, DialogInterface.OnClickListener allow) {
        String cancel = activity.getString(R.string.cancel);
        cancel = StringUtils.getShowText(cancel, "quxiao", CoreConstant.commonLanguageMap);
        String goSetting = activity.getString(R.string.goSetting);
        goSetting = StringUtils.getShowText(goSetting, "qushezhi", CoreConstant.commonLanguageMap);

        new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(message)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismissing before calling the caller's listener means the callback runs
                        // with this dialog already closed, so a callback that opens another screen
                        // or dialog does not leave this prompt stacked on top.
                        dialogInterface.dismiss();
                        if (none != null) {
                            none.onClick(dialogInterface, i);
                        }
                    }
                }).setPositiveButton(goSetting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // A caller-supplied allow listener replaces the settings jump entirely;
                // UiUtil.getAppDetailSettingIntent is used only when allow is null.
                if (allow != null) {
                    allow.onClick(dialogInterface, i);
                } else {
                    Intent intent = UiUtil.getAppDetailSettingIntent(activity);
                    activity.startActivity(intent);
                }
            }
        }).show();
    }

    /**
     * Sizes a view as fractions of the current display size. The view must already hold
     * LinearLayout.LayoutParams, or the cast throws ClassCastException. Example: on a 1080x1920
     * display, widthRate 0.8 and hightRate 0.5 give 864 by 960 pixels; a negative hightRate leaves
     * the existing height as it was.
     */
    public static void setDialogSize(Activity activity, float widthRate, float hightRate, View view) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (hightRate >= 0) {
            layoutParams.height = (int) (heightPixels * hightRate);
        }
        // Width is always applied, with no lower bound, so a widthRate of 0 collapses the view to
        // zero width.
        layoutParams.width = (int) (widthPixels * widthRate);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Two-option bottom sheet on layout_choose_photo_select. The first row always shows with its
     * text; the second row is hidden when its label is empty; the cancel row only dismisses.
     */
    public static void showBottomChooseDialog(String first, String second, Activity activity, View.OnClickListener tackPhotoListener, View.OnClickListener pickDCIMListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_photo_select, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);
        TextView tvPickDCIM = dialogView.findViewById(R.id.tv_pick_from_dicm);

        tvTakePhoto.setText(first);
        // An empty or null second label hides the second row, leaving only the first option and
        // cancel.
        if (!TextUtils.isEmpty(second)) {
            tvPickDCIM.setVisibility(View.VISIBLE);
            tvPickDCIM.setText(second);
        } else {
            tvPickDCIM.setVisibility(View.GONE);
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        // Among these sheets the fourth create argument follows the row count: 0.2 for the
        // one-option sheets, 0.25 here, up to 0.75 in the eleven-row sheet.
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.25f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's action runs before dismissal, so the view handed to it is still
                // attached to the open sheet when the callback fires.
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvPickDCIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickDCIMListener != null) {
                    pickDCIMListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Variant where every label is optional: an empty first or second label hides that row, and an
     * empty third label keeps the layout's own cancel text.
     */
    public static void showBottomChooseDialog(String first, String second, String third, Activity activity, View.OnClickListener tackPhotoListener, View.OnClickListener pickDCIMListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_photo_select, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvPickDCIM = dialogView.findViewById(R.id.tv_pick_from_dicm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        if (!TextUtils.isEmpty(first)) {
            tvTakePhoto.setVisibility(View.VISIBLE);
            tvTakePhoto.setText(first);
        } else {
            tvTakePhoto.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(second)) {
            tvPickDCIM.setVisibility(View.VISIBLE);
            tvPickDCIM.setText(second);
        } else {
            tvPickDCIM.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(third)) {
            tvCancel.setText(third);
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        // Passes 0 where the two-label overload passes 0.25 as the fourth create argument.
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvPickDCIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickDCIMListener != null) {
                    pickDCIMListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Same label rules as the three-label photo sheet, but on layout_choose_video_select, and the
     * two action listeners are attached to the rl_voice and rl_video containers rather than to the
     * two label views.
     */
    public static void showBottomChooseDialogtwo(String first, String second, String third, Activity activity, View.OnClickListener tackPhotoListener, View.OnClickListener pickDCIMListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_video_select, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvPickDCIM = dialogView.findViewById(R.id.tv_pick_from_dicm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        RelativeLayout rlVoice = dialogView.findViewById(R.id.rl_voice);
        RelativeLayout rlVideo = dialogView.findViewById(R.id.rl_video);

        if (!TextUtils.isEmpty(first)) {
            tvTakePhoto.setVisibility(View.VISIBLE);
            tvTakePhoto.setText(first);
        } else {
            tvTakePhoto.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(second)) {
            tvPickDCIM.setVisibility(View.VISIBLE);
            tvPickDCIM.setText(second);
        } else {
            tvPickDCIM.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(third)) {
            tvCancel.setText(third);
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.25f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        // tackPhotoListener is bound to the rl_voice container and pickDCIMListener to rl_video;
        // each still dismisses the sheet after its callback.
        rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickDCIMListener != null) {
                    pickDCIMListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Three optional options plus cancel on layout_choose_mole_select. Each empty label hides its
     * row, an empty cancel label keeps the layout's text, and every option runs its listener
     * before dismissing.
     */
    public static void showBottomChooseDialog(String one, String two, String three, String cancel, Activity activity,
                                              View.OnClickListener oneClickListener, View.OnClickListener twoClickListener, View.OnClickListener threeClickListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_mole_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_pick_from_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_pick_from_two);
        TextView tvThree = dialogView.findViewById(R.id.tv_pick_from_three);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        if (!TextUtils.isEmpty(one)) {
            tvOne.setVisibility(View.VISIBLE);
            tvOne.setText(one);
        } else {
            tvOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(two)) {
            tvTwo.setVisibility(View.VISIBLE);
            tvTwo.setText(two);
        } else {
            tvTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(three)) {
            tvThree.setVisibility(View.VISIBLE);
            tvThree.setText(three);
        } else {
            tvThree.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0f, (float) 1.0);
        builder.show();

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClickListener != null) {
                    oneClickListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClickListener != null) {
                    twoClickListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeClickListener != null) {
                    threeClickListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }


    /**
     * Bottom sheet listing MoveDesktopPlatFormBean rows with a confirm button. Tapping a row only
     * records its position on the confirm view's tag; confirm first calls the caller's listener
     * with that view, so the caller can read the chosen position from view.getTag(), then logs the
     * chosen item and dismisses.
     */
    public static void showBottomRecyclerDialog(Activity activity, List<MoveDesktopPlatFormBean> strings, View.OnClickListener onClickListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_recycle_sure_layout, null);
        TextView tvCancel = dialogView.findViewById(R.id.dialog_recycle_sure_cancel_tv);
        TextView tvSure = dialogView.findViewById(R.id.dialog_recycle_sure_tv);
        RecyclerView rlv = dialogView.findViewById(R.id.dialog_recycle_sure_rv);

        rlv.setLayoutManager(new LinearLayoutManager(activity));
        DialogList2Adapter adapter = new DialogList2Adapter(activity, strings);
        rlv.setAdapter(adapter);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.6f, (float) 1.0);
        builder.show();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tag carries the selection between the two listeners; tapping another row
                // overwrites it, so the last tapped row wins.
                tvSure.setTag(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                // The tag is null when confirm is pressed before any row is tapped; then nothing
                // is logged, and the caller's listener also sees a null tag.
                Object tag = tvSure.getTag();
                if (tag != null) {
                    int posion = (int) tag;
                    LogUtils.d("选中的item为：  " + strings.get(posion));
                }
                builder.dismiss();
            }
        });
    }

    /**
     * Single-action sheet on dialog_one whose cancel text comes from the language-map lookup with
     * the quxiao key.
     */
    public static void showBottomChooseDialog(String first, Activity activity, View.OnClickListener tackPhotoListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_one, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);
        tvCancel.setText(StringUtils.getShowText(R.string.cancel, "quxiao", CoreConstant.commonLanguageMap));
        tvTakePhoto.setText(first);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.2f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Same single-action sheet, but the caller supplies the cancel label directly, with no
     * language lookup.
     */
    public static void showBottomChooseDialog(String first, String second, Activity activity, View.OnClickListener tackPhotoListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_one, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);
        tvTakePhoto.setText(first);
        tvCancel.setText(second);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.2f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Fixed three-action sheet whose labels come from string resources; each of the three
     * listeners is optional, and every row dismisses the sheet after its callback.
     */
    public static void showBottomChooseDialog(Activity activity, View.OnClickListener friendCircle, View.OnClickListener collect, View.OnClickListener album) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_more_select, null);
        TextView tvFriendCircle = dialogView.findViewById(R.id.tv_send_friend);
        TextView tvCollect = dialogView.findViewById(R.id.tv_favorites);
        TextView tvAlbum = dialogView.findViewById(R.id.tv_backup_pic);

        tvFriendCircle.setText(R.string.send_friend);
        tvCollect.setText(R.string.favorites);
        tvAlbum.setText(R.string.backup_pic);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.25f, (float) 1.0);
        builder.show();

        tvFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friendCircle != null) {
                    friendCircle.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collect != null) {
                    collect.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album != null) {
                    album.onClick(view);
                }
                builder.dismiss();
                builder.dismiss();
            }
        });
    }

    /**
     * Three caller-labelled options plus cancel on layout_choose_four_select. Labels are set as
     * given, so an empty label leaves a blank but visible, clickable row.
     */
    public static void showBottomChooseDialog(Activity activity, String one, String two, String three, View.OnClickListener oneClick, View.OnClickListener twoClick, View.OnClickListener threeClick) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_four_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_two);
        TextView tvThree = dialogView.findViewById(R.id.tv_three);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvOne.setText(one);
        tvTwo.setText(two);
        tvThree.setText(three);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.35f, (float) 1.0);
        builder.show();

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClick != null) {
                    oneClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClick != null) {
                    twoClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeClick != null) {
                    threeClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Five-option version on layout_choose_six_select; all five rows keep the layout's visibility
     * regardless of label content, and the sizing value is fixed at 0.4.
     */
    public static void showBottomChooseDialog(Activity activity, String one, String two, String three, String four, String five, View.OnClickListener oneClick, View.OnClickListener twoClick, View.OnClickListener threeClick, View.OnClickListener fourClick, View.OnClickListener fiveClick) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_six_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_two);
        TextView tvThree = dialogView.findViewById(R.id.tv_three);
        TextView tvFour = dialogView.findViewById(R.id.tv_four);
        TextView tvFive = dialogView.findViewById(R.id.tv_five);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvOne.setText(one);
        tvTwo.setText(two);
        tvThree.setText(three);
        tvFour.setText(four);
        tvFive.setText(five);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.4f, (float) 1.0);
        builder.show();

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClick != null) {
                    oneClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClick != null) {
                    twoClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeClick != null) {
                    threeClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fourClick != null) {
                    fourClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fiveClick != null) {
                    fiveClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }


    /**
     * Shares the five-option layout; rows six to eleven are revealed only when their label is
     * non-empty, and each revealed row raises the sizing value passed to CustomDialog.create.
     */
    public static void showBottomChooseDialog(Activity activity, String one, String two, String three, String four, String five, String six, String seven, String eight, String nine, String ten, String eleven,
                                              View.OnClickListener oneClick, View.OnClickListener twoClick, View.OnClickListener threeClick, View.OnClickListener fourClick, View.OnClickListener fiveClick, View.OnClickListener sixClick, View.OnClickListener sevenClick,
                                              View.OnClickListener eightClick, View.OnClickListener nineClick, View.OnClickListener tenClick, View.OnClickListener elevenClick) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_six_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_two);
        TextView tvThree = dialogView.findViewById(R.id.tv_three);
        TextView tvFour = dialogView.findViewById(R.id.tv_four);
        TextView tvFive = dialogView.findViewById(R.id.tv_five);
        TextView tvSix = dialogView.findViewById(R.id.tv_six);
        TextView tvSeven = dialogView.findViewById(R.id.tv_seven);
        TextView tvEight = dialogView.findViewById(R.id.tv_eight);
        TextView tvNine = dialogView.findViewById(R.id.tv_nine);
        TextView tvTen = dialogView.findViewById(R.id.tv_ten);
        TextView tvEleven = dialogView.findViewById(R.id.tv_eleven);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvOne.setText(one);
        tvTwo.setText(two);
        tvThree.setText(three);
        tvFour.setText(four);
        tvFive.setText(five);

        // Start value for five rows. Each later non-empty label overwrites it, so the result
        // depends on the highest filled slot rather than on how many are filled. Example: six and
        // seven empty with eight filled gives 0.6, the same as six, seven and eight all filled.
        float rate = 0.45f;

        // Rows six to eleven are only made visible here; when a label is empty the row keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(six)) {
            tvSix.setText(six);
            tvSix.setVisibility(View.VISIBLE);
            rate = 0.5f;
        }

        if (!TextUtils.isEmpty(seven)) {
            tvSeven.setText(seven);
            tvSeven.setVisibility(View.VISIBLE);
            rate = 0.55f;
        }
        if (!TextUtils.isEmpty(eight)) {
            tvEight.setText(eight);
            tvEight.setVisibility(View.VISIBLE);
            rate = 0.6f;
        }
        if (!TextUtils.isEmpty(nine)) {
            tvNine.setText(nine);
            tvNine.setVisibility(View.VISIBLE);
            rate = 0.65f;
        }
        if (!TextUtils.isEmpty(ten)) {
            tvTen.setText(ten);
            tvTen.setVisibility(View.VISIBLE);
            rate = 0.7f;
        }
        if (!TextUtils.isEmpty(eleven)) {
            tvEleven.setText(eleven);
            tvEleven.setVisibility(View.VISIBLE);
            rate = 0.75f;
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, rate, (float) 1.0);
        builder.show();

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClick != null) {
                    oneClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClick != null) {
                    twoClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeClick != null) {
                    threeClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fourClick != null) {
                    fourClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fiveClick != null) {
                    fiveClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        // Click listeners are set on all optional rows, including any that stay hidden.
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sixClick != null) {
                    sixClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sevenClick != null) {
                    sevenClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eightClick != null) {
                    eightClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nineClick != null) {
                    nineClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tenClick != null) {
                    tenClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (elevenClick != null) {
                    elevenClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Four-option variant on layout_choose_five_select with a fixed 0.35 sizing value; labels are
     * set as given, with no hiding of empty ones.
     */
    public static void showBottomChooseDialog(Activity activity, String one, String two, String three, String four,
                                              View.OnClickListener oneClick, View.OnClickListener twoClick, View.OnClickListener threeClick, View.OnClickListener fourClick) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_five_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_two);
        TextView tvThree = dialogView.findViewById(R.id.tv_three);
        TextView tvFour = dialogView.findViewById(R.id.tv_four);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvOne.setText(one);
        tvTwo.setText(two);
        tvThree.setText(three);
        tvFour.setText(four);

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.35f, (float) 1.0);
        builder.show();

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClick != null) {
                    oneClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClick != null) {
                    twoClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeClick != null) {
                    threeClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fourClick != null) {
                    fourClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Centred sheet with one or two options. needTwo, not label content, decides whether the
     * second row shows, and it also picks the sizing value: 0.24 with two rows, 0.16 with one.
     */
    public static void showBottomChooseDialogCenter(String one, String two, boolean needTwo, Activity activity, View.OnClickListener oneClick, View.OnClickListener twoClick) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_third_select, null);
        TextView tvOne = dialogView.findViewById(R.id.tv_one);
        TextView tvTwo = dialogView.findViewById(R.id.tv_two);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvOne.setText(one);
        tvTwo.setText(two);

        float rate;
        if (needTwo) {
            tvTwo.setVisibility(View.VISIBLE);
            rate = 0.24f;
        } else {
            tvTwo.setVisibility(View.GONE);
            rate = 0.16f;
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, rate, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneClick != null) {
                    oneClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoClick != null) {
                    twoClick.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Passes the album text first and the camera text second to the resource-id sheet, so
     * pickPhoto is bound to the first row and takePhoto to the second.
     */
    public static void showChoosePicDialog(Activity activity, View.OnClickListener takePhoto, View.OnClickListener pickPhoto) {
        showBottomChooseDialog(R.string.pic_tack_from_album, R.string.pic_tack_camera, activity, pickPhoto, takePhoto);
    }

    /**
     * String variant with the same order: pickPhoto is bound to the first row, takePhoto to the
     * second, and cancel replaces the cancel label when non-empty.
     */
    public static void showChoosePicDialog(Activity activity, String first, String second, String cancel, View.OnClickListener takePhoto, View.OnClickListener pickPhoto) {
        showBottomChooseDialog(first, second, cancel, activity, pickPhoto, takePhoto);
    }

    /**
     * Resource-id version of the two-option sheet. A second value of -1 hides the second row; any
     * other value is passed to setText as a string resource id.
     */
    public static void showBottomChooseDialog(@StringRes int first, @StringRes int second, Activity activity, View.OnClickListener tackPhotoListener, View.OnClickListener pickDCIMListener) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choose_photo_select, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_pick_from_take);
        TextView tvPickDCIM = dialogView.findViewById(R.id.tv_pick_from_dicm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_show_cancel);

        tvTakePhoto.setText(first);
        if (-1 != second) {
            tvPickDCIM.setVisibility(View.VISIBLE);
            tvPickDCIM.setText(second);
        } else {
            tvPickDCIM.setVisibility(View.GONE);
        }

        final CustomDialog customDialog = new CustomDialog(activity, R.style.my_dialog);
        final CustomDialog builder = customDialog.create(dialogView, true, (float) 1.0, 0.25f, (float) 1.0);
        builder.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tackPhotoListener != null) {
                    tackPhotoListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvPickDCIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickDCIMListener != null) {
                    pickDCIMListener.onClick(view);
                }
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Progress dialog showing message in tv_message. It is returned unshown; a touch outside does
     * not close it, but the back key still can, because createDialog marks it cancelable.
     */
    public static AlertDialog getProgressDialog(Activity activity, String message) {
        View progressView = LayoutInflater.from(activity).inflate(R.layout.layout_progressing, null);
        TextView textView = progressView.findViewById(R.id.tv_message);
        textView.setText(message);
        AlertDialog alertDialog = createDialog(activity, progressView);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Message-less progress variant: ll_content is hidden and ll_content2 shown, inside the
     * no-background style. Like the other overload it is returned unshown and ignores outside
     * touches.
     */
    public static AlertDialog getProgressDialog(Activity activity) {
        View progressView = LayoutInflater.from(activity).inflate(R.layout.layout_progressing, null);
        LinearLayout ll_photo = progressView.findViewById(R.id.ll_content2);
        LinearLayout ll = progressView.findViewById(R.id.ll_content);
        ll.setVisibility(View.GONE);
        ll_photo.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.default_no_background_style);
        builder.setView(progressView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Centred, wrap-content AlertDialog in default_dialog_style. The window is configured after
     * create() because getWindow() is available from then; the dialog is returned unshown so the
     * caller decides when to show it.
     */
    public static AlertDialog createDialog(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.default_dialog_style);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Resolves the cancel and confirm labels through the language map with the quxiao and queren
     * keys, then delegates without a cancel callback.
     */
    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener confirmClick) {
        showConfirmDialog(activity, StringUtils.getShowText(activity.getString(R.string.cancel), "quxiao", CoreConstant.commonLanguageMap), StringUtils.getShowText(activity.getString(R.string.finish), "queren", CoreConstant.commonLanguageMap), message, confirmClick);
    }

    public static void showConfirmDialog(Activity activity, String cancel, String confirm, String message, View.OnClickListener confirmClick) {
        showConfirmDialog(activity, cancel, confirm, message, null, confirmClick);
    }

    /**
     * Delegates as a cancelable dialog.
     */
    public static void showConfirmDialog(Activity activity, String cancel, String confirm, String message, View.OnClickListener cancelClick, View.OnClickListener confirmClick) {
        showConfirmDialog(true, activity, cancel, confirm, message, cancelClick, confirmClick);
    }

    /**
     * Core two-button confirm dialog. Both buttons dismiss before calling their listener, so a
     * listener can open a new dialog without this one remaining on screen. A false cancelable
     * stops the back key and outside taps from closing it, leaving the two buttons as the only
     * exits.
     */
    public static void showConfirmDialog(boolean cancelable, Activity activity, String cancel, String confirm, String message, View.OnClickListener cancelClick, View.OnClickListener confirmClick) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_confirm, null);
        // The content is added with MATCH_PARENT width and WRAP_CONTENT height, so the dialog's
        // width follows the R.style.Dialog window and its height follows the message.
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvCancel = progressView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.onClick(view);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
            }
        });
        dialog.show();
    }

    /**
     * Confirm dialog on dialog_layout_confirm2 whose button labels come from the layout. Cancel
     * only dismisses; confirm dismisses and then calls confirmClick when non-null.
     */
    public static void showConfirmDialog2(Activity activity, String message, View.OnClickListener confirmClick) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_confirm2, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvCancel = progressView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the same dialog as the seven-argument showConfirmDialog but returns it unshown, so
     * the caller owns show() and can keep the reference to dismiss it later.
     */
    public static Dialog getConfirmDialog(boolean cancelable, Activity activity, String cancel, String confirm, String message, View.OnClickListener cancelClick, View.OnClickListener confirmClick) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvCancel = progressView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.onClick(view);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
            }
        });
        return dialog;
    }

    /**
     * Uses raw resource strings for both labels, without the language-map lookup that the
     * three-argument overload applies.
     */
    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener clickListener, View.OnClickListener clickListener1) {
        showConfirmDialog(activity, activity.getString(R.string.cancel), activity.getString(R.string.finish), message, clickListener, clickListener1);
    }

    /**
     * Only the cancel label comes from resources here; confirm is taken as given.
     */
    public static void showConfirmDialog(Activity activity, String confirm, String message, View.OnClickListener clickListener, View.OnClickListener clickListener1) {
        showConfirmDialog(activity, activity.getString(R.string.cancel), confirm, message, clickListener, clickListener1);
    }

    /**
     * Single-button notice that cannot be closed by the back key or an outside tap; the confirm
     * button is the only exit, and it dismisses before calling the listener.
     */
    public static void showOnlyConfirmDialog(Activity activity, String message, View.OnClickListener clickListener) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_only_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same non-cancelable notice with a caller-supplied button label.
     */
    public static void showOnlyConfirmDialog(Activity activity, String message, String confirm, View.OnClickListener clickListener) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_only_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Non-cancelable single-button notice with a 16sp message and the confirm resource as button
     * text; the listener runs after dismissal.
     */
    public static void loginExit(Activity activity, String message, View.OnClickListener clickListener) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_only_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        tvMessage.setTextSize(16);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvConfirm.setText(R.string.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same as loginExit except the button keeps the layout's own text.
     */
    public static void call(Activity activity, String message, View.OnClickListener clickListener) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_only_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        tvMessage.setTextSize(16);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvMessage.setText(message);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Drops a 150dp-wide string list below anchor with no vertical offset.
     */
    public static void showTopRightPopupWindow(Context context, ArrayList<String> strings, View anchor, AdapterView.OnItemClickListener listener) {
        showTopRightPopupWindow(context, strings, anchor, listener, 0);
    }

    /**
     * The popup is focusable, so a tap outside or the back key closes it. The item handler
     * dismisses first and then forwards the original adapter view, position and id to listener.
     * offsetY is in dp and converted to pixels just before showing.
     */
    private static void showTopRightPopupWindow(Context context, ArrayList<String> strings, View anchor, AdapterView.OnItemClickListener listener, int offsetY) {
        View view = View.inflate(context, R.layout.dialog_popup_list, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(SizeUtils.dp2px(context, 150));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        ListView listView = view.findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(1);
        listView.setAdapter(new SimpleStringAdapter(context, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        // The list opens directly below anchor, aligned to its left edge, shifted down by the
        // converted offset.
        popupWindow.showAsDropDown(anchor, 0, SizeUtils.dp2px(context, offsetY));
    }

    public static void showTopSearchPopupWindow(Context context, ArrayList<Integer> strings, View anchor, AdapterView.OnItemClickListener listener) {
        showTopLeftSearchPopupWindow(context, strings, anchor, listener, 0);
    }

    /**
     * 全文搜索主页展示
     */
    private static void showTopLeftSearchPopupWindow(Context context, ArrayList<Integer> strings, View anchor, AdapterView.OnItemClickListener listener, int offsetY) {
        // Integer-list variant: 100dp wide and shown with Gravity.END so its right edge lines up
        // with the anchor's right edge; the converted dp offset is applied horizontally.
        View view = View.inflate(context, R.layout.dialog_search_popup_list, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(SizeUtils.dp2px(context, 100));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        ListView listView = view.findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(1);
        listView.setAdapter(new SearchIntegerAdapter(context, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, SizeUtils.dp2px(context, offsetY), 0, Gravity.END);
    }

    /**
     * Returns without showing anything for a null or empty list; otherwise maps each bean to its
     * item name and reuses the string popup, so the listener's positions match the order of the
     * bean list.
     */
    public static void showTopRightCommonMainPopupWindow(Context context, List<CommonDialogItemBean> strings, View anchor, AdapterView.OnItemClickListener listener) {
        if (strings == null || strings.size() == 0) {
            return;
        }
        ArrayList<String> datalist = new ArrayList<>();
        for (CommonDialogItemBean str : strings) {
            datalist.add(str.getItemName());
        }
        showTopRightPopupWindow(context, datalist, anchor, listener, 0);
    }

    /**
     * Same 150dp string popup, without the offset parameter, opened directly under anchor.
     */
    public static void showTopRightPopupWindow1(Context context, ArrayList<String> strings, View anchor, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_popup_list, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(SizeUtils.dp2px(context, 150));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        ListView listView = view.findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(1);
        listView.setAdapter(new SimpleStringAdapter(context, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Fixed 150 by 300dp list of PushDetails with gray dividers; longer lists scroll inside the
     * fixed height, and a tap dismisses before forwarding the position.
     */
    public static void showTopRightWritePopupWindow(Context context, List<PushDetails> dataList, View anchor, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_write_popup_list, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(SizeUtils.dp2px(context, 150));
        popupWindow.setHeight(SizeUtils.dp2px(context, 300));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        ListView listView = view.findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        listView.setAdapter(new SimpleChooseAdapter(context, dataList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Popup with like and comment actions beside a moment item. It scans dataList for the current
     * user id to decide whether the like action should undo a like, and sets the anchor's tag to
     * the like label first. Each entry must have a non-null user id, because equals is called on
     * it; an empty list leaves the action as a plain like.
     */
    public static void showGoodAndComment(Context context, final View anchor, List<FriendDianZan> dataList, final String aid, final GoodAndCommentListener commentListener) {
        anchor.setTag(context.getString(R.string.good));
        boolean isCancel = false;
        for (int i = 0; i < dataList.size(); i++) {
            FriendDianZan friendDianZan = dataList.get(i);
            if (friendDianZan.getUserId().equals(CoreLib.getCurrentUserId())) {
                isCancel = true;
                break;
            }
        }
        final boolean finalIsCancel = isCancel;
        final PopupWindow mMorePopupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_moments, null);
        mMorePopupWindow.setContentView(contentView);
        mMorePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.update();
        mMorePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mMorePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        //计算contentView的高宽
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before the
        // popup is shown, which the offset calculation below needs.
        int popWindowWidth = contentView.getMeasuredWidth();
        int popWindowHeight = contentView.getMeasuredHeight();
        TextView tvZan = contentView.findViewById(R.id.tv_good);
        contentView.findViewById(R.id.ll_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMorePopupWindow.dismiss();
                if (commentListener != null) {
                    commentListener.comment(aid);
                }
            }
        });
        contentView.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMorePopupWindow.dismiss();
                // Undo goes out only when the current user had liked and aid is set; in every
                // other case good(aid) is called, even when aid is null.
                if (finalIsCancel && aid != null) {
                    if (commentListener != null) {
                        commentListener.cancelGood(aid);
                    }
                } else {
                    if (commentListener != null) {
                        commentListener.good(aid);
                    }
                }
            }
        });
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            if (isCancel) {
                tvZan.setText(context.getString(R.string.cancel));
            } else {
                tvZan.setText(context.getString(R.string.good));
            }
            // Offsets put the popup left of the anchor and centre it vertically on it: x is minus
            // the popup width, and y moves up by half of popup height plus anchor height. Example:
            // a 200px popup beside a 60px anchor gives y = -130, so the popup's top sits 70px
            // above the anchor and both middles line up.
            mMorePopupWindow.showAsDropDown(anchor, -popWindowWidth, -(popWindowHeight + anchor.getHeight()) / 2);
        }
    }

    /**
     * Labelled variant: good, cancel and comment replace the default texts when non-empty, and
     * good also becomes the anchor's tag; placement and like or undo logic match the other
     * overload.
     */
    public static void showGoodAndComment(Context context, final View anchor, List<FriendDianZan> dataList, final String aid, String good, String cancel, String comment, final GoodAndCommentListener commentListener) {
        anchor.setTag(TextUtils.isEmpty(good) ? context.getString(R.string.good) : good);
        boolean isCancel = false;
        for (int i = 0; i < dataList.size(); i++) {
            FriendDianZan friendDianZan = dataList.get(i);
            if (friendDianZan.getUserId().equals(CoreLib.getCurrentUserId())) {
                isCancel = true;
                break;
            }
        }
        final boolean finalIsCancel = isCancel;
        final PopupWindow mMorePopupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_moments, null);
        mMorePopupWindow.setContentView(contentView);
        mMorePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.update();
        mMorePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mMorePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        //计算contentView的高宽
        contentView.measure(0, 0);
        int popWindowWidth = contentView.getMeasuredWidth();
        int popWindowHeight = contentView.getMeasuredHeight();
        TextView tvZan = contentView.findViewById(R.id.tv_good);
        TextView tvComment = contentView.findViewById(R.id.tv_pinglun);
        if (!TextUtils.isEmpty(comment)) {
            tvComment.setText(comment);
        }
        contentView.findViewById(R.id.ll_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMorePopupWindow.dismiss();
                if (commentListener != null) {
                    commentListener.comment(aid);
                }
            }
        });
        contentView.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMorePopupWindow.dismiss();
                if (finalIsCancel && aid != null) {
                    if (commentListener != null) {
                        commentListener.cancelGood(aid);
                    }
                } else {
                    if (commentListener != null) {
                        commentListener.good(aid);
                    }
                }
            }
        });
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            if (isCancel) {
                // The caller's text wins when given, falling back to the same resources as the
                // fixed-label overload.
                tvZan.setText(TextUtils.isEmpty(cancel) ? context.getString(R.string.cancel) : cancel);
            } else {
                tvZan.setText(TextUtils.isEmpty(good) ? context.getString(R.string.good) : good);
            }
            mMorePopupWindow.showAsDropDown(anchor, -popWindowWidth, -(popWindowHeight + anchor.getHeight()) / 2);
        }
    }


    /**
     * 工作台 平台 显示
     */
    public static void showWorkPlatformPopuWindow(Context context, View anchor, List<TitleList> platformList, AdapterView.OnItemClickListener listener) {
        // Full-width grid of platform titles dropped under anchor; a tap dismisses the popup and
        // then forwards the grid's position to listener.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_work_platform, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        PlatformDialogAdapter platformDialogAdapter = new PlatformDialogAdapter(context, R.layout.item_dialog_look_board, platformList);
        GridView gridView = inflate.findViewById(R.id.gv_work_platform);
        gridView.setAdapter(platformDialogAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (null != listener) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 工作台看板
     */
    public static void showLookBoardPopuWindow(Context context, View anchor, List<LookBoardBean.AppFlowPanelBean> platformList, AdapterView.OnItemClickListener listener) {
        // Same full-width grid popup as the platform one, backed by LookBoardAdapter over the flow
        // panels.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_look_board, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        LookBoardAdapter lookBoardAdapter = new LookBoardAdapter(context, R.layout.item_dialog_look_board, platformList);
        GridView gridView = inflate.findViewById(R.id.gv_look_board);
        gridView.setAdapter(lookBoardAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (null != listener) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Centred list sized 300dp wide and 50dp per row, so four items give a 200dp-tall popup. A
     * null or empty list returns before anything is dimmed. The host window is dimmed to 0.5 alpha
     * while the popup shows and restored to full alpha by the dismiss listener.
     */
    public static void showCenterTextPopupWindow(final Activity context, List<String> textList, AdapterView.OnItemClickListener listener) {
        if (textList == null || textList.size() == 0) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_popup_list_center, null);
        int size = textList.size();
        int textH = size * 50;
        final PopupWindow popupWindow = new PopupWindow(inflate, SizeUtils.dp2px(context, 300), SizeUtils.dp2px(context, textH));
        ListView listView = inflate.findViewById(R.id.listView);
        listView.setAdapter(new OnlyTextListAdapter(context, R.layout.item_width_text, textList));
        // Dimming happens before show, and the only restore is the dismiss listener, so every way
        // of closing must go through dismiss for the window to come back to full brightness.
        backgroundAlpha(context, 0.5f);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_round_solid_white_10));
        popupWindow.setFocusable(true);
        // Shown at the centre of the Activity's decor view, so it does not depend on any anchor
        // view.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Bottom-anchored, full-width version of the centred text list; it uses the same dim and
     * restore pair and wraps its height to its rows.
     */
    public static void showBottomTextPopupWindow(final Activity context, List<String> textList, AdapterView.OnItemClickListener listener) {
        if (textList == null || textList.size() == 0) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_popup_list_center, null);
        int size = textList.size();
        final PopupWindow popupWindow = new PopupWindow(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = inflate.findViewById(R.id.listView);
        listView.setAdapter(new OnlyTextListAdapter(context, R.layout.item_width_text, textList));
        backgroundAlpha(context, 0.5f);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_round_solid_white_10));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Two-level picker. The left list shows the map's keys; tapping a key with children widens the
     * popup from 120dp to 240dp and fills the second list, while a key with no children narrows it
     * back. The tapped left position is kept on the left list's tag so the child tap can report
     * it.
     */
    public static void showDoubleCenterTextPopupWindow(final Activity context, Map<String, List<String>> textList, String tile, String url, final AdapterView.OnItemClickListener onItemClickListener) {
        if (textList == null || textList.size() == 0) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_popup_double_list, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, SizeUtils.dp2px(context, 120), SizeUtils.dp2px(context, 320));
        ListView listView = inflate.findViewById(R.id.listView);
        final ListView listView2 = inflate.findViewById(R.id.listView2);
        final View splitLine = inflate.findViewById(R.id.splitLine);
        final Map<String, List<String>> finalTextList1 = textList;
        listView.setAdapter(new OnlyTextListAdapter1(context, R.layout.item_width_text1, textList));
        backgroundAlpha(context, 0.5f);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listView.setTag(i);
                // The tapped position is resolved through CommonUtils.getListByMap, so that helper
                // must order the keys the same way OnlyTextListAdapter1 shows them, or the lookup
                // reads another key's children.
                List<String> nameList = CommonUtils.getListByMap(finalTextList1);
                List<String> itemList = finalTextList1.get(nameList.get(i));
                if (itemList != null && itemList.size() > 0) {
                    // Only the width changes; the height stays at 320dp in both branches.
                    popupWindow.update(SizeUtils.dp2px(context, 240), SizeUtils.dp2px(context, 320));
                    splitLine.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.VISIBLE);
                    listView2.setAdapter(new OnlyTextListAdapter2(context, R.layout.item_width_text1, itemList));
                } else {
                    splitLine.setVisibility(View.GONE);
                    listView2.setVisibility(View.GONE);
                    popupWindow.update(SizeUtils.dp2px(context, 120), SizeUtils.dp2px(context, 320));
                }
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onItemClickListener != null) {
                    // The parent position travels in the id argument. The tag is always set by
                    // then, because the second list only becomes visible from the left handler,
                    // after the tag is written.
                    onItemClickListener.onItemClick(adapterView, view, i, (int) listView.getTag());
                } else {
                    // With no listener, any child tap opens url in SimpleWebActivity with tile as
                    // its title, whichever child was tapped.
                    SimpleWebActivity.startActivity(context, CoreLib.getTransferFullUrl(url, true), tile);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_solid_white));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Callback for the two-level top-right popup. Its boolean result is used only for left taps:
     * true there closes the popup instead of opening the second level. For left taps groupPosition
     * is -1 and adapter is null; for child taps they are the parent position and the child list's
     * adapter.
     */
    public interface OnTextItemClickListener {
        boolean onTextItemClick(String text, int groupPosition, int childPosition, BaseAdapter adapter);
    }

    /**
     * Top-right two-level picker. The left list comes from leftList, and each entry's children
     * come from rightMap, keyed by that entry's text. Returns without showing when either
     * collection is null or empty.
     */
    public static void showDoubleTopRightTextPopupWindow2(final Activity context, List<String> leftList, final Map<String, List<String>> rightMap, View anchor, OnTextItemClickListener leftFun, final OnTextItemClickListener rightFun) {
        if (leftList == null || leftList.size() == 0 || rightMap == null || rightMap.size() == 0) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_popup_double_list1, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, SizeUtils.dp2px(context, 120), SizeUtils.dp2px(context, 320));
        final ListView listView1 = inflate.findViewById(R.id.listView);
        final ListView listView2 = inflate.findViewById(R.id.listView2);
        listView1.setAdapter(new OnlyTextTopListAdapter1(context, R.layout.item_top_right_dialog, leftList));
        listView1.setDivider(new ColorDrawable(Color.WHITE));
        listView1.setDividerHeight(1);
        listView2.setDivider(new ColorDrawable(Color.WHITE));
        listView2.setDividerHeight(1);
        backgroundAlpha(context, 0.5f);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 先调用接口，如果返回了true，那么不执行默认显示二级表
                if (leftFun != null && leftFun.onTextItemClick(leftList.get(i), -1, i, null)) {
                    popupWindow.dismiss();
                } else {
                    // Stored only when the second level may open; the child handler reads it back
                    // as the parent position.
                    listView1.setTag(i);
                    List<String> itemList = rightMap.get(leftList.get(i));
                    if (itemList != null && itemList.size() > 0) {
                        // Keeps the current height and widens from 120dp to 240dp so both lists
                        // fit side by side.
                        popupWindow.update(SizeUtils.dp2px(context, 240), popupWindow.getHeight());
                        listView2.setVisibility(View.VISIBLE);
                        OnlyTextListAdapter2 adapter = new OnlyTextListAdapter2(context, R.layout.item_top_right_dialog, itemList);
                        listView2.setAdapter(adapter);
                    } else {
                        listView2.setVisibility(View.GONE);
                        popupWindow.update(SizeUtils.dp2px(context, 120), popupWindow.getHeight());
                    }
                }
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Always set by now, since the second list becomes visible only after the left
                // handler has written the tag.
                int position = (int) listView1.getTag();
                if (rightFun != null) {
                    // 回调参数：点击的文本，父文本的position，子文本的position，子文本的adapter
                    rightFun.onTextItemClick(rightMap.get(leftList.get(position)).get(i), position, i, (BaseAdapter) adapterView.getAdapter());
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // The x offset is 5 raw pixels, while the y offset is 5dp converted to pixels.
        popupWindow.showAsDropDown(anchor, 5, SizeUtils.dp2px(context, 5));
    }

    /**
     * Dims or restores the whole Activity window through its alpha attribute; the popups here use
     * 0.5 while showing and 1 to restore.
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 朋友圈筛选框显示
     */
    public static void showFriendCircleChooseDialog(Activity context, View anchor, List<String> dataList, int selectPosition, AdapterView.OnItemClickListener listener) {
        // Filter list for the friend circle; selectPosition goes to SimpleChooseAdapter1 to mark
        // the current choice, and the listener gets the tapped position after the popup has
        // closed.
        View view1 = View.inflate(context, R.layout.dialog_write_popup_list1, null);
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(view1);
        popupWindow.setWidth(SizeUtils.dp2px(context, 150));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true); // 可选中焦点
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listView = view1.findViewById(R.id.listView);
        view1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shadow));
        listView.setAdapter(new SimpleChooseAdapter1(context, dataList, selectPosition));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapterView, view, i, l);
                }
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 隐私政策同意确认框
     */
    public static void showPrivacyConfirmDialog(Activity activity, String cancel, String confirm, String message, String title, View.OnClickListener confirmClick) {
        // Privacy consent dialog that back and outside taps cannot close. Three bracketed document
        // titles inside message become tappable links, each posting an analytics event and opening
        // its agreement page in the system browser through startSysWeb.
        final CustomDialog dialog = new CustomDialog(activity, R.style.Dialog);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_confirm, null);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        TextView tvTitle = progressView.findViewById(R.id.tv_title);
        TextView tvMessage = progressView.findViewById(R.id.tv_message);
        TextView tvCancel = progressView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = progressView.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        // Each span's range comes from indexOf, so message must contain all three bracketed titles
        // exactly; a missing title gives -1 as the start and setSpan throws
        // IndexOutOfBoundsException. Only the first occurrence of each title is linked.
        SpannableString spannableString = new SpannableString(message);
        // 跳转第三方SDK收集信息规则
        spannableString.setSpan(new CMEClickSpan() {
            @Override
            public void onClick(View widget) {
                AnalyzeEventUtils.postEvent(activity, "read_third_sdk_event");
                startSysWeb(activity, "http://agreement.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=728829185035993088");
            }

        }, message.indexOf("《第三方SDK收集信息规则》"), message.indexOf("《第三方SDK收集信息规则》") + "《第三方SDK收集信息规则》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //跳转隐私政策
        spannableString.setSpan(new CMEClickSpan() {
            @Override
            public void onClick(View widget) {
                AnalyzeEventUtils.postEvent(activity, "read_privacy_event");
                startSysWeb(activity, "https://agreement.example/acnid-project-approve/scenarioinfo/baseagreement/broadsideChildPreview?id=935963739360985088");
            }

        }, message.indexOf("《隐私政策》"), message.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //跳转共享世界平台服务协议
        spannableString.setSpan(new CMEClickSpan() {
            @Override
            public void onClick(View widget) {
                AnalyzeEventUtils.postEvent(activity, "read_protocol_event");
                startSysWeb(activity, "https://agreement.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=931698205765271552");
            }

        }, message.indexOf("《共享世界平台服务协议》"), message.indexOf("《共享世界平台服务协议》") + "《共享世界平台服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The spannable text is set before LinkMovementMethod is attached; both are needed for the
        // spans to receive taps.
        tvMessage.setText(spannableString);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        //需要这个设置使链接可点击
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);

        // Declining ends the whole process with System.exit(0).
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //不同意退出程序
                System.exit(0);
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting closes the dialog first and then hands control to confirmClick.
                dialog.dismiss();
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens url with ACTION_VIEW so the system chooses a handler; when none is installed
     * startActivity throws ActivityNotFoundException, which this method does not catch.
     */
    public static void startSysWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse(url);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * QR business card. It shows the dialog, configures a Kwai client, asks for storage read
     * permission if missing, fills the header from type and starts QR generation. Type "1" is a
     * group card, where isLimit replaces the QR and menu with a limit notice; "0" is a personal
     * card; any other value leaves the header and QR unfilled but still wires the buttons.
     */
    public static void showQRDialog(final FragmentActivity context, final String type, boolean isLimit, String icon_url, String nickName, final String content) {
        View progressView = LayoutInflater.from(context).inflate(R.layout.activity_qr_code, null);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        // The width override below is applied after show(), to the live dialog window.
        dialog.show();
        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Display.getWidth returns the display width in pixels, so the card spans the full width
        // while its height wraps the content.
        p.width = d.getWidth();       //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);

        ImageView icon = dialog.findViewById(R.id.sdf_image);
        final RelativeLayout final_content = dialog.findViewById(R.id.rl_rootView);
        final ImageView more2 = dialog.findViewById(R.id.more_imagee);
        ImageView img_qc = dialog.findViewById(R.id.sdf_qrcode);
        TextView tv_name = dialog.findViewById(R.id.tv_nick_name);
        final TextView dy = dialog.findViewById(R.id.tv_dy);
        final TextView back = dialog.findViewById(R.id.tv_back);
        TextView tv_dy = dialog.findViewById(R.id.tv_dy);
        final TextView tv_setting = dialog.findViewById(R.id.tv_setting);
        final TextView tv_content = dialog.findViewById(R.id.tv_content);


        // A fresh client replaces the static one. Its listener logs each response and maps it to a
        // toast: codes 1 or 100 give the success text, -1 the cancel text, and any other code or a
        // null response the failure text.
        mKwaiOpenAPI = new KwaiOpenAPI(context);

        // 快手需要
        // 如下为可选配置
        OpenSdkConfig sdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        mKwaiOpenAPI.setOpenSdkConfig(sdkConfig);

        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp baseResp) {
                if (baseResp != null) {
                    Log.i("TAG", "errorCode=" + baseResp.errorCode
                            + ", errorMsg=" + baseResp.errorMsg
                            + ", cmd=" + baseResp.getCommand()
                            + ", transaction=" + baseResp.transaction
                            + ", platform=" + baseResp.platform);
                    if (baseResp.errorCode == 1 || baseResp.errorCode == 100) {
                        UiUtil.showToast("分享成功");
                    } else if (baseResp.errorCode == -1) {
                        UiUtil.showToast("分享取消");
                    } else {
                        UiUtil.showToast("分享失败");
                    }
                } else {
                    UiUtil.showToast("分享失败");
                }
            }
        });


        // Permission is requested only after the user confirms the explanation dialog; the card
        // below is built either way, and a denial leads to the go-to-settings prompt.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showConfirmDialog(context, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxPermissions rxPermissions = new RxPermissions(context);
                    Observable<Boolean> observable = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE);
                    observable.subscribe(new MySubscribe<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (!aBoolean) {
                                // A denial opens the settings prompt with the photo-permission tip
                                // as its title.
                                showSetPermissionDialog(context, context.getString(R.string.choosePicPermissionTip));
                            }
                        }
                    });
                }
            });
        }

        // Cleared so the print and save actions only use the QR built for this card.
        mbitmap = null;
        // A String switch throws NullPointerException when type is null, so callers must pass a
        // value.
        switch (type) {
            case "1":
                // 群
                if (TextUtils.isEmpty(icon_url)) {
                    Glide.with(context).load(R.drawable.icon_chat_default_photo_square).transform(new CenterCrop(), new RoundedCorners(16)).into(icon);
                } else {
                    // Group icons pass through BaseImageUtils.getImageUrl with 1 before loading,
                    // while personal icons load icon_url as given.
                    String s = BaseImageUtils.getImageUrl(icon_url, 1);
                    Glide.with(context).load(s).transform(new CenterCrop(), new RoundedCorners(16)).into(icon);
                }
                // A missing nickname shows the generic group label rather than an empty line.
                tv_name.setText(TextUtils.isEmpty(nickName) ? context.getString(R.string.CoreUiModule_chat_group) : nickName);
                tv_content.setText(context.getString(R.string.personal_info_qr_code_dialog_tip2));

                // A limited group shows the invite-limit text instead of the QR. createQC is not
                // called, so mbitmap stays null and the print action does nothing on this card.
                if (isLimit) {
                    tv_content.setVisibility(View.GONE);
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_setting.setText(context.getString(R.string.core_ui_group_invite_limit));
                    more2.setVisibility(View.GONE);

                } else {
                    createQC(context, content, icon_url, more2, img_qc);
                    tv_content.setVisibility(View.VISIBLE);
                }
                break;

            case "0":
                // 个人
                if (TextUtils.isEmpty(icon_url)) {
                    Glide.with(context).load(R.drawable.icon_chat_default_photo_square).transform(new CenterCrop(), new RoundedCorners(16)).into(icon);
                } else {
                    Glide.with(context).load(icon_url).transform(new CenterCrop(), new RoundedCorners(16)).into(icon);
                }
                // A missing nickname falls back to the app's name for personal cards.
                tv_name.setText(TextUtils.isEmpty(nickName) ? CommonUtils.getAppName(context) : nickName);
                tv_content.setText(context.getString(R.string.personal_info_qr_code_dialog_tip1));
                tv_setting.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                // Personal cards always start QR generation, with no limit check.
                createQC(context, content, icon_url, more2, img_qc);
                break;
            default:
                break;
        }

        more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreLib.dimAmount = false;
                // 弹窗 展示二维码
                TopRightListCreator.createCommonRightListDialog(context.getSupportFragmentManager(), "打印", "转发到商圈", "转发给好友", "分享")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String text) {
                        // Print writes the current QR bitmap to a temp file, keeps its path in
                        // mimg, shows it in a toast and inserts the file into the media store; a
                        // failing insert is only logged.
                        if (TextUtils.equals(text, "打印")) {
                            if (mbitmap != null) {
                                mimg = BaseImageUtils.saveTempBitmap(mbitmap, "");

                                if (mimg != null) {
                                    UiUtil.showToast("成功保存至" + mimg);
                                    try {
                                        MediaStore.Images.Media.insertImage(context.getContentResolver(), new File(mimg).getAbsolutePath(), new File(mimg).getName(), null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    UiUtil.showToast("保存失败");
                                }
                            }
                        } else {
                            // The more button is hidden while the card is captured so it does not
                            // appear in the image, then shown again; the drawing cache captures
                            // final_content as currently drawn.
                            more2.setVisibility(View.GONE);
                            final_content.setDrawingCacheEnabled(true);
                            final_content.buildDrawingCache();
                            Bitmap bitmap = final_content.getDrawingCache();
                            String image = null;
                            if (bitmap != null) {
                                // A compressed copy becomes imagee for the WEIXIN targets of
                                // shareQrImage, while the uncompressed capture is saved to a temp
                                // file for the upload and file-based shares.
                                Bitmap bitmap1 = ImageCompress(bitmap);
                                imagee = new UMImage(context, bitmap1);
                                image = BaseImageUtils.saveTempBitmap(bitmap, "new_icon_url");
                            }
                            more2.setVisibility(View.VISIBLE);
                            // Each remaining action needs the save to have produced a path; when
                            // capture or save fails, nothing happens. The upload types "5" and "3"
                            // are passed through unchanged to the forward screen.
                            if (TextUtils.equals(text, "转发到商圈") && image != null) {
                                uploadQRCode(image, "5");
                            } else if (TextUtils.equals(text, "转发给好友") && image != null) {
                                // 转发到群聊或好友
                                uploadQRCode(image, "3");
                            } else if (TextUtils.equals(text, "分享") && image != null) {
                                // The card closes before the share board opens.
                                dialog.dismiss();
                                shareQrImage(context, image);
                            }
                        }
                    }
                });
            }
        });

        dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reports the path saved by an earlier print and asks the media scanner
                // to index that file; it writes nothing new, and does nothing while no QR exists.
                if (mbitmap != null) {
                    if (mimg != null) {
                        UiUtil.showToast("成功保存至" + mimg);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mimg))));
                    } else {
                        UiUtil.showToast("保存失败");
                    }
                }
                // Any tap here hides both tv_dy and back; the back button toggles the two as a
                // pair.
                if (tv_dy.getVisibility() != View.GONE) {
                    tv_dy.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_dy.getVisibility() == View.GONE) {
                    tv_dy.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else {
                    tv_dy.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                }

            }
        });
    }


    // 上传二维码
    public static void uploadQRCode(String mimg, String Type) {
        // Uploads the file off the main thread. On a successful response with at least one item,
        // the first item is serialized back to JSON and passed with Type to the forward-message
        // screen; any other response is dropped silently, and errors are only logged after
        // MySubscribe's own handling.
        CommonHttpUtils.uploadFile(mimg, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtils.i("上传图片成功：" + s);
                        ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                        if (imageBean != null && imageBean.isSuccess() && imageBean.getData() != null && imageBean.getData().size() > 0) {
                            String jsonClassToJson = GsonUtils.parseClassToJson(imageBean.getData().get(0));
                            ARouterUtils.getIMARouter().goNewForwardMessageActivity(jsonClassToJson, Type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                    }
                });
    }

    //数据列表显示
    public static void showListDialog(final Activity context, final List<HomePlatformBean> workPlatformBeanList, String title, final String platformSource, final ArrayList<String> strings) {
        // Full-screen paged grid of HomePlatformBean tiles, three by three per page, with page
        // dots when there is more than one page. A tile tap opens it through startUrl with strings
        // plus the tile title as a breadcrumb; the sort button toggles edit mode, and leaving edit
        // mode sends the order through updateSort.
        View progressView = LayoutInflater.from(context).inflate(R.layout.activity_list_code, null);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.show();
        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();       //宽度设置为屏幕
        p.height = d.getHeight();   //高度设置为屏幕
        dialog.getWindow().setAttributes(p);

        DraggableGridViewPager rlv_platform = dialog.findViewById(R.id.rlv_platform);
        RecyclerView rlv_index = dialog.findViewById(R.id.rlv_index);
        TextView tv_work_pfm_sort = dialog.findViewById(R.id.tv_work_pfm_sort);
        RelativeLayout rl = dialog.findViewById(R.id.rl);
        TextView title_tv = dialog.findViewById(R.id.title);
        title_tv.setText(TextUtils.isEmpty(title) ? "" : title);

        // These three-by-three settings fix nine tiles per page, which is where the divisor 9
        // below comes from.
        rlv_platform.setColCount(3);
        rlv_platform.setRowCount(3);
        rlv_platform.setGridGap(0);
        rlv_platform.setCantDragTo(0);

        final DialogNewListAdapter workPlatformAdapter = new DialogNewListAdapter(context, 0, workPlatformBeanList);
        rlv_platform.setAdapter(workPlatformAdapter);

        // Pages hold nine tiles, so the count rounds up: 10 tiles give ceil(10/9f) = 2 pages, 9
        // give 1 and 0 give 0, in which case initRlvIndex sets no dot count.
        int tempPageCount = (int) Math.ceil(workPlatformBeanList.size() / 9f);
        initRlvIndex(rlv_index, rlv_platform, tempPageCount, context);
        // Recomputes the same page count; with an empty list neither branch runs and the dot row
        // keeps its layout visibility.
        if (workPlatformBeanList.size() > 0) {
            int pageCount = (int) Math.ceil(workPlatformBeanList.size() / 9f);
            if (pageCount > 1) {
                rvIndexAdapter.setCount(pageCount);
                rlv_index.setVisibility(View.VISIBLE);
            } else {
                rlv_index.setVisibility(View.GONE);
            }
        }

        rlv_platform.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports the long press as handled only while the adapter is in edit mode.
                return workPlatformAdapter.isEditState();
            }
        });
        rlv_platform.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                // Moves a tile inside the adapter with notifications paused, then refreshes once.
                // Example: moving index 2 to 5 removes the item, shifting the items at 3 to 5 down
                // by one, and inserts it at 5.
                HomePlatformBean tempHomePlatFormBean = workPlatformAdapter.getItem(oldIndex);
                workPlatformAdapter.setNotifyOnChange(false);
                workPlatformAdapter.remove(tempHomePlatFormBean);
                workPlatformAdapter.insert(tempHomePlatFormBean, newIndex);
                workPlatformAdapter.notifyDataSetChanged();
            }
        });
        rlv_platform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes workPlatformBeanList directly, not the adapter.
                HomePlatformBean homePlatformBean = workPlatformBeanList.get(i);
                ArrayList<String> workStrList = new ArrayList<>();
                // Copies the breadcrumb so the caller's list is left unchanged; a null strings
                // list throws here.
                workStrList.addAll(strings);
                workStrList.add(homePlatformBean.getTitle());
                startUrl(context, homePlatformBean, workStrList);
                dialog.dismiss();
            }
        });

        tv_work_pfm_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode is what commits: updateSort then sends the current order of
                // workPlatformBeanList, and the button text switches between the done and sort
                // labels.
                workPlatformAdapter.setEditState(!workPlatformAdapter.isEditState());
                workPlatformAdapter.notifyDataSetChanged();
                if (!workPlatformAdapter.isEditState()) {
                    updateSort(workPlatformBeanList, platformSource);
                }
                tv_work_pfm_sort.setText(workPlatformAdapter.isEditState() ? "完成" : "排序");
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends a sort order numbered from 1 in list order, skipping items without the key in use. For
     * the four listed sources the key is the bean id and the request goes to updatePlatformList;
     * for any other source it is appFlowId through updateFlowSortCode. Example: ids A, empty, B
     * give A at 1 and B at 2.
     */
    private static void updateSort(List<HomePlatformBean> platformList, String platformSource) {
        List<UpdateMenuBean> menuSortList = new ArrayList<>();
        int index = 0;
        if (TextUtils.equals(platformSource, "gzkfzppt") || TextUtils.equals(platformSource, "gzywpt") ||
                TextUtils.equals(platformSource, "zdyywzx") || TextUtils.equals(platformSource, "gzzxpt")) {
            for (HomePlatformBean bean : platformList) {
                if (TextUtils.isEmpty(bean.getId())) {
                    continue;
                }
                index++;
                UpdateMenuBean updateMenuBean = new UpdateMenuBean(bean.getId(), index);
                menuSortList.add(updateMenuBean);
            }
            // Both refresh events are posted only on a successful onNext; failures are left to
            // MySubscribe.
            CommonHttpUtils.updatePlatformList(GsonUtils.parseClassToJson(menuSortList))
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> stringBaseModule) {
                            //刷新列表
                            new UIEvent("event_refresha_work_main").post();
                            new UIEvent("event_refresh_main_platform").post();
                        }
                    });
        } else {
            for (HomePlatformBean bean : platformList) {
                if (TextUtils.isEmpty(bean.getAppFlowId())) {
                    continue;
                }
                index++;
                UpdateMenuBean updateMenuBean = new UpdateMenuBean(bean.getAppFlowId(), index);
                menuSortList.add(updateMenuBean);
            }
            CommonHttpUtils.updateFlowSortCode(GsonUtils.parseClassToJson(menuSortList))
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> stringBaseModule) {
                            //刷新列表
                            new UIEvent("event_refresha_work_main").post();
                            new UIEvent("event_refresh_main_platform").post();
                        }
                    });
        }

    }

    /**
     * 加载点状下标
     */
    private static void initRlvIndex(RecyclerView rlv_index, final DraggableGridViewPager rlv_platform, int pageCount, Activity context) {
        //底部索引
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // Horizontal dot row. A fresh adapter replaces the static rvIndexAdapter on each call, and
        // the page listener is attached only for more than one page, moving the dot selection to
        // the newly selected page.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_index.setLayoutManager(llm);

        // Stored in the static field so showListDialog can call setCount on this same instance
        // right after.
        rvIndexAdapter = new RvIndexAdapter(context);
        rlv_index.setAdapter(rvIndexAdapter);


        //页码大于1才展示
        if (pageCount > 1) {
            rvIndexAdapter.setCount(pageCount);
            rlv_platform.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    rvIndexAdapter.setSelectIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });

        }
    }

    /**
     * Routes a tapped tile. A JSON remarks field is tried first, and if RightKeyClickUtils handles
     * it, routing stops. Otherwise the platform source, the jump type and the redirect url choose
     * among the flow list, the work log list and SimpleWebActivity. Malformed remarks JSON is
     * logged and routing continues.
     */
    private static void startUrl(Activity activity, HomePlatformBean homePlatformBean, ArrayList<String> titleStrs) {
        String title = homePlatformBean.getTitle();
        String redirectUrl = homePlatformBean.getRedirectUrl();

        // 处理指令逻辑
        String remarks = homePlatformBean.getRemarks();
        if (!TextUtils.isEmpty(remarks)) {
            try {
                JSONObject object = new JSONObject(remarks);
                HashMap<String, Object> remarkMap = new HashMap<>();
                Iterator<String> iterator = object.keys();
                String describes = "", jsonUrl = "";
                // Every key is copied into remarkMap as a string, and the describes and
                // redirectUrl values are also pulled out for the handler call.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String valueInfo = object.getString(key);
                    if (TextUtils.equals("describes", key)) {
                        describes = valueInfo;
                    }
                    if (TextUtils.equals("redirectUrl", key)) {
                        jsonUrl = valueInfo;
                    }
                    remarkMap.put(key, valueInfo);
                }
                // The tile's own redirectUrl is handed on only when describes is set, remarks has
                // no redirectUrl and the tile has one; otherwise the remarks url is used, possibly
                // empty. Example: describes X, no remarks url and tile url U pass U.
                if (RightKeyClickUtils.dealRightKeyClick(activity, describes, !TextUtils.isEmpty(describes) && TextUtils.isEmpty(jsonUrl) && !TextUtils.isEmpty(redirectUrl) ? redirectUrl : jsonUrl, remarkMap)) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Tiles from this source always open the flow list with their own app and pf ids, whatever
        // their jump type.
        if (TextUtils.equals(homePlatformBean.getPlatformSource(), "gzyyxm")) {
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(homePlatformBean.getAppId(), homePlatformBean.getPfId(), "1", "gzyyxm", homePlatformBean.getTitle(), homePlatformBean.getRedirectUrl());
            return;
        }
        // page tiles need a non-null redirectUrl. A url with both appId= and flowId= opens the
        // flow list, a work-statistics url opens the work log list, and anything else opens the
        // web page with an empty title.
        if (TextUtils.equals(homePlatformBean.getJumpType(), "page")) {   // 跳h5
            if (redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {   // 调转流程列表
                String appId = "";
                String flowId = "";
                // Parameters are split on &, and each value is whatever follows its marker.
                // Example: x?appId=12&flowId=34 splits into x?appId=12 and flowId=34, giving appId
                // 12 and flowId 34; the placeholder values #appId and #flowId count as absent.
                String[] paramsData = redirectUrl.split("&");
                for (String str : paramsData) {
                    if (str.contains("appId=")) {
                        String[] appIdArray = str.split("appId=");
                        if (appIdArray.length > 1) {
                            if (!TextUtils.equals("#appId", appIdArray[1])) {
                                appId = appIdArray[1];
                            }

                        }
                    } else if (str.contains("flowId=")) {
                        String[] flowIdArray = str.split("flowId=");
                        if (flowIdArray.length > 1) {
                            if (!TextUtils.equals("#flowId", flowIdArray[1])) {
                                flowId = flowIdArray[1];
                            }
                        }

                    }
                }
                // Either id may still be empty here when its parameter held a placeholder.
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "",
                        homePlatformBean.getTitle(), homePlatformBean.getRedirectUrl());
            } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {
                String appId = "";
                if (redirectUrl.contains("appId=")) {
                    String[] paramsData = redirectUrl.split("&");
                    for (String str : paramsData) {
                        if (str.contains("appId=")) {
                            String[] appIdArray = str.split("appId=");
                            if (appIdArray.length > 1) {
                                if (!TextUtils.equals("#appId", appIdArray[1])) {
                                    appId = appIdArray[1];
                                }
                            }
                        }
                    }
                }
                // When an app id was found and the current app id is not in CoreLib.appidList, the
                // current id is appended once. Example: appId 12 with current id 7 becomes 127,
                // while an appId of 127 already ends with 7 and is kept.
                if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
                    if (!appId.endsWith(CoreLib.getCurrentAppID())) {
                        appId = appId + CoreLib.getCurrentAppID();
                    }
                }
                //进入审批工作日志
                ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, titleStrs);
            } else {
                // This flag is set only on this path; the other web paths leave it as it was.
                SimpleWebActivity.urlCanEmpty = true;
                SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(redirectUrl), "",
                        TextUtils.isEmpty(homePlatformBean.getAppId()) ? "" : homePlatformBean.getAppId(), titleStrs);
            }
        } else if (TextUtils.equals(homePlatformBean.getJumpType(), "flow")) {  // 跳流程列表
            // flow tiles open the flow list by app id alone, with no flow id.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(homePlatformBean.getAppId(), "", "", homePlatformBean.getTitle(), homePlatformBean.getRedirectUrl());
        } else {
            // Other jump types repeat the page rules but pass the tile title to the web page. An
            // empty url cannot match the statistics check below, so that branch always ends in the
            // web page with an empty url.
            if (!TextUtils.isEmpty(redirectUrl)) {
                if (redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {   // 调转流程列表
                    String appId = "";
                    String flowId = "";
                    String[] paramsData = redirectUrl.split("&");
                    for (String str : paramsData) {
                        if (str.contains("appId=")) {
                            String[] appIdArray = str.split("appId=");
                            if (appIdArray.length > 1) {
                                if (!TextUtils.equals("#appId", appIdArray[1])) {
                                    appId = appIdArray[1];
                                }
                            }
                        } else if (str.contains("flowId=")) {
                            String[] flowIdArray = str.split("flowId=");
                            if (flowIdArray.length > 1) {
                                if (!TextUtils.equals("#flowId", flowIdArray[1])) {
                                    flowId = flowIdArray[1];
                                }
                            }
                        }
                    }
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", homePlatformBean.getTitle(), homePlatformBean.getRedirectUrl());
                } else if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {
                    String appId = "";
                    if (redirectUrl.contains("appId=")) {
                        String[] paramsData = redirectUrl.split("&");
                        for (String str : paramsData) {
                            if (str.contains("appId=")) {
                                String[] appIdArray = str.split("appId=");
                                if (appIdArray.length > 1) {
                                    if (!TextUtils.equals("#appId", appIdArray[1])) {
                                        appId = appIdArray[1];
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
                        if (!appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    //进入审批工作日志
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, titleStrs);
                } else {
                    SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(redirectUrl), title,
                            TextUtils.isEmpty(homePlatformBean.getAppId()) ? "" : homePlatformBean.getAppId(), titleStrs);
                }
            } else {
                if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("label/statistics/my/work")) {
                    String appId = "";
                    if (redirectUrl.contains("appId=")) {
                        String[] paramsData = redirectUrl.split("&");
                        for (String str : paramsData) {
                            if (str.contains("appId=")) {
                                String[] appIdArray = str.split("appId=");
                                if (appIdArray.length > 1) {
                                    if (!TextUtils.equals("#appId", appIdArray[1])) {
                                        appId = appIdArray[1];
                                    }
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
                        if (!appId.endsWith(CoreLib.getCurrentAppID())) {
                            appId = appId + CoreLib.getCurrentAppID();
                        }
                    }
                    //进入审批工作日志
                    ARouterUtils.getWorkARouter().goWorkNewListActivity(appId, titleStrs);
                } else {
                    SimpleWebActivity.startNewActivity(activity, CoreLib.getTransferFullUrl(""), "",
                            TextUtils.isEmpty(homePlatformBean.getAppId()) ? "" : homePlatformBean.getAppId(), titleStrs);
                }
            }

        }
    }

    /**
     * Shares a saved QR image through the Umeng share board plus a custom kuaishou button. WEIXIN
     * and WEIXIN_CIRCLE send the compressed imagee from the latest capture, BYTEDANCE_FRIENDS
     * sends the file path through sharebytedance_friends, and the remaining targets send the file
     * image. A target whose app is missing only shows a toast.
     */
    private static void shareQrImage(final FragmentActivity context, String items) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("");
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        File file = new File(items);
        // The share image is built from the saved file, for the targets that do not use the
        // compressed imagee.
        final UMImage image = new UMImage(context, file);//本地文件
        final String finalItem = items;
        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK, SHARE_MEDIA.BYTEDANCE_FRIENDS)
                .addButton("快手", "custom_more", "kuaishou", "kuaishou")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button's keyword custom_more leads to publishPicture when the
                        // package checked by isInstalled is present.
                        if (snsPlatform.mKeyword.equals("custom_more")) {
                            if (isInstalled(context, "com.smile.gifmaker")) {
                                publishPicture(context, finalItem);
                            } else {
                                UiUtil.showToast("未安装该应用");
                            }
                        } else if (snsPlatform.mKeyword.equals("more_share")) {

                            // more_share builds its own MORE share with the file image and skips
                            // the install check.
                            new ShareAction(context).setPlatform(SHARE_MEDIA.MORE)
                                    .withText("二维码")
                                    .withMedia(image)
                                    .setCallback(umShareListener)
                                    .share();
                        } else {
                            if (!UMShareAPI.get(context).isInstall(context, share_media)) {
                                UiUtil.showToast("未安装该应用");
                            } else {
                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withText("二维码")
                                            .withMedia(imagee)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                                    // This target hands the path rather than a UMImage to the
                                    // DouYinOpenApi contact share.
                                    sharebytedance_friends(context, finalItem);
                                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withText("二维码")
                                            .withMedia(imagee)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.QQ) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                            .withText("二维码")
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.QZONE) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                            .withText("二维码")
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.SINA) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                                            .withText("二维码")
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.DINGTALK) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.DINGTALK)
                                            .withText("二维码")
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.MORE) {

                                    new ShareAction(context).setPlatform(SHARE_MEDIA.MORE)
                                            .withText("二维码")
                                            .withMedia(image)
                                            .setCallback(umShareListener)
                                            .share();
                                }
                            }
                        }
                    }
                }).open(config);


    }

    /**
     * Web-link share: every target sends a UMWeb with title, description and the icon as
     * thumbnail, after checking that the target's app is installed; all results come back through
     * umShareListener.
     */
    public static void shareQrImage(final FragmentActivity context, String url, final String title, String desc, String icon) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("");
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        final UMImage image = new UMImage(context, icon);
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK, SHARE_MEDIA.BYTEDANCE_FRIENDS)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (!snsPlatform.mKeyword.equals("custom_more")) {
                            if (!UMShareAPI.get(context).isInstall(context, share_media)) {
                                UiUtil.showToast("未安装该应用");
                            } else {
                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.QQ) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.QZONE) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.SINA) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.DINGTALK) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.DINGTALK)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.MORE) {

                                    new ShareAction(context).setPlatform(SHARE_MEDIA.MORE)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                } else if (share_media == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                                    new ShareAction(context).setPlatform(SHARE_MEDIA.BYTEDANCE_FRIENDS)
                                            .withText(title)
                                            .withMedia(web)
                                            .setCallback(umShareListener)
                                            .share();
                                }
                            }
                        }
                    }
                }).open(config);


    }

    /**
     * Share board for a local image (item) or video (path). share() sends the image whenever it is
     * non-null, so path is only used when item is empty. The kuaishou button and BYTEDANCE_FRIENDS
     * do not share directly; they open a system picker with request codes 113 and 112, leaving the
     * result to the Activity's onActivityResult.
     */
    public static void shareQrImagenew(final FragmentActivity context, final String path, String item, final String filename) {
        mKwaiOpenAPI = new KwaiOpenAPI(context);

        // 快手需要
        // 如下为可选配置
        OpenSdkConfig sdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        mKwaiOpenAPI.setOpenSdkConfig(sdkConfig);

        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp baseResp) {
                if (baseResp != null) {
                    Log.i("TAG", "errorCode=" + baseResp.errorCode
                            + ", errorMsg=" + baseResp.errorMsg
                            + ", cmd=" + baseResp.getCommand()
                            + ", transaction=" + baseResp.transaction
                            + ", platform=" + baseResp.platform);
                    if (baseResp.errorCode == 1 || baseResp.errorCode == 100) {
                        UiUtil.showToast("分享成功");
                    } else if (baseResp.errorCode == -1) {
                        UiUtil.showToast("分享取消");
                    } else {
                        UiUtil.showToast("分享失败");
                    }
                } else {
                    UiUtil.showToast("分享失败");
                }
            }
        });

        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("");
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        final UMImage image;
        final UMVideo video;
        if (!TextUtils.isEmpty(item)) {
            // The same file also serves as its own thumbnail.
            image = new UMImage(context, item);
            image.setThumb(new UMImage(context, item));
        } else {
            image = null;
        }
        if (!TextUtils.isEmpty(path)) {
            video = new UMVideo(path);
            video.setTitle(filename);//视频的标题
            String temp = "mp4";
            // The description is everything after the first dot, defaulting to mp4. Example:
            // clip.final.mov gives final.mov, and a name without a dot gives mp4; filename must be
            // non-null whenever path is set.
            if (filename.contains(".")) {
                temp = filename.substring(filename.indexOf(".") + 1);
            }
            video.setDescription(temp);//视频的描述
        } else {
            video = null;
        }

        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK)
                .addButton("快手", "custom_more", "kuaishou", "kuaishou")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mKeyword.equals("custom_more")) {
                            if (isInstalled(context, "com.smile.gifmaker")) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                // The picker accepts both videos and images, unlike the
                                // BYTEDANCE_FRIENDS picker below, which is limited to images.
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                context.startActivityForResult(intent, 113);
                            } else {
                                UiUtil.showToast("未安装该应用");
                            }
                        } else if (snsPlatform.mKeyword.equals("more_share")) {
                            share(context, image, video, SHARE_MEDIA.MORE);
                        } else {
                            if (!UMShareAPI.get(context).isInstall(context, share_media)) {
                                UiUtil.showToast("未安装该应用");
                            } else {
                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    share(context, image, video, SHARE_MEDIA.WEIXIN);
                                } else if (share_media == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    context.startActivityForResult(intent, 112);
                                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    share(context, image, video, SHARE_MEDIA.WEIXIN_CIRCLE);
                                } else if (share_media == SHARE_MEDIA.QQ) {
                                    share(context, image, video, SHARE_MEDIA.QQ);

                                } else if (share_media == SHARE_MEDIA.QZONE) {
                                    share(context, image, video, SHARE_MEDIA.QZONE);

                                } else if (share_media == SHARE_MEDIA.SINA) {
                                    share(context, image, video, SHARE_MEDIA.SINA);

                                } else if (share_media == SHARE_MEDIA.DINGTALK) {
                                    share(context, image, video, SHARE_MEDIA.DINGTALK);

                                } else if (share_media == SHARE_MEDIA.MORE) {
                                    share(context, image, video, SHARE_MEDIA.MORE);

                                }
                            }
                        }
                    }
                }).open(config);


    }

    /**
     * Sends image whenever it is non-null, otherwise umVideo, with the same fixed text and shared
     * listener for every platform.
     */
    static public void share(Activity activity, UMImage image, UMVideo
            umVideo, SHARE_MEDIA media) {
        if (image != null) {
            new ShareAction(activity).setPlatform(media)
                    .withText("二维码")
                    .withMedia(image)
                    .setCallback(umShareListener)
                    .share();
        } else {
            new ShareAction(activity).setPlatform(media)
                    .withText("二维码")
                    .withMedia(umVideo)
                    .setCallback(umShareListener)
                    .share();
        }
    }


    /**
     * Shared callback for every ShareAction here; it maps the outcome to a toast and ignores which
     * platform reported it.
     */
    static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UiUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtil.showToast("分享取消");
        }
    };

    /**
     * Compressed card capture set by the share actions of showQRDialog and read by shareQrImage
     * for the WEIXIN targets; it keeps the last capture until a later one replaces it.
     */
    private static UMImage imagee;

    /**
     * Scales a bitmap so its quality-100 JPEG would be near 32 KB. The size is measured once, then
     * each side is divided by the square root of size/32, since byte count tracks area. Example: a
     * 128 KB encoding gives rate 4, so 1000x800 becomes 500x400. Images at or under 32 KB return
     * unchanged.
     */
    static public Bitmap ImageCompress(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        // Whole kilobytes from integer division, so an encoding just under 33 KB counts as 32 and
        // is returned unscaled.
        int size = baos.toByteArray().length / 1024;
        if (size > 32.0) {
            double rate = size / 32.0;
            int width = image.getWidth();
            int height = image.getHeight();
            Bitmap bitmap = zoomImage(image, width / Math.sqrt(rate), height / Math.sqrt(rate));
            return bitmap;
        } else {
            return image;
        }
    }

    /**
     * Scales by separate width and height factors through a Matrix; createBitmap with filter true
     * smooths the result. Example: 1000x800 to 500x400 uses 0.5 on both axes.
     */
    static public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Shares one image path to contacts through DouYinOpenApi. callerLocalEntry names the Activity
     * that receives the response; when the installed app does not support contact sharing, a long
     * toast is shown instead.
     */
    public static void sharebytedance_friends(FragmentActivity mContext, String imgPath) {
        //构建出OpenApi对象
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(mContext);
        //将字符串对象数据存放到ShareToContact.Req对象中
        ShareToContact.Request request = new ShareToContact.Request();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(imgPath);
        ImageObject imageObject = new ImageObject();
        imageObject.mImagePaths = arrayList;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;
        request.mMediaContent = mediaContent;
        //调用方回调页的全名路径
        request.callerLocalEntry = "com.dorletec.intelligent.douyinapi.DouYinEntryActivity";
        //通过此方法判断是否支持此功能
        if (douyinOpenApi.isAppSupportShareToContacts()) {
            //调用openApi提供的分享统一发起接口
            douyinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(mContext, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
        }
    }

    public static String getFileUri(Context context, File file) {
        // Builds a content uri under this app's .fileProvider authority and grants read access to
        // the two listed packages, returning the uri as text. The authority must match the
        // manifest's provider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * Sends one picture path to the Kwai client created by showQRDialog or shareQrImagenew, using
     * that client's session id, so one of those must have run first.
     */
    public static void publishPicture(FragmentActivity mContext, String str) {
        SinglePicturePublish.Req req = new SinglePicturePublish.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SinglePicturePublish";
        req.setPlatformArray(new String[]{"kwai_app"});

        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> listvidio = new ArrayList<>();
        listvidio.add(str);

        req.mediaInfo.mMultiMediaAssets = listvidio;

        mKwaiOpenAPI.sendReq(req, mContext);
    }

    /**
     * Video counterpart of publishPicture, with the same dependency on mKwaiOpenAPI having been
     * created.
     */
    public static void publishSingleVideo(FragmentActivity mContext, String str) {
        SingleVideoPublish.Req req = new SingleVideoPublish.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SingleVideoPublish";
        req.setPlatformArray(new String[]{"kwai_app"});

        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> listvidio = new ArrayList<>();
        listvidio.add(str);

        req.mediaInfo.mMultiMediaAssets = listvidio;

        mKwaiOpenAPI.sendReq(req, mContext);
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info; a missing
     * package logs the exception and returns false.
     */
    private static Boolean isInstalled(Context context, String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the QR bitmap on the io scheduler, then on the main thread stores it in mbitmap and
     * shows it in img_qc. A cached png named by the MD5 of content plus icon_url is read first,
     * then replaced by a fresh 240dp QR: with the icon as a logo, without a logo if the icon
     * cannot be fetched, or with CommonUtils' bitmap when icon_url is empty.
     */
    public static void createQC(final Activity context, final String content, final String icon_url, ImageView more, final ImageView img_qc
    ) {
        Observable.just(content)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String str) {
                        // The cache key joins content and icon_url; a null icon_url becomes the
                        // text null in the key.
                        String url = str + icon_url;
                        String fileName = MD5.md5(url);
                        Bitmap bitmap = null;
                        Bitmap qr = BaseImageUtils.getBitmapFromSDCard(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存/" + fileName + ".png");
                        try {
                            if (!TextUtils.isEmpty(icon_url)) {
                                try {
                                    bitmap = GlideApp.getBitmap(context, icon_url);
                                } catch (Exception e) {
                                    // 头像获取失败时生成不带logo的二维码
                                }
                                // A failed or null icon fetch falls back to a plain QR without a
                                // logo.
                                if (bitmap == null) {
                                    //把字符串转码成二维码
                                    qr = QRUtils.encodeToQRWidth(str, SizeUtils.dp2px(context, 240));
                                } else {
                                    //创建带有logo的二维码
                                    Bitmap bm_logo = BitmapFillet.fillet(Bitmap.createScaledBitmap(bitmap, SizeUtils.dp2px(context, 50), SizeUtils.dp2px(context, 50), true), 30, 15);
                                    // The logo is first scaled to 50dp square and rounded by
                                    // BitmapFillet.fillet with 30 and 15, then embedded by
                                    // encodeToQRWithLogo.
                                    qr = QRUtils.encodeToQRWithLogo(str, SizeUtils.dp2px(context, 240), bm_logo);
                                }
                            } else {
                                Bitmap logo = CommonUtils.getBitmap(context);
                                qr = QRUtils.encodeToQRWithLogo(str, SizeUtils.dp2px(context, 240), logo);
                            }
                        } catch (Exception e) {
                            // Any encoding failure is logged and qr keeps its earlier value, which
                            // is the cached bitmap or null.
                            e.printStackTrace();
                        }
                        return qr;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        // Null results stop here, so on failure img_qc and mbitmap keep their
                        // previous state.
                        return bitmap != null;
                    }
                })
                .subscribe(new MySubscribe<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // mbitmap is set only here, after the bitmap has reached the main thread.
                        mbitmap = bitmap;
                        img_qc.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Forward confirmation card: shows the sender icon and title, then a preview chosen by type.
     * video shows the thumbnail with a play tag, image shows the image, and anything else shows
     * message_content as text. On send, the note typed in bottom_et travels to click as the tapped
     * view's tag.
     */
    public static void showMessageForwardDialog(FragmentActivity context, String type, String image_icon, String title, String media_url, String message_content, View.OnClickListener click) {
        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_message_forward, null);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        dialog.show();
        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();       //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);

        ImageView icon = dialog.findViewById(R.id.sdf_image);
        TextView nick_name = dialog.findViewById(R.id.tv_nick_name);
        ImageView vidio_img = dialog.findViewById(R.id.video_img);
        ImageView vidio_img_tag = dialog.findViewById(R.id.video_img_tag);
        ImageView image_img = dialog.findViewById(R.id.image_img);
        TextView content_tv = dialog.findViewById(R.id.content_tv);
        EditText bottom_et = dialog.findViewById(R.id.bottom_et);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);


        String s = BaseImageUtils.getImageUrl(image_icon, 1);
        // A failed load falls back to a default drawable chosen by CoreLib.isWuYing.
        Glide.with(context).load(s).error(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(context, 4))).into(icon);
        nick_name.setText(title);
        if (TextUtils.equals(type, "video")) {
            vidio_img.setVisibility(View.VISIBLE);
            vidio_img_tag.setVisibility(View.VISIBLE);
            image_img.setVisibility(View.GONE);
            content_tv.setVisibility(View.GONE);
            Glide.with(context).load(media_url).error(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(context, 4))).into(vidio_img);
        } else if (TextUtils.equals(type, "image")) {
            vidio_img.setVisibility(View.GONE);
            vidio_img_tag.setVisibility(View.GONE);
            image_img.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.GONE);
            Glide.with(context).load(media_url).error(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(context, 4))).into(image_img);
        } else {
            vidio_img.setVisibility(View.GONE);
            vidio_img_tag.setVisibility(View.GONE);
            image_img.setVisibility(View.GONE);
            content_tv.setVisibility(View.VISIBLE);
            content_tv.setText(message_content);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared after dismissing so the note field gives up focus along with
                // the dialog.
                dialog.dismiss();
                bottom_et.clearFocus();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bottom_et.clearFocus();
                if (click != null) {
                    // The tag is written only when click is non-null, since click is the only
                    // reader.
                    v.setTag(bottom_et.getText().toString());
                    click.onClick(v);
                }
            }
        });

    }

    /**
     * Rating prompt: picks the app icon from the product flags and stored preferences, fills title
     * and message with the app's label, and sends the user to a store through jumpToStore on
     * confirm.
     */
    public static void showRateDialog(Activity context) {

        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null);
        ImageView iv_app_icon = progressView.findViewById(R.id.iv_app_icon);
        if (CoreLib.isWuYing()) {
            // 获取本地商圈logo配置
            int i = SharedPreferencesUtil.getInstance().get("changeIcon" + CoreLib.getCurrentUserId(), -1);
            if (i == -1) {
                boolean change = SharedPreferencesUtil.getInstance().get("changeIcon", false);
                if (change) {
                    iv_app_icon.setImageResource(R.mipmap.ic_launcher);
                } else {
                    iv_app_icon.setImageResource(R.mipmap.intelligence_blue_1024);
                }
            } else {
                if (i == 0) {
                    iv_app_icon.setImageResource(R.drawable.intelligence_green_straight_1024);
                } else if (i == 1) {
                    iv_app_icon.setImageResource(R.drawable.intelligence_blue_1024);
                } else if (i == 2) {
                    iv_app_icon.setImageResource(R.drawable.browser_1024);
                } else if (i == 3) {
                    iv_app_icon.setImageResource(R.drawable.soul_people_1024);
                } else if (i == 4) {
                    iv_app_icon.setImageResource(R.drawable.abduction_1024);
                } else if (i == 5) {
                    iv_app_icon.setImageResource(R.drawable.business_1024);
                } else if (i == 6) {
                    iv_app_icon.setImageResource(R.drawable.equipment_1024);
                } else if (i == 7) {
                    iv_app_icon.setImageResource(R.drawable.mailbox_1024);
                }
            }

        } else if (CoreLib.isZhiNeng()) {
            iv_app_icon.setImageResource(R.mipmap.ic_launcher_man);
        } else {
            iv_app_icon.setImageResource(R.mipmap.ic_launcher);
        }
        TextView tv_title = progressView.findViewById(R.id.tv_title);
        TextView tv_message = progressView.findViewById(R.id.tv_message);
        String appNameByPackageName = getAppNameByPackageName(context, context.getPackageName());
        tv_title.setText(String.format("喜欢\"%s\"吗？", appNameByPackageName));
        tv_message.setText("感谢您使用" + appNameByPackageName + "，给我们留言评分吧，我们会努力做的更好！");
        TextView tv_cancel = progressView.findViewById(R.id.tv_cancel);
        TextView tv_sure = progressView.findViewById(R.id.tv_sure);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        dialog.show();
        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Leaves 30dp on each side. Example: a 1080px display at density 3 gives 1080 - 90 * 2 =
        // 900px.
        p.width = d.getWidth() - SizeUtils.dp2px(context, 30) * 2;       //宽度为屏幕宽度减去两侧边距
        dialog.getWindow().setAttributes(p);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store jump starts before the dialog is dismissed.
                jumpToStore(context);
                dialog.dismiss();
            }
        });
    }


    /**
     * Manufacturer key to store data: index 0 is the store package and index 1 a deep-link prefix
     * that tryJump joins with the package name; index 2 holds a web url prefix.
     */
    private static final Map<String, String[]> STORE_CONFIG = new HashMap<String, String[]>() {{
        put("huawei", new String[]{"com.huawei.appmarket", "appmarket://details?id=", "https://appgallery.cloud.huawei.com/appDetail?pkgName="});
        put("xiaomi", new String[]{"com.xiaomi.market", "market://details/detailmini?id=", "http://app.mi.com/details?id="});
        put("oppo", new String[]{"com.heytap.market", "oppomarket://details?packagename=", "http://www.oppomobile.com/appstore/app-detail?pkgName="});
        put("vivo", new String[]{"com.bbk.appstore", "vivomarket://details?id=", "http://appstore.vivo.com.cn/app/detail/?pkgName="});
        put("360", new String[]{"com.qihoo.appstore", "qihoo://ws?p=", "https://zhushou.360.cn/detail/index/soft_id/"});
        put("honor", new String[]{"com.hihonor.appmarket", "honormarket://details?id=", "http://app.meizu.com/apps/public/detail?package_name="});
    }};

    /**
     * Tries the stores whose key occurs in the lower-cased manufacturer name first, then every
     * configured store, and finally the web page; the first installed store that accepts the
     * intent ends the search.
     */
    public static void jumpToStore(Context context) {
        // 1. 尝试品牌商店
        String packageName = context.getPackageName();
        String brand = Build.MANUFACTURER.toLowerCase();
        for (Map.Entry<String, String[]> entry : STORE_CONFIG.entrySet()) {
            if (brand.contains(entry.getKey())) {
                if (tryJump(context, packageName, entry.getValue())) return;
            }
        }

        // 2. 尝试其他商店
        for (String[] storeValues : STORE_CONFIG.values()) {
            // HashMap has no defined order, so when several stores are installed, which one opens
            // here is not fixed.
            if (tryJump(context, packageName, storeValues)) return;
        }
        // 3. 打开网页版
        openWebMarket(context);

    }

    private static boolean tryJump(Context context, String packageName, String[] values) {
        try {
            String marketPackage = values[0];
            String marketScheme = values[1];
            if (RomUtils.isHuaweiRom() || RomUtils.isHonorRom()) {
                marketScheme = "market://search?q=";
                packageName = getAppNameByPackageName(context, packageName);   // 华为根据名称跳转
            }
            // The intent is bound to the store package, so only that store can take it; a store
            // that cannot handle the uri throws, which the catch reports as false.
            if (isAppInstalled(context, marketPackage)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketScheme + packageName));
                intent.setPackage(marketPackage);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 根据包名了解应用的名称
     *
     * @param context     上下文
     * @param packageName 包名Package Name of Application
     * @return 返回包名所对应的应用名称
     */
    private static String getAppNameByPackageName(Context context, String packageName) {
        // Returns the label PackageManager holds for packageName, or null when the package is not
        // installed.
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    // 打开网页版应用市场
    private static void openWebMarket(Context context) {
        // Only the two product flavours have a web page; for any other the method returns without
        // opening anything. When no browser can open the page, the failure toast is shown.
        try {
            String url = "";
            if (CoreLib.isZhiNeng()) {
                url = "https://m.app.so.com/detail/index?pname=com.dorletec.intelligent&id=3877650";
            } else if (CoreLib.isWuYing()) {
                url = "https://m.app.so.com/detail/index?pname=com.dorletec.intelligent.preview&id=4238625";
            } else {
                return;
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }

    // 检查应用是否安装
    private static boolean isAppInstalled(Context context, String packageName) {
        // Only whether the lookup succeeds matters here; NameNotFoundException means the package
        // is not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
