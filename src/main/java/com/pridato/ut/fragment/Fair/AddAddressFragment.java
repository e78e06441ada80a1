/*
 * Collects a new shipping address made of a region chosen on a separate picker screen plus typed
 * street address, recipient name and phone. Save validates the form, returns the values to the
 * calling activity with result code 119, stores the four text fields in SPUtils under fixed keys,
 * and finishes. The region ids change only when the picker started with request 777 answers with
 * result 991.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentAddAddressBinding;
import com.pridato.ut.utils.SPUtils;

public class AddAddressFragment extends BaseFragment implements View.OnClickListener {
    private FragmentAddAddressBinding binding;
    private View view;
    /**
     * An empty string means no region has been picked yet. retrenaddress tests province_id for
     * this before any other check.
     */
    private String province_id = "";
    private String city_id = "";
    private String area_id = "";

    @Override
    public void initData() {
        // Nothing is loaded here, so the layout is marked successful at once and the form shows
        // immediately.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(mActivity, R.layout.fragment_add_address, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("添加地址");
            binding.btnTitleSave.setOnClickListener(this);
            binding.location.setOnClickListener(this);
        }
        return view;
    }

    //保存收货地址
    private void retrenaddress() {
        // Checks run in order, and the first failing one shows its toast and stops the save.
        if (province_id.equals("")) {
            ToastUtil.toast2_bottom(getActivity(), "请选择地区");
        } else if (binding.tvLocation.getText().toString().isEmpty() || binding.editAddress.getText().toString().isEmpty() ||
                binding.editName.getText().toString().isEmpty()) {
            ToastUtil.toast2_bottom(getActivity(), "收货信息需要填写完整");
        } else if (binding.editPhone.getText().toString().length() != 11) {
            ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
        } else {
            Intent intent = new Intent();
            intent.putExtra("province_id", province_id);
            intent.putExtra("city_id", city_id);
            intent.putExtra("area_id", area_id);
            intent.putExtra("address", binding.editAddress.getText().toString());
            intent.putExtra("people", binding.editName.getText().toString());
            intent.putExtra("phone", binding.editPhone.getText().toString());
            // The typed values are also kept in preferences under the keys tvLocation,
            // editAddress, editName and editPhone, separately from the result intent.
            SPUtils.put(getActivity(), "tvLocation", binding.tvLocation.getText().toString());
            SPUtils.put(getActivity(), "editAddress", binding.editAddress.getText().toString());
            SPUtils.put(getActivity(), "editName", binding.editName.getText().toString());
            SPUtils.put(getActivity(), "editPhone", binding.editPhone.getText().toString());
            // The caller must match result code 119 to read province_id, city_id, area_id,
            // address, people and phone from the intent.
            getActivity().setResult(119, intent);
            getActivity().finish();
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
                // Passes choice 1 to the picker screen that ActicityDetails opens for
                // FRAGMENT_PLACECHOICEFRAGMET.
                intent.putExtra("choice", 1);
                startActivityForResult(intent, 777);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地区返回
        if (requestCode == 777 && resultCode == 991) {
            province_id = data.getStringExtra("province_id");
            city_id = data.getStringExtra("city_id");
            area_id = data.getStringExtra("area_id");
            // The three names are joined with no separator, so the label reads, for example, "A" +
            // "B" + "C" = "ABC".
            binding.tvLocation.setText(data.getStringExtra("province_name") +
                    data.getStringExtra("city_name") + data.getStringExtra("area_name"));
        }

    }
}
