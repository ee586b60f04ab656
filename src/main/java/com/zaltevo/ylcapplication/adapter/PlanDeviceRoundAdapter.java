/*
 * Lists PlanDeviceRound entries as rows of the layout passed in, caching each row's views in a
 * ViewHolder kept in the view tag. Each bind sets a fixed title and wires the input-amount button
 * to open DeviceListAmountActivity with the adapter's type. A read-only flag given at construction
 * hides that button.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.project.DeviceListAmountActivity;
import com.zaltevo.ylcapplication.entity.PlanDeviceRound;
import com.zaltevo.ylcapplication.widget.RoundProgressBar;

import java.util.List;

public class PlanDeviceRoundAdapter extends ArrayAdapter<PlanDeviceRound> {

    private int mResourceId;
    /**
     * Fixed per adapter; true hides the input-amount button in every row.
     */
    private boolean isRead;
    private Context mContext;
    /**
     * Passed unchanged as the type extra of DeviceListAmountActivity, the same for every row.
     */
    private int mType;

    public PlanDeviceRoundAdapter(@NonNull Context context, @LayoutRes int resource,
                                  @NonNull List<PlanDeviceRound> objects, boolean isRead, int type) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
        this.isRead = isRead;
        mType = type;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PlanDeviceRound round = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A null convertView means no recycled row exists; the row is inflated and its eight views
        // looked up once.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.progressBar = (RoundProgressBar) view.findViewById(R.id.progressbar);
            viewHolder.roundName = (TextView) view.findViewById(R.id.tv_round_name);
            viewHolder.deviceTotal = (TextView) view.findViewById(R.id.tv_device_total);
            viewHolder.deviceKind = (TextView) view.findViewById(R.id.tv_device_kind);
            viewHolder.residueTotal = (TextView) view.findViewById(R.id.tv_residue_total);
            viewHolder.residueKind = (TextView) view.findViewById(R.id.tv_residue_kind);
            viewHolder.inputPlanAmount = (TextView) view.findViewById(R.id.tv_input_plan_amount);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // With isRead false the button keeps whatever visibility the layout gives it.
        if (isRead) {
            viewHolder.inputPlanAmount.setVisibility(View.GONE);
        }

        // The title is a fixed literal for all rows, not taken from the round item.
        viewHolder.title.setText("可视对讲与门禁系统");
        // The listener is replaced on each bind and attached even when the button is hidden; the
        // intent carries only the type, not which row was tapped.
        viewHolder.inputPlanAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DeviceListAmountActivity.class);
                intent.putExtra("type", mType);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Cached views of one row, stored in that row's tag.
     */
    public static class ViewHolder {
        TextView title;
        RoundProgressBar progressBar;
        TextView roundName;
        TextView deviceTotal;
        TextView deviceKind;
        TextView residueTotal;
        TextView residueKind;
        TextView inputPlanAmount;
    }
}
