package dorletec.com.immodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SizeUtils;

/**
 * A row with a left image, left text, optional right text, optional arrow and two unread
 * indicators: a count badge and a plain dot. It is configured from the CommonItem1 attributes.
 */
public class IMGroupCommonItem extends RelativeLayout
{
    private Drawable mArrowRes;
    private Drawable mImg;
    private String mText;
    private String mRightText;
    private int mTextColor;
    private int mRightTextColor;
    private int mBackgroud;
    private int mImgResid;

    private ViewGroup mRootView;
    private ImageView mArrow;
    private TextView mTextView;
    private TextView mRightTextView;
    private RoundRectImageView mImageView;

    private TextView tv_UnRead;

    private View v_unread;

    public IMGroupCommonItem(Context context)
    {
        this(context, null);
    }

    public IMGroupCommonItem(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IMGroupCommonItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout and returns this view, so mRootView
        // is this view. initView must run before initAttrs, because initAttrs writes to the views
        // it finds.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_im_group_common_layout, this);
        initView();
        initAttrs(context, attrs);
    }

    private void initView()
    {
        mImageView = (RoundRectImageView) mRootView.findViewById(R.id.image);
        mArrow = (ImageView) mRootView.findViewById(R.id.icon);
        mTextView = (TextView) mRootView.findViewById(R.id.text);
        mRightTextView = (TextView) mRootView.findViewById(R.id.tv_right);
        tv_UnRead = (TextView) mRootView.findViewById(R.id.tv_UnRead);
        v_unread = mRootView.findViewById(R.id.v_unread);

    }

    private void initAttrs(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem1);
        mImgResid = ta.getResourceId(R.styleable.CommonItem1_img_item, 0);
        // The left image size is in dp and defaults to 25. Five is added when it is applied, so
        // the default gives a 30dp square.
        int leftImgSize = ta.getInt(R.styleable.CommonItem1_left_img_item_size, 25);
        int arrow = ta.getResourceId(R.styleable.CommonItem1_arrow_item, 0);
        int textID = ta.getResourceId(R.styleable.CommonItem1_text_item, 0);
        int textColorID = ta.getResourceId(R.styleable.CommonItem1_textcolor_item, 0);
        int rightTextID = ta.getResourceId(R.styleable.CommonItem1_right_text_item, 0);
        int rightTextColorID = ta.getResourceId(R.styleable.CommonItem1_right_textcolor_item, 0);
        int backgroudColorID = ta.getResourceId(R.styleable.CommonItem1_background_item, 0);
        // Every attribute is optional. A resource id of 0 leaves the field at its default: null
        // for text and drawables, 0 for colors.
        if (mImgResid != 0)
        {
            mImg = context.getResources().getDrawable(mImgResid);
        }
        if (textID != 0)
        {
            mText = context.getResources().getString(textID);
        }
        if (textColorID != 0)
        {
            mTextColor = ContextCompat.getColor(context, textColorID);
        }
        if (rightTextID != 0)
        {
            mRightText = context.getResources().getString(rightTextID);
        }
        if (rightTextColorID != 0)
        {
            mRightTextColor = context.getResources().getColor(rightTextColorID);
        }
        if (arrow != 0)
        {
            mArrowRes = context.getResources().getDrawable(arrow);
        }
        if (backgroudColorID != 0)
        {
            mBackgroud = context.getResources().getColor(backgroudColorID);
        }

        ta.recycle();

        mTextView.setText(mText);
        // With no color attribute the color is 0, which is fully transparent. The background on
        // the last line behaves the same way.
        mTextView.setTextColor(mTextColor);

        // The right text view is only made visible here. Without right text it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(mRightText))
        {
            mRightTextView.setVisibility(VISIBLE);
            mRightTextView.setText(mRightText);
            mRightTextView.setTextColor(mRightTextColor);
        }
        if (mImg != null)
        {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(mImg);
            int widthDPValue = SizeUtils.dp2px(CoreLib.getContext(), leftImgSize + 5);
            ViewGroup.LayoutParams headImageParams = mImageView.getLayoutParams();
            if (headImageParams != null)
            {
                headImageParams.width = widthDPValue;
                headImageParams.height = widthDPValue;
                mImageView.setLayoutParams(headImageParams);
            }
        } else
        {
            mImageView.setVisibility(View.GONE);
        }
        if (mArrowRes != null)
        {
            mArrow.setVisibility(View.VISIBLE);
            // The arrow drawable is set as the background, not as the image content.
            mArrow.setBackground(mArrowRes);
        } else
        {
            mArrow.setVisibility(View.GONE);
        }
        this.setBackgroundColor(mBackgroud);
    }

    public String getRightText()
    {
        // Returns the trimmed text currently displayed, which can differ from the attribute value
        // after setRightText.
        return mRightTextView.getText().toString().trim();
    }


    /**
     * Changes only the text and visibility. The color from the attributes, or 0 if none was given,
     * stays in place.
     */
    public void setRightText(String rightText)
    {
        this.mRightTextView.setVisibility(VISIBLE);
        this.mRightTextView.setText(rightText);
    }

    public void setLeftText(String leftText)
    {
        this.mTextView.setVisibility(VISIBLE);
        this.mTextView.setText(leftText);
    }

    public ImageView getLeftIcon()
    {
        return mImageView;
    }

    public void setLeftIcon(int sour)
    {
        if (mImageView != null)
        {
            mImageView.setImageResource(sour);
        }
    }

    public void setUnReadNum(int unReadNum)
    {
        // Only exactly 0 hides the badge. Any other value, including a negative one, is shown as
        // written.
        if (unReadNum == 0)
        {
            tv_UnRead.setVisibility(GONE);
        } else
        {
            tv_UnRead.setVisibility(VISIBLE);
            tv_UnRead.setText(String.valueOf(unReadNum));
            tv_UnRead.setTextColor(Color.WHITE);
            tv_UnRead.setBackgroundResource(R.drawable.bg_red_text);
        }
    }

    /**
     * A dot-only indicator: it is visible for any nonzero count, and the count itself is not
     * displayed.
     */
    public void setUnRead(int unReadNum)
    {
        if (unReadNum == 0)
        {
            v_unread.setVisibility(GONE);
        } else
        {
            v_unread.setVisibility(VISIBLE);
        }
    }
}
