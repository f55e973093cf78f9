/*
 * Shows one tab's sub-channels as an expandable list: each list entry is a group, and its
 * childList holds the rows. newInstance stores the list in the arguments, onCreate reads it back
 * and inflates the layout, and onCreateView obtains the interactor and builds the list. The first
 * group opens on start, and only one group stays open at a time. Tapping a child selects only that
 * child across all groups and requests its items. The reply is routed to WebActivity, to
 * SjqlListThreeActivity, or to a toast by item count, as in the flat-list fragment, but without
 * passing a picture URL.
 */
package com.hc.beian.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.SjqlListSecondAdapter;
import com.hc.beian.ui.activity.basic.WebActivity;
import com.hc.beian.util.ToastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//实践群落子页面
public class SjqlListSecondFragment extends Fragment {
    private static String TAG = "SjqlListSecondFragment";
    private View view;
    private static final String ARG_PARAM1 = "List";
    private Context mContext;
    /**
     * Replaced in onCreate by the argument list. The click handler changes its children's select
     * flags in place.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> list = new ArrayList<>();
    private SjqlListSecondAdapter adapter;

    /**
     * This is an instance method, so callers create one fragment only to get the one it returns.
     * The list must be Serializable at runtime, or the cast throws ClassCastException.
     */
    public Fragment newInstance(List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> list) {
        Fragment fragment = new SjqlListSecondFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(getActivity(), R.layout.recycler_list_sjql_second, null);
        list = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2>) getArguments().getSerializable(ARG_PARAM1);
        mContext = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initNetApi();
        initView(view);
        return view;
    }

    //请求数据初始化
    private AppComponent component;
    private IndexInteractor interactor;
    private ExpandableListView expandableListView;

    private void initNetApi() {
        this.component = App.get(mContext).component();
        interactor = component.getIndexInteractor();
    }

    public void initView(View view) {
        View nodata = view.findViewById(R.id.recycler_nodata);
        nodata.setVisibility(View.GONE);
        // With an empty list only the no-data view shows, and the expandable list, its adapter and
        // its listeners are never set up.
        if (list.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            expandableListView = view.findViewById(R.id.expandablelistview);
            //设置适配器
            adapter = new SjqlListSecondAdapter(getActivity(), list);
            expandableListView.setAdapter(adapter);
            //　默认展开第一个分组
            expandableListView.expandGroup(0);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                    //这里设置同时只允许展开一组
                    int groupCount = adapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (i != groupPosition) {
                            expandableListView.collapseGroup(i);
                        }
                    }

                }
            });
            //分组点击交由默认处理
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning false leaves the open and close toggle to ExpandableListView,
                    // which in turn calls onGroupExpand.
                    return false;
                }
            });

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Selection is cleared in every group, so only the tapped child stays marked.
                    for(int g=0;g<list.size();g++){
                        for(int j=0;j<list.get(g).childList.size();j++){
                            list.get(g).childList.get(j).select=false;
                        }
                    }
                    // The tapped child is marked after the full reset, and notifyDataSetChanged
                    // redraws every group with the new highlight.
                    list.get(groupPosition).childList.get(childPosition).select=true;
                   //刷新
                    adapter.notifyDataSetChanged();
                    // The tapped child's id drives the request, and its name becomes the next
                    // screen's header when several items return.
                    getDataToHttp(list.get(groupPosition).childList.get(childPosition).id, list.get(groupPosition).childList.get(childPosition).name);
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }

    }

    /**
     * The channel id is sent as "channelId". Only page 1 with 10 rows is
     * fetched.
     */
    private void getDataToHttp(String channelId, String title) {
        //设置请求体参数
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            // Both paging values are sent as JSON strings, not numbers.
            json.put("rows", "10");
            json.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //字符串类型参数传递
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        interactor.getWmfcList(requestBody, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess(WmfcListBean wmfcListBeans) {
                // Nothing opens once the user has left the screen.
                if (!isAdded()) return;
                if (wmfcListBeans != null) {
                    // Only a result of "success", in any letter case, is accepted. A null response
                    // shows nothing.
                    if (wmfcListBeans.result.equalsIgnoreCase("success")){
                        int size =wmfcListBeans.data.size();
                        if (size>0){
                            if (size==1){
                                // With exactly one item, WebActivity opens with its title, its id
                                // under "url" and an empty "title1". Unlike the flat-list
                                // fragment, no "picUrl_bf" is passed.
                                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title1","").putExtra("title", wmfcListBeans.data.get(0).title).putExtra("url", wmfcListBeans.data.get(0).id));
                            }else{
                                // With two or more items, the list screen opens titled with the
                                // child's name and receives the whole item list as "dataBean".
                                startActivity(new Intent(getActivity(), SjqlListThreeActivity.class).putExtra("title", title).putExtra("dataBean", (Serializable) wmfcListBeans.data));
                            }
                        }else{
                            ToastManager.showToast(mContext, "暂无数据", 1000);
                        }
                    }else{
                        ToastManager.showToast(mContext, "暂无数据", 1000);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handler runs first, then a network-failure toast is shown.
                ToastManager.showToast(mContext, "网络请求失败，请检查网络。", 1000);
            }
        });
    }
}
