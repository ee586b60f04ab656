/*
 * Shows a pull-to-refresh list of employees returned by the employee list endpoint and lets the
 * user pick one for a service order. The host sets location, arrival date, service id, the
 * composite-service flag, base price and the star thresholds and ratios through the setters before
 * the list is shown. Every resume or swipe runs onRefresh, which replaces the shared mPeoples list
 * with the server result. ServicePeopleAdapter then turns each employee's experience value into a
 * star count and a price. A row tap records the position and passes that employee's id to the
 * hosting ChoosePeopleActivity.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.ChoosePeopleActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting activity must be a ChoosePeopleActivity, because a row tap casts getContext() to
 * that type and would throw otherwise.
 */
public class ChoosePeopleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ChoosePeopleFragment";

    private ListView mLvContainer;

    private ServicePeopleAdapter mAdapter;

    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

    /**
     * The adapter is built on this same list object, so clearing it here empties the adapter's
     * contents too.
     */
    private List<OnlinePeople> mPeoples=new ArrayList<>();

    /**
     * Sent to the server as the "workStatus" parameter. The "listType" parameter is always sent as
     * 1.
     */
    private int listType=0;

    private int peopleType=0;

    private String longitude;//经度

    private String latitude;//纬度

    private int spServiceId;

    private String arriveDate;//到达时间

    private int isParallel;//是否复合服务

    /**
     * Holds -1 when nothing is selected. onRefresh resets it, so a selection does not carry over
     * to a reloaded list.
     */
    private int mPosition=-1;//选中的位置

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    /**
     * Base price that getView multiplies by the ratio of the employee's star tier.
     */
    private int mPrice;

    public double[] getRatio() {
        return mRatio;
    }

    public void setRatio(double[] ratio) {
        mRatio = ratio;
    }

    /**
     * Per-tier price multipliers, indexed in step with mStar. getView reads indexes 0 to 4, so a
     * replacement array needs at least five entries.
     */
    private double[] mRatio=new double[5];

    public int[] getStar() {
        return mStar;
    }

    public void setStar(int[] star) {
        mStar = star;
    }

    /**
     * Experience thresholds per tier. The first entry greater than an employee's experience
     * decides the tier, so the values are expected in ascending order.
     */
    private int[] mStar=new int[5];

    private String mChoosePeople;

    public int getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(int spServiceId) {
        this.spServiceId = spServiceId;
    }

    public int getIsParallel() {
        return isParallel;
    }

    public void setIsParallel(int isParallel) {
        this.isParallel = isParallel;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }




    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_swipe_list,container,false);
        initView(view);
        Log.e(TAG, "onCreateView: "+listType );
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume. This also clears any selection the user had made before
        // leaving.
        onRefresh();
    }

    private void initView(View view){
        mLvContainer=view.findViewById(R.id.lv_container);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mPosition=position;
                ((ChoosePeopleActivity)getContext()).setChoosePeople(mPeoples.get(position).getId());
                // Redraws all rows so the old selection's radio button is unchecked and the new
                // one is checked.
                mAdapter.notifyDataSetChanged();


            }
        });
        mSwipeContainer=view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置刷新进度的颜色
        // Both spinners start running because onResume triggers the first load right after the
        // view is built.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty=view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        // The empty-state layout is also a SwipeRefreshLayout, so the user can pull to retry even
        // when no rows are present.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter=new ServicePeopleAdapter(getContext(),R.layout.item_list_service_people,mPeoples);
        mLvContainer.setAdapter(mAdapter);
    }



    @Override
    public void onRefresh() {
        // Rows are disabled while loading so a tap cannot index into a list that is about to be
        // cleared.
        mLvContainer.setEnabled(false);
        mPosition=-1;
        HttpParams httpParams=new HttpParams();
        httpParams.put("workStatus",listType);
        httpParams.put("listType",1);
        httpParams.put("longitude",longitude);
        httpParams.put("latitude",latitude);
        httpParams.put("arriveDate",arriveDate);
        httpParams.put("isParallel",isParallel);
        httpParams.put("spServiceId",spServiceId);

        // Tagged with this fragment so onDestroy can cancel it. The host comes from
        // CurrentInformation.ip.
        OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/employeeInfo/list").tag(this)
                .params(httpParams)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String result) {
                        Gson gson=new Gson();
                        // Clears the backing list directly. The following addAll notifies the
                        // adapter, so the view updates once with the new data.
                        mPeoples.clear();
                        List<OnlinePeople> data=gson.fromJson(result,new TypeToken<List<OnlinePeople>>(){}.getType());
                        mAdapter.addAll(data);
                    }

                    @Override
                    public void onNo(String responseCode) {
                        super.onNo(responseCode);

                        ToastUtil.showToast(getContext(),responseCode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // onFinish runs after both success and failure, so the spinners stop and
                        // the list is re-enabled on every outcome.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any request still in flight, so its callbacks no longer run against this
        // fragment.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Binds one employee per row and uses the outer fragment's mPrice, mStar, mRatio and mPosition
     * on each call.
     */
    public class ServicePeopleAdapter extends ArrayAdapter<OnlinePeople> {
        private Context mContext;

        private int mResourceId;

        public ServicePeopleAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<OnlinePeople> object) {
            super(context, resource, object);
            mResourceId=resource;
            mContext=context;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            OnlinePeople people=getItem(position);
            View view;
            ViewHolder viewHolder;
            // Child views are looked up once per inflated row and kept in the row's tag, then
            // reused when the ListView recycles the row.
            if (convertView==null){
                view= LayoutInflater.from(getContext()).inflate(mResourceId,null);
                viewHolder=new ViewHolder();
                viewHolder.avatar=view.findViewById(R.id.roundImageView);
                viewHolder.name=view.findViewById(R.id.tv_name);
                viewHolder.state=view.findViewById(R.id.tv_state);
                viewHolder.distance=view.findViewById(R.id.tv_distance);
                viewHolder.call=view.findViewById(R.id.iv_call);
                viewHolder.selectRadio=view.findViewById(R.id.rb_right);
                viewHolder.price=view.findViewById(R.id.tv_price);
                viewHolder.ratingBar=view.findViewById(R.id.rb_still);
                view.setTag(viewHolder);
            }else {
                view=convertView;
                viewHolder= (ViewHolder) view.getTag();
            }

            //加载头像
            RequestOptions options=new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    //设置错误图片
                    .error(R.drawable.img_avatar)
                    .centerCrop();

            // Loads the avatar into the row; if the load fails, the img_avatar drawable is shown
            // instead.
            Glide.with(mContext).load(people.getHeadImg())
                    .apply(options)
                    .into(viewHolder.avatar);
            // The color is reset on each bind because a recycled row may still be red from a
            // previous "working" employee.
            viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            //workStatus
            //            1: 休闲
            //            2: 工作准备中
            //            3: 工作中
            switch (people.getWorkStatus()){
                case 1:
                    viewHolder.state.setText(R.string.leisure);
                    break;
                case 2:
                    viewHolder.state.setText(R.string.work_prepare);
                    break;
                case 3:
                    viewHolder.state.setText(R.string.working);
                    viewHolder.state.setTextColor(Color.RED);
                    break;
                default:
                    // Any status other than 1, 2 or 3 shows the empty string resource.
                    viewHolder.state.setText(R.string.empty);
            }

            viewHolder.name.setText(people.getRealName());

            // The distance is hidden when it is null, empty, "0.00" or "0米"; any other string is
            // shown as given.
            if (TextUtils.equals("0.00",people.getDistance())||TextUtils.isEmpty(people.getDistance())||TextUtils.equals("0米",people.getDistance())){
                viewHolder.distance.setVisibility(View.GONE);
            }else {
                viewHolder.distance.setVisibility(View.VISIBLE);
                viewHolder.distance.setText(people.getDistance());
            }
            viewHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Intent.ACTION_DIAL);
                    // Opens the dialer with the employee's user name as the number. ACTION_DIAL
                    // only pre-fills the number and does not place the call.
                    intent.setData(Uri.parse("tel:"+people.getUserName()));
                   mContext.startActivity(intent);
                }
            });

            int experience=people.getBaseExperienceVal();
            int starCount=0;
            double selectRatio=0;
            // The first i with experience < mStar[i] gives i+1 stars and ratio mRatio[i]. For
            // example, with thresholds {100,200,300,400,500} and experience 150, i=1 matches,
            // giving 2 stars and mRatio[1]. If no threshold exceeds the experience, stars and
            // ratio both stay 0.
            for (int i=0;i<5;i++){
                if (experience<mStar[i]){
                    starCount=i+1;
                    selectRatio=mRatio[i];
                    break;
                }
            }
            // The star count is also the number of stars drawn, so every drawn star is filled.
            viewHolder.ratingBar.setNumStars(starCount);
            viewHolder.ratingBar.setRating(starCount);


            // The cast truncates toward zero. For example, mPrice 199 with ratio 1.5 gives 298.5,
            // shown as "￥298"; a ratio of 0 shows "￥0".
            viewHolder.price.setText("￥"+String.valueOf((int)(mPrice*selectRatio)));
            // The checked state is set in both branches because recycled rows would otherwise keep
            // an earlier check.
            if (mPosition==position){
                viewHolder.selectRadio.setChecked(true);
            }else {
                viewHolder.selectRadio.setChecked(false);
            }


            return view;
        }

        class ViewHolder{
            RoundImageView avatar;
            TextView name, state, distance;
            ImageView call;

            RadioButton selectRadio;

            TextView price;

            AppCompatRatingBar ratingBar;
        }

    }


}
