/*
 * Shows one tab's sub-channels as a vertical list with single selection, then fetches the tapped
 * sub-channel's items. newInstance stores the list in the fragment arguments under "List".
 * onCreate inflates the layout and reads the list back, and onCreateView obtains the interactor
 * and builds the list. A tap marks only that row and sends a JSON request. A one-item reply opens
 * WebActivity directly, several items open SjqlListThreeActivity with the whole list, and an empty
 * or non-success reply shows a toast.
 */
package com.hc.beian.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.SjqlListFirstAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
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
public class SjqlListFirstFragment extends Fragment {
    private static String TAG = "SjqlListFirstFragment";
    private View view;
    private static final String ARG_PARAM1 = "List";
    private Context mContext;
    private SjqlListFirstAdapter adapter;
    /**
     * Replaced in onCreate by the argument list. The select flags on its items are then changed in
     * place by the click handler.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> childListBean2s = new ArrayList<>();

    /**
     * This is an instance method, so callers create one fragment only to get the one it returns.
     * The list must be Serializable at runtime, or the cast throws ClassCastException.
     */
    public Fragment newInstance(List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> list) {
        Fragment fragment = new SjqlListFirstFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once, with no parent, and the same instance is returned by
        // onCreateView.
        view = View.inflate(getActivity(), R.layout.recycler_list_sjql_first, null);
        childListBean2s = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2>) getArguments().getSerializable(ARG_PARAM1);
        mContext = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The interactor is built here because getDataToHttp needs it. It uses mContext, which was
        // set in onCreate.
        initNetApi();
        initView(view);
        return view;
    }

    //请求数据初始化
    private AppComponent component;
    private IndexInteractor interactor;

    private void initNetApi() {
        this.component = App.get(mContext).component();
        interactor = component.getIndexInteractor();
    }

    public void initView(View view) {
        View nodata = view.findViewById(R.id.recycler_nodata);
        // The no-data view is hidden first and shown again only when the list is empty.
        nodata.setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // All select flags are reset before the adapter is built, so every row starts unselected
        // even if its item was marked on an earlier visit.
        if (childListBean2s.size() > 0) {
            for (int i = 0; i < childListBean2s.size(); i++) {
                childListBean2s.get(i).select = false;
            }
            adapter = new SjqlListFirstAdapter(getActivity(), childListBean2s, true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListeners<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2>() {

                @Override
                public void onItemClick(ViewHolder holder,
                                        ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2 o,
                                        int position) {
                    // Clearing every flag before setting the tapped one keeps exactly one row
                    // selected. notifyDataSetChanged then redraws all rows so the old highlight
                    // disappears.
                    for (int i = 0; i < childListBean2s.size(); i++) {
                        childListBean2s.get(i).select = false;
                    }
                    childListBean2s.get(position).select = true;
                    //刷新
                    adapter.notifyDataSetChanged();
                    // The tapped entry's id drives the request. Its name becomes the header of the
                    // next screen when several items come back.
                    getDataToHttp(childListBean2s.get(position).id,childListBean2s.get(position).name);
                }
            });

        } else {
            nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The channel id is sent as "channelId". Only page 1 with 10 rows is
     * requested, so at most 10 items are shown.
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
                if (wmfcListBeans != null) {
                    // Only a result of "success", in any letter case, is accepted. A null response
                    // shows nothing at all.
                    if (wmfcListBeans.result.equalsIgnoreCase("success")){
                        int size =wmfcListBeans.data.size();
                        if (size>0){
                            // With exactly one item, WebActivity opens with that item's title, its
                            // picUrl_bf, its id under "url", and an empty "title1".
                            if (size==1){
                                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title1","").putExtra("title", wmfcListBeans.data.get(0).title)
                                        .putExtra("picUrl_bf",wmfcListBeans.data.get(0).picUrl_bf).putExtra("url", wmfcListBeans.data.get(0).id));
                            }else{
                                // With, say, three items, the list screen opens titled with the
                                // sub-channel name and receives all three items as "dataBean".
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
