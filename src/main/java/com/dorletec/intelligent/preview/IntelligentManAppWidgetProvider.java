/*
 * Home-screen widget with four buttons (report, sign, scan, my QR code) whose clicks come back to
 * this same provider as broadcasts. Each button's PendingIntent carries its view id in a
 * "widget:<id>" data URI. onReceive parses that id, opens the matching shortcut screen through the
 * main router, and re-binds the click intents on every instance of the widget. onUpdate binds the
 * same intents for each widget id it is given.
 */
package com.dorletec.intelligent.preview;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.dorletec.intelligent.R;

/**
 * Implementation of App Widget functionality.
 */
public class IntelligentManAppWidgetProvider extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // There may be multiple widgets active, so update all of them
    for (int appWidgetId : appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId);
    }
  }

  @Override
  public void onEnabled(Context context) {
    // Enter relevant functionality for when the first widget is created
  }

  @Override
  public void onDisabled(Context context) {
    // Enter relevant functionality for when the last widget is disabled
  }

  public void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
      int appWidgetId) {
    // Construct the RemoteViews object
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.intelligent_man_app_widget);
    // The click intents are rebound on each update because the RemoteViews replace the widget's
    // previous views.
    views.setOnClickPendingIntent(R.id.ll_report, getPendingIntent( context,R.id.ll_report));
    views.setOnClickPendingIntent(R.id.ll_sign, getPendingIntent( context,R.id.ll_sign));
    views.setOnClickPendingIntent(R.id.ll_scan, getPendingIntent( context,R.id.ll_scan));
    views.setOnClickPendingIntent(R.id.ll_myqrcode, getPendingIntent( context,R.id.ll_myqrcode));

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The super call goes first so the base class still dispatches system widget broadcasts such
    // as updates to onUpdate.
    super.onReceive(context, intent);
    if (intent==null){
      return;
    }
    // A button broadcast has data like "widget:<id>", and the scheme-specific part is the id's
    // digits. Broadcasts without data get -1, which matches no case, so only the views are
    // refreshed. A data part that is not an integer throws from parseInt.
    Uri uri = intent.getData();
    int id;
    if (uri != null)
      id = Integer.parseInt(uri.getSchemeSpecificPart());
    else {
      id = -1;
    }

    final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.intelligent_man_app_widget);
    views.setOnClickPendingIntent(R.id.ll_report, getPendingIntent( context,R.id.ll_report));
    views.setOnClickPendingIntent(R.id.ll_sign, getPendingIntent( context,R.id.ll_sign));
    views.setOnClickPendingIntent(R.id.ll_scan, getPendingIntent( context,R.id.ll_scan));
    views.setOnClickPendingIntent(R.id.ll_myqrcode, getPendingIntent( context,R.id.ll_myqrcode));
    switch (id){
      case R.id.ll_report:
        ARouterUtils.getMainARouter().goShortCutDealActivity("report");
        break;
      case R.id.ll_sign:
        ARouterUtils.getMainARouter().goShortCutDealActivity("sign");
        break;
      case R.id.ll_scan:
        ARouterUtils.getMainARouter().goShortCutDealActivity("sacn");
        break;
      case R.id.ll_myqrcode:
        ARouterUtils.getMainARouter().goShortCutDealActivity("qrcode");
        break;


    }

    if (android.os.Build.VERSION.SDK_INT >= 3) {
      final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      final ComponentName componentName = new ComponentName(context, IntelligentManAppWidgetProvider.class);
      // Updating by ComponentName applies the views to every instance of this provider, not just
      // one widget id.
      appWidgetManager.updateAppWidget(componentName, views);
    }

  }

  /**
   * The data URI differs per button, so the four Intents are not equal. With the same request code
   * 0 and FLAG_UPDATE_CURRENT, they still yield four distinct PendingIntents. Without the URI they
   * would collapse into one, and every button would deliver the last id set.
   */
  private PendingIntent getPendingIntent(Context context, int buttonId) {
    Intent intent = new Intent();
    intent.setClass(context, IntelligentManAppWidgetProvider.class);
    intent.setData(Uri.parse("widget:" + buttonId));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    return pi;
  }
}
