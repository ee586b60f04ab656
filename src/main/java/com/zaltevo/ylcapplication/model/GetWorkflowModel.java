/*
 * Loads two lookup lists for workflow forms: the company's deployed workflow definitions and the
 * dictionary of workflow priority levels. doQuery starts both requests at once with no ordering
 * between them, so onDeployFinish and onPriorityFinish may arrive in either order and must be
 * handled independently. Both requests are tagged with the context, which lets OkGo cancel them by
 * that tag. The rows of each response become two parallel arrays of labels and ids that share
 * indexes.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetWorkflowModel {

    private Context mContext;
    private OnGetListener mListener;

    public GetWorkflowModel(Context context) {
        mContext = context;
    }

    public void doQuery(String companyId, OnGetListener listener) {
        this.mListener = listener;

        doQueryDeploy(companyId);
        doQueryPriority();
    }

    private void doQueryDeploy(String companyId) {
        OkGo.<String>get(CurrentInformation.ip +
                String.format("/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/%s?gridtype=EXTJS&pagination=true", companyId))
                .tag(mContext)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jo, JSONArray jsonArray) {
                        // The two arrays have the same length and are filled at the same index, so
                        // type[i] is the display name for typeId[i]. For example, a first row with
                        // id "d1" and definition name "Leave" gives type[0]="Leave" and
                        // typeId[0]="d1".
                        String[] type = new String[jsonArray.length()];
                        String[] typeId = new String[jsonArray.length()];

                        // An empty row array triggers no callback at all, so the caller gets no
                        // signal that the list is empty.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                type[i] = object.optJSONObject("definition").optString("name");
                                typeId[i] = object.optString("id");
                            }
                            mListener.onDeployFinish(type, typeId);
                        }
                    }
                });
    }

    private void doQueryPriority() {
        OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(mContext)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jo, JSONArray jsonArray) {
                        String[] name = new String[jsonArray.length()];
                        String[] key = new String[jsonArray.length()];

                        // As with deployments, an empty dictionary sends no onPriorityFinish call,
                        // and label and id share each index.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                name[i] = object.optString("label");
                                key[i] = object.optString("id");
                            }
                            mListener.onPriorityFinish(name, key);
                        }
                    }
                });
    }

    public interface OnGetListener {
        void onDeployFinish(String[] type, String[] typeId);

        void onPriorityFinish(String[] name, String[] key);
    }
}
