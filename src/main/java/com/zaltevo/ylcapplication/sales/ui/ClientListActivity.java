package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ClientManageAdapter;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户：列出本人的客户（含共享），点选后把客户名称、id 和地址返回给调用方；"+" 登记新客户
 */
public class ClientListActivity extends BaseToolBarActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    private ClientManageAdapter mAdapter;
    private List<ClientList> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.choose_client);
        mListView.setEmptyView(mLlEmpty);
        mAdapter = new ClientManageAdapter(context, R.layout.list_item_title_create_hint, mList, false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClientList client = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("customerNameCn", client.getCustomerNameCn());
                intent.putExtra("id", client.getId());
                intent.putExtra("visitAddress", client.getCustomerAddress());
                intent.putExtra("visitDetailedAddress", client.getCustomerDetailedAddress());
                intent.putExtra("visitAddressLongitude", client.getCustomerLongitude());
                intent.putExtra("visitAddressLatitude", client.getCustomerLatitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    //登记客户后回到界面时刷新列表
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        OkGo.<BaseResponse<PagesInnerData<ClientList>>>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/list/1/100000?salesmanId="
                + CurrentInformation.ownerId)
                .tag(context)
                .params("shared", true)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<ClientList>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<ClientList>>> response) {
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData().getList());
                    }
                });
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        startActivity(new Intent(context, ClientRegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(context);
    }
}
