package com.hc.beian.ui.activity.gly;

import androidx.fragment.app.Fragment;

import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.ui.activity.adapter.GLYListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.baixing.BxFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员审核列表: BxFragment's paged list of the tasks in one review state, isBuild "0" 待审核,
 * "1" 已通过 (with the approved tasks that were since finished "3" or rated "4"), "2" 已退回;
 * each row opens GlySpActivity.
 */
public class GLYFragment extends BxFragment {

    /**
     * Reuses BxFragment's arguments so isBuild has the key that putFilter and createAdapter read.
     */
    @Override
    public Fragment newInstance(String isBuild, String id) {
        GLYFragment fragment = new GLYFragment();
        fragment.setArguments(super.newInstance(isBuild, id).getArguments());
        return fragment;
    }

    @Override
    protected void putFilter(JSONObject jsonObject) throws JSONException {
        String isBuild = getArguments().getString("isBuild");
        // isBuild must be set. "1" asks for statuses 1, 3 and 4 as one comma list, and any other
        // value is sent unchanged.
        jsonObject.put("status", isBuild.equals("1") ? "1,3,4" : isBuild);
    }

    @Override
    protected BaseAdapter<FragVolBXBean.DataBean> createAdapter(List<FragVolBXBean.DataBean> list) {
        return new GLYListAdapter(getActivity(), list, true, getArguments().getString("isBuild"));
    }
}
