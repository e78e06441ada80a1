/*
 * Edits one existing address. initSuccessView fills the form and the region ids from the hosting
 * activity's intent extras. A region picker opened with request code 777 can replace the region.
 * Saving validates the form and then posts the full record. After a successful update it sets
 * result 35 on its activity and closes; the list screen that opened it reloads on that code.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentAddAddressBinding;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class EditAddressFragment extends BaseFragment implements View.OnClickListener {
    private FragmentAddAddressBinding binding;
    private View view;
    /**
     * Region ids posted on save: first taken from the intent, then replaced when the picker
     * returns.
     */
    private String province_id="";
    private String city_id="";
    private String area_id="";
    /**
     * Identifies the record being updated; it comes from the intent and is never changed here.
     */
    private String add_id="";
    /**
     * Sent back exactly as received, so editing never changes default status.
     */
    private String is_default="";

    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // Built once, and the prefill happens only then, so later calls do not overwrite what the
        // user has typed.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_add_address, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("编辑地址");
            binding.btnTitleSave.setOnClickListener(this);
            binding.location.setOnClickListener(this);
            // The location label joins the province, city and area names with no separator.
            binding.tvLocation.setText(getActivity().getIntent().getStringExtra("province")+
            getActivity().getIntent().getStringExtra("city") +
            getActivity().getIntent().getStringExtra("area"));
            binding.editAddress.setText(getActivity().getIntent().getStringExtra("address"));
            binding.editPhone.setText(getActivity().getIntent().getStringExtra("phone"));
            binding.editName.setText(getActivity().getIntent().getStringExtra("people"));

            province_id=getActivity().getIntent().getStringExtra("province_id");
             city_id=getActivity().getIntent().getStringExtra("city_id");
             area_id=getActivity().getIntent().getStringExtra("area_id");
             add_id=getActivity().getIntent().getStringExtra("add_id");
             is_default=getActivity().getIntent().getStringExtra("is_default");


        }
        return view;
    }


    //保存地址
    private void retrenaddress() {
        //验证参数
        if (province_id.equals("")) {
            // Checks run in order and stop at the first failure: a region id must be set, then
            // location, street and name must be non-empty, then the phone must be exactly 11
            // characters. For example, a 10-digit phone shows only the length message and nothing
            // is sent.
            ToastUtil.toast2_bottom(getActivity(), "请选择地区");
        } else if (binding.tvLocation.getText().toString().isEmpty() || binding.editAddress.getText().toString().isEmpty() || binding.editName.getText().toString().isEmpty()) {
            ToastUtil.toast2_bottom(getActivity(), "收货信息需要填写完整");
        } else if (binding.editPhone.getText().toString().length() != 11) {
            ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
        } else {
            // Only a form that passes every check reaches the network call.
            update(add_id);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_save:
                retrenaddress();
                break;
            case R.id.location:
                Intent intent = new Intent(getActivity(), ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                // The picker gets choice 1, and its answer comes back as result 991 to
                // onActivityResult.
                intent.putExtra("choice", 1);
                startActivityForResult(intent, 777);

                break;
        }
    }
    /**
     * Address, name and phone are read from the inputs when the request is built; the region ids
     * come from the fields.
     */
    private void update(String add_id) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.shop.example/address/update").
                headers(BaseApplication.getHeaders()).addParams("add_id",add_id)
                .addParams("province_id",province_id).addParams("city_id",city_id).addParams("area_id",area_id)
                .addParams("address",binding.editAddress.getText().toString()).addParams("people",binding.editName.getText().toString())
                .addParams("phone",binding.editPhone.getText().toString()).addParams("is_default",is_default).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            ToastUtil.toast2_bottom(getActivity(),response.getMsg());
                            // 35 tells the list screen that launched this activity to reload.
                            getActivity().setResult(35);
                            getActivity().finish();
                        } else {
                            ToastUtil.toast2_bottom(getActivity(),response.getMsg());
                        }

                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code and result code must match. The ids and the shown names are updated
        // together, so the label matches what will be posted.
        if (requestCode == 777&&resultCode==991){
            province_id=data.getStringExtra("province_id");
            city_id=data.getStringExtra("city_id");
            area_id=data.getStringExtra("area_id");
            binding.tvLocation.setText(data.getStringExtra("province_name")+
                    data.getStringExtra("city_name") +

                            data.getStringExtra("area_name"));
        }
    }
}
