package dorletec.com.immodule.fragment

import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING
import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL

import android.widget.AbsListView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

 /**
  * Blocks content long clicks while the list moves and lifts the block one second after it stops.
  * Reaching the bottom marks all messages read.
  */
 class ChatPageScrollListener(val chatFragment: ChatFragment) : AbsListView.OnScrollListener{
     /**
      * Callback method to be invoked while the list view or grid view is being scrolled. If the
      * view is being scrolled, this method will be called before the next frame of the scroll is
      * rendered. In particular, it will be called before any calls to
      * [android.widget.Adapter.getView].
      *
      * @param view The view whose scroll state is being reported
      * @param scrollState The current scroll state. One of
      * [.SCROLL_STATE_TOUCH_SCROLL],
      * [.SCROLL_STATE_FLING], or [.SCROLL_STATE_IDLE].
      */
     override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
         // Touch scroll or fling sets the lock and cancels any pending release. A scroll that
         // restarts within the second keeps long clicks blocked.
         if(scrollState==SCROLL_STATE_TOUCH_SCROLL||scrollState==SCROLL_STATE_FLING){
             chatFragment.cancelLongClick=true
             if (null!=chatFragment.cancelLongClickSubscription){
                 chatFragment.cancelLongClickSubscription?.unsubscribe()
             }
         }else{
             //一秒后取消长按限制锁
             chatFragment.cancelLongClickSubscription=Observable.timer(1,TimeUnit.SECONDS)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(CancelLongClickResetAction(this))
         }
     }

     /**
      * Callback method to be invoked when the list or grid has been scrolled. This will be
      * called after the scroll has completed.
      *
      *
      * This callback will also be called if visible item range changes after a layout
      * calculation. In that case, `firstVisibleItem` and `visibleItemCount`
      * will be 0.
      *
      * @param view The view whose scroll state is being reported
      * @param firstVisibleItem the index of the first visible cell (ignore if
      * `visibleItemCount == 0`)
      * @param visibleItemCount the number of visible cells
      * @param totalItemCount the number of items in the list adaptor
      */
     override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
         val lastVisibleItem = view.lastVisiblePosition
         // abuttonheight is the last adapter index; for example, 20 items give 19.
         val abuttonheight = view.count - 1
         if (lastVisibleItem == abuttonheight) {
             chatFragment.setAllMessageReadState()
             // The child index is the adapter position minus firstVisiblePosition; for example,
             // last 19 and first 12 give child 7.
             val itemView = chatFragment.listView!!.getChildAt(chatFragment.listView!!.lastVisiblePosition - chatFragment.listView!!.firstVisiblePosition)
             if (itemView != null) {
                 // result is true when the last row's bottom lies within the list height, meaning
                 // the row is fully shown.
                 chatFragment.result = if (chatFragment.listView!!.height >= itemView.bottom) true else false
             }

         }
     }
 }
