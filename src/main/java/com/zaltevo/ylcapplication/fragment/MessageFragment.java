/*
 * Shows the user's push messages as a paged list with pull-to-refresh and pull-up loading, and
 * lets the user open, delete or clear them. onResume and both swipe layouts call onRefresh, which
 * resets to page 1 and calls getData. Each successful page is added to the adapter and advances
 * mPage, and isGet decides whether a pull-up may fetch the next page. Tapping an unread message
 * first posts a status change, then routes by message type to a detail screen, an office list with
 * a chosen officeType, or a plain dialog. Delete, clear and status posts call requestMessageCount
 * on the host after success, so the host must be a MainActivity or the cast throws.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.MessageAdapter;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairDetailActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.Message;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.MessageModel;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderDetailActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MessageFragment";
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvEmpty;
    private MessageAdapter mMessageAdapter;
    /**
     * Next page number to request. It starts at 1, onRefresh resets it to 1, and only a successful
     * response for the current page increments it.
     */
    private int mPage = 1;
    /**
     * Backing list handed to MessageAdapter; the click and long-click handlers index it by the row
     * position.
     */
    private List<Message> mMessageList = new ArrayList<>();
    /**
     * True only after a page has loaded successfully. onRefresh and stopGetData set it to false,
     * so a pull-up during a reload or after an error requests nothing.
     */
    private boolean isGet = false;


    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The title bar's back button is hidden, and its right-hand text view is reused as the
        // clear-all action.
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("消息");

        TextView tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText(R.string.clear);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing needs confirmation. Only the positive button calls clearMessage; the
                // negative button has a null listener and just dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.clear_message_confirm)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearMessage();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });

        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The empty layout starts in its refreshing state, so a spinner shows until the first
        // getData's onAfter stops it.
        mSwipeEmpty.setRefreshing(true);

        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);

        mMessageAdapter = new MessageAdapter(getContext(), R.layout.item_list_message, mMessageList);
        mLvContainer.setAdapter(mMessageAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                final Message message = mMessageList.get(position);

                // An unread message (status 0) is marked read on the server before routing. The
                // local Message object is not changed, so the dialogs below still see status 0 and
                // reload the list.
                if (message.getMessageStatus() == 0) {
                    setMessageStatus(message.getId());
                }

                // Routing by type: 1 opens a work order, 2 opens an assist affair, 3 to 9 open the
                // office list, 11 opens a team order, and any other type shows a dialog. For types
                // 3 to 9, receiveType 1 picks the first officeType and any other value picks the
                // second. For example, type 4 gives 5 with receiveType 1 and 2 with receiveType 2.
                switch (message.getType()) {
                    case 1:
                        // A workOrderId of 0 or less has no order to open, so the message text is
                        // shown in a dialog instead.
                        if (message.getWorkOrderId() > 0) {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("orderId", message.getWorkOrderId());
                            startActivity(intent);
                        } else {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(message.getTitle())
                                    .setMessage(message.getMessage())
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The reload runs only for messages that were unread,
                                            // after the status change has been requested, so the
                                            // list shows the new state.
                                            if (message.getMessageStatus() == 0) {
                                                onRefresh();
                                            }
                                        }
                                    })
                                    .show();
                        }
                        break;
                    case 2:
                        // When CommonUtil.isNull reports no workId, the text is shown in a dialog;
                        // otherwise the id opens the affair detail screen.
                        if (CommonUtil.isNull(message.getWorkId())) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(message.getTitle())
                                    .setMessage(message.getMessage())
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (message.getMessageStatus() == 0) {
                                                onRefresh();
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            Intent intent = new Intent(getContext(), AssistAffairDetailActivity.class);
                            intent.putExtra("id", message.getWorkId());
                            startActivity(intent);
                        }

                        break;
                    case 3:
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 12 : 11));
                        break;
                    case 4:
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 5 : 2));
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 4 : 0));
                        break;
                    case 6:
                    case 7:
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 7 : 1));
                        break;
                    case 8:
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 6 : 3));
                        break;
                    case 9:
                        // Only type 9 adds NEW_TASK and CLEAR_TOP. With CLEAR_TOP, if a
                        // MyOfficeListActivity is already in the task, the activities above it are
                        // cleared.
                        startActivity(new Intent(getContext(), MyOfficeListActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("officeType", message.getReceiveType() == 1 ? 16 : 15));
                        break;
                    case 11:
                        // No extra is attached here. The id is stored in the static
                        // CurrentInformation.teamOrderId before the activity starts.
                        CurrentInformation.teamOrderId = message.getWorkId();
                        startActivity(new Intent(getContext(), TeamOrderDetailActivity.class));
                        break;
                    default:
                        new AlertDialog.Builder(getContext())
                                .setTitle(message.getTitle())
                                .setMessage(message.getMessage())
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (message.getMessageStatus() == 0) {
                                            onRefresh();
                                        }
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The id is read at long-press time, so the dialog deletes that message even if
                // the list reloads before the user confirms.
                final String messageId = mMessageList.get(position).getId();
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.delete_message_confirm)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMessage(messageId);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // The next page is fetched only after the last load succeeded.
                if (isGet) {
                    getData();
                } else {
                    // Otherwise loading is reported finished with true, the same value used after
                    // a refresh or an error.
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, so statuses changed in a detail screen
        // show on return.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first, so a pull-up during the reload fetches nothing. The list is
        // disabled to block clicks while it reloads; onAfter enables it again.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // The page is captured so the callbacks can spot stale responses. For example, if a
        // refresh sets mPage to 1 while a page-3 request is pending, that response sees 3 != 1 and
        // is dropped.
        final int page = mPage;
        MessageModel model = new MessageModel(getContext());
        model.doGetMessage(String.valueOf(mPage), new MessageModel.OnMessageListener() {
            @Override
            public void onSuccess(List<Message> list) {
                // A response for a page that is no longer the next one is outdated.
                if (page != mPage) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (1 == mPage) {
                    mMessageAdapter.clear();
                }
                mMessageAdapter.addAll(list);
                mLvContainer.onPullUpLoadFinished(false);
                // mPage advances only after the page has been added, so a failed page is requested
                // again on the next pull-up.
                mPage++;
                isGet = true;
            }

            @Override
            public void onError() {
                if (page != mPage) {
                    return;
                }
                stopGetData();
            }

            @Override
            public void onAfter() {
                // This callback has no page check, so it runs for every response and always stops
                // both spinners.
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                // The empty view is attached only here, so the empty text does not show while the
                // first load is still running.
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }
        });
    }

    private void deleteMessage(String id) {
        // Posts the message id. On success the list reloads from page 1 and the unread count is
        // requested again. A refusal shows the server's text as a toast after the base handling.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/JpushMessage/delete")
                .params("id", id)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String response) {
                        onRefresh();
                        ((MainActivity) getActivity()).requestMessageCount();
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }
                });
    }

    private void clearMessage() {
        // Same flow as deleteMessage, but with no id parameter.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/JpushMessage/deleteAll")
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String response) {
                        onRefresh();
                        ((MainActivity) getActivity()).requestMessageCount();
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getContext(), msg);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels requests tagged with the list-query path, so a list load still pending at pause
        // is dropped.
        OkGo.getInstance().cancelTag("/zaltevo-company-app-rest/api/JpushMessage/queryMessageList/");
    }

    /**
     * If page 1 fails, the list is emptied so old entries are not shown as current. If a later
     * page fails, the loaded pages are kept. isGet becomes false, so pull-up stops until a refresh
     * succeeds.
     */
    private void stopGetData() {
        if (1 == mPage) {
            mMessageAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    public void setMessageStatus(String messageId) {
        // Public status update. On success it only asks the host to request the message count
        // again; the list is not changed here.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/JpushMessage/changeStatus/")
                .params("id", messageId)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String response) {
                        ((MainActivity) getActivity()).requestMessageCount();
                    }
                });
    }
}
