package com.zaltevo.ylcapplication.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab栏：若干TabItemView，中间可放一个按钮；消息tab显示未读数
 */
public class BottomTabView extends LinearLayout {
    private List<TabItemView> mTabItemViews = new ArrayList<>();
    private OnTabItemSelectListener mListener;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        mListener = listener;
    }

    /**
     * 放入tab，中间按钮放在tab的正中，默认选中第一个
     */
    public void setTabItemViews(List<TabItemView> tabItemViews, View centerView) {
        removeAllViews();
        mTabItemViews = tabItemViews;
        for (int i = 0; i < tabItemViews.size(); i++) {
            if (centerView != null && i == tabItemViews.size() / 2) {
                addView(centerView);
            }
            final int position = i;
            TabItemView tabItemView = tabItemViews.get(i);
            tabItemView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                }
            });
            addView(tabItemView);
        }
        if (!tabItemViews.isEmpty()) {
            setSelected(0);
        }
    }

    private void setSelected(int position) {
        for (int i = 0; i < mTabItemViews.size(); i++) {
            mTabItemViews.get(i).setStatus(i == position);
        }
        if (mListener != null) {
            mListener.onTabItemSelect(position);
        }
    }

    /**
     * 设置未读消息数，为空或0时不显示
     */
    public void setMessageCount(String count) {
        for (TabItemView tabItemView : mTabItemViews) {
            tabItemView.setBadge(count);
        }
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public static class TabItemView extends FrameLayout {
        private ImageView mIvIcon;
        private TextView mTvTitle;
        private TextView mTvBadge;
        private int mColor;
        private int mColorSel;
        private int mIcon;
        private int mIconSel;
        private boolean isShowBadge;

        public TabItemView(Context context, String title, int colorRes, int colorSelRes, int iconRes, int iconSelRes, boolean showBadge) {
            super(context);
            mColor = colorRes;
            mColorSel = colorSelRes;
            mIcon = iconRes;
            mIconSel = iconSelRes;
            isShowBadge = showBadge;
            inflate(context, R.layout.item_bottom_tab, this);
            mIvIcon = (ImageView) findViewById(R.id.iv_tab_icon);
            mTvTitle = (TextView) findViewById(R.id.tv_tab_title);
            mTvBadge = (TextView) findViewById(R.id.tv_tab_badge);
            mTvTitle.setText(title);
            mTvBadge.setVisibility(GONE);
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            mIvIcon.setImageResource(selected ? mIconSel : mIcon);
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? mColorSel : mColor));
        }

        public void setBadge(String count) {
            if (!isShowBadge) {
                return;
            }
            if (CommonUtil.isNull(count) || "0".equals(count)) {
                mTvBadge.setVisibility(GONE);
            } else {
                mTvBadge.setText(count);
                mTvBadge.setVisibility(VISIBLE);
            }
        }
    }
}
