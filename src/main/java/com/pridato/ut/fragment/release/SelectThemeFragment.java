/*
 * Lets the user pick event themes from a list fetched from the server, then returns the chosen tag
 * ids and names to the calling activity. initData reads the comma-separated ids in the "mTags"
 * extra and starts an asynchronous GET. A successful reply replaces themeItemData and passes it to
 * checkState. initSuccessView builds the screen once, marks beans whose tag_id appears in mTags,
 * and shows the list through SupportingAdapter, whose rows flip each bean's isSelect flag. The
 * confirm button joins the selected beans into two comma-separated strings and finishes with
 * result code 21.
 */
package com.pridato.ut.fragment.release;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.ThemeBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.ReleaseThemeItemBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectThemeFragment extends BaseFragment implements View.OnClickListener{
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Starts empty and is replaced wholesale by the parsed server list in onResponse;
     * initSuccessView and updateUserNickname read whichever list it holds at the moment they run.
     */
    List<ThemeBean> themeItemData = new ArrayList<>();
    private View view;
    /**
     * Comma-separated tag ids from the launching intent, for example "3,7"; it is null when the
     * extra is absent, and then nothing is pre-selected.
     */
    private String mTags;

    @Override
    public void initData() {
        mTags = getActivity().getIntent().getStringExtra("mTags");
        // The request is asynchronous, so themeItemData is still the initial empty list when
        // initData returns.
        loadData();
        LogUtils.sf("mTags:"+mTags);
    }

    private void loadData(){
        // Sends the shared application headers with the request; the error path and every
        // response, parsed or not, end by hiding the activity's loading dialog.
        OkHttpUtils.get()
                .url("https://api.events.example/event/tags")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        LogUtils.sf("RegisteredException:" + e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // getString and getJSONObject throw JSONException when "ret", "data",
                        // "list" or "msg" is missing; the catch only prints the trace, and finally
                        // still hides the dialog.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret 10: not logged in
                            if(jsonObject.getString("ret").equals(String.valueOf(10))){
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // A ret of "10" is not "0", so after the login redirect the else
                            // branch below also toasts the server's msg.
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                // Gson maps the JSON array held in the "list" string to ThemeBean
                                // objects; the anonymous TypeToken subclass keeps the generic
                                // element type that erasure would otherwise lose.
                                themeItemData = gson.fromJson(data.getString("list"), new TypeToken<List<ThemeBean>>() {
                                }.getType());
                                checkState(themeItemData);
                            } else {
                                Toast.makeText(UIUtils.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                            // Logged for every parsed reply, whatever its ret value.
                            LogUtils.sf("HomeResponse:" + jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });


    }


    @Override
    public View initSuccessView() {
        // The view is cached, so the build below, including pre-selection, runs only on the first
        // call and later calls return the same tree.
        if(view == null){
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // viewTitleBar is made visible only on API levels 19 and 20 (KITKAT up to but not
            // including LOLLIPOP); on other levels it keeps the visibility set in the layout.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("主题选择");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            // pre-select the themes whose ids were passed in as "mTags"
            String[] ary = null;
            if(mTags!=null){
                // A string with no comma splits into a one-element array, so a single id such as
                // "5" still matches.
                ary = mTags.split(",");
            }
            // Sets isSelect on each bean whose tag_id equals any id in the array and never clears
            // it; with mTags "3,7", beans with tag_id "3" and "7" start checked and the rest keep
            // their current flag.
            for(ThemeBean themeBean:themeItemData){
                if(ary!=null && ary.length>0){
                    for(String tag:ary){
                        if(tag.equals(themeBean.tag_id)){
                            themeBean.isSelect = true;
                        }
                    }
                }
            }
            // The adapter is given themeItemData as it stands at this point.
            SupportingAdapter supportingAdapter = new SupportingAdapter(mActivity,themeItemData);
            recyclerView.setAdapter(supportingAdapter);
            mDetailsBinding.fragmentContainer.addView(recyclerView);

        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Back finishes without setting a result; only the confirm button returns a selection.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                updateUserNickname();
                break;
        }
    }

    /**
     * Walks themeItemData in order and joins the selected beans with commas, treating a
     * still-empty names as the sign of the first one. Selected ("3", "A") then ("7", "B") yield
     * tags "3,7" and names "A,B". With nothing selected both extras are empty strings. The caller
     * must match result code 21.
     */
    private void updateUserNickname() {
        String names = "";
        String tags = "";
        for(ThemeBean item:themeItemData){
            if(item.isSelect){
                if(names.equals("")){
                    tags = item.tag_id;
                    names = item.tag_name;
                }else{
                    tags+=","+item.tag_id;
                    names+=","+item.tag_name;
                }
            }
        }
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.putExtra("names", names);
        intent.putExtra("tags", tags);
        mActivity.setResult(21, intent);
        mActivity.finish();
    }

    /**
     * Row adapter for the themes; each row is inflated from release_theme_item and drawn by
     * SupportingViewHolder.bind.
     */
    class SupportingAdapter extends XBaseRecyclerAdapter<ThemeBean,XBaseViewHolder>{


        public SupportingAdapter(Context context, List<ThemeBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new SupportingViewHolder(View.inflate(mActivity, R.layout.release_theme_item,null));
        }

        @Override
        protected void convert(XBaseViewHolder holder, ThemeBean item) {
            // The cast holds because onCreateDefViewHolder creates only SupportingViewHolder
            // instances.
            SupportingViewHolder supportingViewHolder =(SupportingViewHolder) holder;
            supportingViewHolder.bind(item);
        }

        class SupportingViewHolder extends  XBaseViewHolder {
            ReleaseThemeItemBinding mItemBinding;

            public SupportingViewHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);

            }

            /**
             * Sets the name and the checkbox icon from isSelect, then installs a fresh click
             * listener on every bind, so a recycled row toggles the bean it currently shows.
             */
            public void bind(final ThemeBean item) {
                mItemBinding.tvSupportingName.setText(item.tag_name);
                if(item.isSelect){
                    mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_select));
                }else{
                    mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_normal));
                }
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is swapped according to the old flag before the flag flips,
                        // which keeps image and isSelect in step without rebinding the row.
                        if(item.isSelect){
                            mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_normal));
                        }else{
                            mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_select));
                        }
                        item.isSelect =  !item.isSelect;
                    }
                });

            }
        }
    }
}
