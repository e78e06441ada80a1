/*
 * Lets the user edit a remark and a second field, shuihao, and hands both back to the calling
 * screen. The remark starts from the caller's Remark extra. Confirming returns both values under
 * remark and shuihao with result code REMARK_BACK, while the back arrow closes the screen without
 * setting a result.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentWriteremarkBinding;
import com.pridato.ut.utils.KeyBoardUtils;

/**
 * 填写备注名
 */

public class WriteRemark extends BaseFragment implements  View.OnClickListener {
    @Override
    public void initData() {

        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    FragmentWriteremarkBinding binding;
    private View view;
    @Override
    public View initSuccessView() {
        if (view == null){

            view = View.inflate(getActivity(), R.layout.fragment_writeremark,null);
            binding = DataBindingUtil.bind(view);
            binding.ibClear.setOnClickListener(this);
            binding.ibClear2.setOnClickListener(this);
            binding.btComlete.setOnClickListener(this);
            binding.flLeftArrow.setOnClickListener(this);
            // Only the remark is prefilled; the shuihao field starts empty.
            binding.edRemark.setText(getActivity().getIntent().getStringExtra("Remark"));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //清空
            case R.id.ib_clear:
                binding.edRemark.setText("");
                break;
            case R.id.ib_clear2:
                binding.edShuihao.setText("");
                break;
            //返回上个页面
            case R.id.bt_comlete:
                KeyBoardUtils.closeKeyBordAll(mActivity);
                // Blocks a shuihao without a remark. Example: an empty remark with shuihao filled
                // shows a toast and keeps the screen open, while both empty or both filled return
                // normally.
                if (!TextUtils.isEmpty(binding.edShuihao.getText().toString()) && TextUtils.isEmpty(binding.edRemark.getText().toString())){
                    ToastUtil.toast2_bottom(mActivity,"单位名称不能为空");

                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("remark",binding.edRemark.getText().toString());
                intent.putExtra("shuihao",binding.edShuihao.getText().toString());
                getActivity().setResult(REMARK_BACK,intent);
                getActivity().finish();

                break;
            //返回
            case R.id.fl_left_arrow:
                mActivity.finish();
                break;

        }
    }

    /**
     * Confirm is the only path that passes this code to setResult.
     */
    private int REMARK_BACK = 4001;
}
