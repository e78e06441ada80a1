/*
 * Shows one text field for a per-person cost and returns the entered text to the calling activity.
 * initSuccessView builds the title bar and reuses the nickname-editing layout for the input.
 * initData marks the loading layout successful at once, because nothing is fetched. The confirm
 * button validates the text and finishes with result code 13.
 */
package com.pridato.ut.fragment.release;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditNicknameBinding;
import com.pridato.ut.utils.UIUtils;

public class SetExpensesFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserEditNicknameBinding mUserEditNicknameBinding;
    private View view;

    @Override
    public View initSuccessView() {
        // The view is cached, so the inflation and binding below happen only on the first call.
        if (view == null){
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // viewTitleBar is made visible only on API levels 19 and 20; other levels keep the
            // layout's visibility.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("人均费用");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_edit_nickname, null);
            mUserEditNicknameBinding = DataBindingUtil.bind(contentView);
            mUserEditNicknameBinding.etNickname.setHint(UIUtils.getResources().getString(R.string.average));
            // TYPE_CLASS_PHONE brings up a phone-style keypad; the text is still read back as a
            // plain string and never parsed as a number.
            mUserEditNicknameBinding.etNickname.setInputType(InputType.TYPE_CLASS_PHONE);
            mDetailsBinding.fragmentContainer.addView(contentView);

        }
        return view;
    }

    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Back finishes without setting a result, so the caller receives no expenses value.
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
     * Refuses only an empty field, with a toast; any other text, including "0", is returned
     * unchanged under the "expenses" extra with result code 13, and the activity closes.
     */
    private void updateUserNickname() {
        String nickname = mUserEditNicknameBinding.etNickname.getText().toString();
        if(nickname.isEmpty()){
            Toast.makeText(UIUtils.getContext(), "费用不能为空", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(mActivity, HomeActivity.class);
            intent.putExtra("expenses", nickname);
            mActivity.setResult(13, intent);
            mActivity.finish();
        }
    }
}
