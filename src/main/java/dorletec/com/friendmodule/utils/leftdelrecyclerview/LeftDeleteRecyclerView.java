/*
 * RecyclerView whose rows slide left to uncover a delete button, reporting row taps and delete
 * taps to an OnItemActionListener. On a touch down with the menu closed, it grabs the touched
 * row's holder views from LeftDelRecycleViewAdapter. Horizontal moves then scroll that row's inner
 * layout between zero and the delete button's width. On release, a Scroller animates the row fully
 * open or shut, and computeScroll moves the layout each frame and settles the WILL state into OPEN
 * or CLOSED when the animation ends.
 */
package dorletec.com.friendmodule.utils.leftdelrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

public class LeftDeleteRecyclerView extends RecyclerView {
  /**
   * The WILL states last while the release animation runs. ACTION_DOWN reacts only in CLOSED or
   * OPEN, so touches during that animation are ignored.
   */
  private static final int MENU_WILL_CLOSED = 1;
  private static final int MENU_CLOSED = 0;
  private static final int MENU_OPEN = 2;
  private static final int MENU_WILL_OPEN = 3;
  private int mLastX;
  private int mLastY;
  private boolean isItemMoving;
  // 用于侧滑删除
  private TextView tvDelete;
  private LinearLayout mItemLayout;
  private int mPosition;
  private int mMaxLength;
  private Scroller mScroller;
  private int mMenuState;
  private boolean isStartScroll;//代表是否开始滑动

  public LeftDeleteRecyclerView(Context context) {
    super(context);
    mScroller = new Scroller(context);
  }

  public LeftDeleteRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mScroller = new Scroller(context);
  }

  public LeftDeleteRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mScroller = new Scroller(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        switch (mMenuState) {
          case MENU_CLOSED : {
            // A touch below the last row returns false, so the gesture is not taken.
            View itemView = findChildViewUnder(x, y);
            if (itemView == null) {
              return false;
            }
            // Assumes the adapter is a LeftDelRecycleViewAdapter. The touched row's views and its
            // delete width are kept in fields for the rest of the gesture.
            LeftDelRecycleViewAdapter.ViewHolder vh = (LeftDelRecycleViewAdapter.ViewHolder) getChildViewHolder(itemView);
            mPosition = vh.getAdapterPosition();
            mItemLayout = vh.llLayout;
            tvDelete = vh.tvDelete;
            mMaxLength = tvDelete.getWidth();
            mLastX = x;
            mLastY = y;
            // 菜单取消
            tvDelete.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mItemLayout.scrollTo(0, 0);
                mMenuState = MENU_CLOSED;
                mListener.OnItemDelete(mPosition);
              }
            });
          }break;
          case MENU_OPEN : {
            // 关闭
            mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
            invalidate();
            mMenuState = MENU_CLOSED;
          } return false;
          default:
            return false;
        }
        break;
      case MotionEvent.ACTION_MOVE: {
        // dx is positive when the finger moves left, revealing the button. For example, with a 120
        // px button at scrollX 100, a further dx of 30 would reach 130, so the row is clamped at
        // 120.
        int dx = mLastX - x;
        int dy = mLastY - y;
        int scrollX = mItemLayout.getScrollX();
        if (Math.abs(dx) > Math.abs(dy)) {
          isItemMoving = true;
          if (scrollX + dx <= 0) {
            mItemLayout.scrollTo(0, 0);
            return false;
          }
          if (scrollX + dx >= mMaxLength) {
            mItemLayout.scrollTo(mMaxLength, 0);
            return false;
          }
          mItemLayout.scrollBy(dx, 0);
        } else if (Math.abs(dx) > 30) {
          return true;
        }
        // The last point advances only once a slide has begun. Until then, dx and dy are measured
        // from the down point.
        if (isItemMoving) {
          mLastX = x;
          mLastY = y;
          return true;
        }

      }break;

      case MotionEvent.ACTION_UP:
        // A release counts as a click only if neither a row slide nor a list drag happened in the
        // gesture.
        if (!isItemMoving && !isDragging) {// 如果移动了则不执行点击事件
          //加入当前不处于拖动状态
          if (mListener != null)
            mListener.OnItemClick(mPosition);
        }
        isItemMoving = false;
        int offsetDx = 0;
        int scrollState = mItemLayout.getScrollX();
        // Snaps at half the width. For example, with width 120, a release at 70 animates +50 to
        // open, while a release at 40 animates -40 to shut.
        if (scrollState >= mMaxLength / 2) {
          // 己经倒最大值的1/2，计算剩余的偏移量
          offsetDx = mMaxLength - scrollState;
          mMenuState = MENU_WILL_OPEN;
        }else if (scrollState < mMaxLength / 2) {
          offsetDx = -scrollState;
          mMenuState = MENU_WILL_CLOSED;
        }
        mScroller.startScroll(scrollState, 0, offsetDx, 0, 200);
        // Lets computeScroll settle the menu state once, when this animation finishes.
        isStartScroll = true;
        invalidate();
        break;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void computeScroll() {
    // computeScrollOffset returns false until a scroll starts, so mItemLayout is used only after a
    // touch has set it.
    if (mScroller.computeScrollOffset()) {
      mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
      invalidate();
    } else if (isStartScroll) {
      isStartScroll = false;
      if (mMenuState == MENU_WILL_CLOSED) {
        mMenuState = MENU_CLOSED;
      }
      if (mMenuState == MENU_WILL_OPEN) {
        mMenuState = MENU_OPEN;
      }
    }
  }

  private OnItemActionListener mListener;
  private boolean isDragging;

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    // Recorded so that ACTION_UP can tell a list drag from a tap.
    isDragging = state == SCROLL_STATE_DRAGGING;
  }

  public void setOnItemActionListener(OnItemActionListener l) {
    mListener = l;
  }

  public interface OnItemActionListener {
    void OnItemClick(int position);

    void OnItemDelete(int position);
  }
}
