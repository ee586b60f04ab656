/*
 * Shows a full-screen popup menu over a parent view and animates it open and closed. Three
 * image-and-label pairs rise into place while the close icon rotates, and they slide back down
 * before the window is dismissed. Each show call runs createView, which inflates the layout and
 * uses initLayout to wire the click listeners, then shows the window and starts the open
 * animations. close dismisses the window and sets every view field to null, so the next show
 * builds a new view tree. getInstance returns one lazily created shared instance that holds this
 * state.
 */
package com.zaltevo.ylcapplication.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderCreateActivity;
import com.lzy.okgo.OkGo;

public class PopupMenuHomeUtil {

    private static final String TAG = "PopupMenuUtil";

    /**
     * Root of the inflated layout. It is null whenever close has run and show has not yet been
     * called again.
     */
    private View mRootVew;
    /**
     * isShowing and close check this for null before use, because close resets it to null after
     * dismissal.
     */
    private PopupWindow mPopupWindow;

    private ImageView mIvClose;
    private ImageView mIvCenter;
    private TextView mTvCenter;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private ImageView mIvRight;
    private TextView mTvRight;

    //动画上升的距离
    private float[] animatorProperty = null;
    //动画结束的位置,动画下降的距离
    private int bottom = 0;

    /**
     * The holder class is initialised on the first getInstance call, so INSTANCE is created then
     * and only once.
     */
    private static class MenuUtilHolder {
        public static PopupMenuHomeUtil INSTANCE = new PopupMenuHomeUtil();
    }

    public static PopupMenuHomeUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * Builds a new window and new views on every call, overwriting any previous fields, so the
     * view references always belong to the latest window.
     */
    private void createView(Context context) {
        mRootVew = LayoutInflater.from(context).inflate(R.layout.popup_window_home, null);
        mPopupWindow = new PopupWindow(mRootVew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopWindow的背景
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(false);
        // The keyframes are computed once, from the first context passed in, and reused
        // afterwards. Each item starts bottom px below its resting place, moves up to 60 and then
        // past its rest to -30, holds, and settles at 0.
        if (animatorProperty == null) {
            bottom = ViewUtil.dp2px(context, 100);
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }
        initLayout(context);
    }

    private void initLayout(Context context) {

        mIvClose = (ImageView) mRootVew.findViewById(R.id.iv_close);
        mIvCenter = (ImageView) mRootVew.findViewById(R.id.iv_center);
        mTvCenter = (TextView) mRootVew.findViewById(R.id.tv_center);
        mIvLeft = (ImageView) mRootVew.findViewById(R.id.iv_left);
        mTvLeft = (TextView) mRootVew.findViewById(R.id.tv_left);
        mIvRight = (ImageView) mRootVew.findViewById(R.id.iv_right);
        mTvRight = (TextView) mRootVew.findViewById(R.id.tv_right);

        // These indices select the branches in MViewClick.onClick: 0 closes, 1 is the left item, 2
        // the center and 3 the right. The text views get no listeners.
        mIvClose.setOnClickListener(new MViewClick(0, context));
        mIvLeft.setOnClickListener(new MViewClick(1, context));
        mIvCenter.setOnClickListener(new MViewClick(2, context));
        mIvRight.setOnClickListener(new MViewClick(3, context));
    }

    /**
     * Declared as an inner class so onClick can call the enclosing popup's close methods. It keeps
     * the context for starting activities.
     */
    private class MViewClick implements View.OnClickListener {

        public int index;
        public Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (index) {
                case 0:
                    closeClickAction();
                    break;
                case 1:
                    break;
                case 2:
                    //直接创建订单
                    context.startActivity(new Intent(context, CreateOrderActivity.class));
                    // Closes immediately, without the down animation, once the activity has been
                    // started.
                    close();
                    break;
                case 3:
                    //具有团队工单的派单权限
                    judgePermission(context);
                    break;
            }
        }
    }

    /**
     * Sends a GET request built from CurrentInformation.ip and opens team order creation only if
     * the string passed to onDataReceived is exactly "1". Any other value shows a toast and leaves
     * the popup open.
     */
    private void judgePermission(final Context context) {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/assign/queryAll")
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String s) {
                        // TextUtils.equals accepts null, so a null response is treated as no
                        // permission.
                        if(TextUtils.equals("1",s)) {
                            context.startActivity(new Intent(context, TeamOrderCreateActivity.class));
                            close();
                        } else {
                            ToastUtil.showToast(context,"没有派单权限!");
                        }
                    }
                });
    }

    /**
     * The icon's 0 to 135 degree turn is undone by closeClickAction's 135 to 0. All six item views
     * share the same keyframes and the same 500 ms duration, so they move as one group.
     */
    private void openPopupWindowAction() {
        ObjectAnimator animationClose = ObjectAnimator.ofFloat(mIvClose, "rotation", 0, 135);
        animationClose.setDuration(200);
        animationClose.start();
        startAnimation(mIvLeft, 500, animatorProperty);
        startAnimation(mTvLeft, 500, animatorProperty);
        startAnimation(mIvCenter, 500, animatorProperty);
        startAnimation(mTvCenter, 500, animatorProperty);
        startAnimation(mIvRight, 500, animatorProperty);
        startAnimation(mTvRight, 500, animatorProperty);
    }

    /**
     * Does nothing when no popup has been built, because mIvClose is null then.
     */
    public void closeClickAction() {
        if (mIvClose != null) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(mIvClose, "rotation", 135, 0);
            animation.setDuration(300);
            animation.start();
            // The items drop by the same bottom distance that the open animation starts from.
            closeAnimation(mIvLeft, 300, bottom);
            closeAnimation(mTvLeft, 300, bottom);
            closeAnimation(mIvCenter, 300, bottom);
            closeAnimation(mTvCenter, 300, bottom);
            closeAnimation(mIvRight, 300, bottom);
            closeAnimation(mTvRight, 300, bottom);
            // Dismissal waits 300 ms, matching the animation duration, so the items are seen
            // sliding down before the window goes away.
            mIvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, 300);
        }
    }

    /**
     * createView runs before the isShowing check, so the fields are replaced even if a window is
     * already on screen.
     */
    public void show(Context context, View parent) {
        createView(context);
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            openPopupWindowAction();
        }
    }

    /**
     * Only acts while the window is showing. Clearing the fields releases the views, and the
     * context held by their listeners, until the next show.
     */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mRootVew = null;
            mIvClose = null;
            mIvCenter = null;
            mTvCenter = null;
            mIvLeft = null;
            mTvLeft = null;
            mIvRight = null;
            mTvRight = null;
        }
    }

    public boolean isShowing() {
        if (mPopupWindow == null) {
            return false;
        } else {
            return mPopupWindow.isShowing();
        }
    }

    /**
     * 关闭的动画
     *
     * @param target
     * @param duration
     * @param property
     */
    private void closeAnimation(View target, int duration, int property) {
        // Moves the target from its resting place down by property pixels.
        ObjectAnimator animationSmall = ObjectAnimator.ofFloat(target, "translationY", 0, property);
        animationSmall.setDuration(duration);
        animationSmall.start();
    }

    /**
     * 打开的动画
     *
     * @param target
     * @param duration
     * @param property
     */
    private void startAnimation(View target, int duration, float[] property) {
        // The values are keyframes spread evenly over the duration, so the five-entry array gives
        // four equal segments of 125 ms each when the duration is 500 ms.
        ObjectAnimator animationSmall = ObjectAnimator.ofFloat(target, "translationY", property);
        animationSmall.setDuration(duration);
        animationSmall.start();
    }
}
