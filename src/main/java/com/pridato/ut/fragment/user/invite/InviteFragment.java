/*
 * Shows the phone's contacts in a list under a header. The header holds the stored invite code, a
 * copy button and a search box. The list is sorted by the pinyin initial of each name's first
 * character. initSuccessView builds the view once, reads the contacts through
 * getPhoneNumberFromMobile, builds the header in initSetting and only then hands both to
 * initRecViewData. Each search edit filters phoneList by name substring and rebuilds the adapter,
 * and emptying the box shows the list field again. Tapping a row opens an SMS app with an
 * invitation text addressed to that contact.
 */
package com.pridato.ut.fragment.user.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.adapter.HeaderAndFooterWrapper;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentInviteBinding;
import com.pridato.ut.utils.DividerItemDecoration;
import com.pridato.ut.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class InviteFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentInviteBinding binding;
    private LinBaseadapter baseadapter;
    /**
     * Full contact list that searches scan; a search never changes it.
     */
    private List<PhoneInfo> phoneList;
    private InputMethodManager inputMethodManager;

    /**
     * Results of the latest search, rebuilt from empty on each non-empty edit.
     */
    private ArrayList<PhoneInfo> SearchList;
    /**
     * Set by every getPhoneNumberFromMobile call to the list that call returns; shown again when
     * the search box is emptied.
     */
    List<PhoneInfo> list;

    /**
     * Header row built by initSetting; initRecViewData adds it to every adapter it builds, so it
     * must exist first.
     */
    private View headView;
    @Override
    public View initSuccessView() {
        // The view and its bindings are built once and reused on later calls.
        if (view == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            view = View.inflate(getActivity(), R.layout.fragment_invite, null);
            binding = DataBindingUtil.bind(view);
            // On API 19 and 20 only, the container gets top padding equal to the status bar
            // height.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                binding.superContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            binding.recView.setItemAnimator(new DefaultItemAnimator());
            binding.recView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            binding.recView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recView.setLayoutManager(layoutManager);
            binding.btnTitleBack.setOnClickListener(this);

            // phoneList keeps this read as the search source; the shown list comes from the second
            // read below, which is also the one left in the list field.
            phoneList = getPhoneNumberFromMobile(getActivity());

            // initSetting must run before initRecViewData so headView is not null when it is added
            // as a header.
            initSetting();
            initRecViewData(getPhoneNumberFromMobile(getActivity()),headView);

        }

        return view;
    }

    /**
     * Replaces the RecyclerView's adapter with a new one over the given list, wrapped so headView
     * stays the first row; a null list only shows a toast and leaves the current adapter in place.
     */
    private void initRecViewData(List<PhoneInfo> list,View headView) {
        if (list == null) {
            ToastUtil.toast2_bottom(getActivity(),"获取通讯录失败");
        } else {
            baseadapter = new LinBaseadapter<PhoneInfo>(getActivity(), 
                    list, R.layout.item_phone_user) {
                @Override
                public void convert(ViewHolder holder, final PhoneInfo o) {
                    holder.setText(R.id.tv_item_name, o.getName());
                    holder.setText(R.id.tv_item_phone, o.getNumber());
                    // The listener is rebound with the row's contact on each convert, so a
                    // recycled holder sends to the contact it now shows.
                    holder.getView(R.id.item_invite).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The invite code is read from SPUtils at tap time, with an empty
                            // string as the default when none is stored.
                            sendSMS("我正在使用UT有茶APP，UT平台上的茶漂亮又便宜，茶约活动好玩又有趣," +
                                    "还有很多你意想不到的惊喜呢！下载地址是http://www.download.example/，注册时填写平台" +
                                    "开户赠送的包邮兑换卡"+SPUtils.get(getActivity(),"invite_code","")+"，即可获得商城全年包邮特权。",o.getNumber());
                        }
                    });
                }
            };
            baseadapter.setOpenAnimation(false);
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(baseadapter);
            headerAndFooterWrapper.addHeaderView(headView);
            binding.recView.setAdapter(headerAndFooterWrapper);
        }
    }

    private void initSetting() {
        // recView is passed only for layout params (attachToRoot false); the header wrapper
        // attaches the view.
        headView = getActivity().getLayoutInflater().inflate(R.layout.invite_head_item, binding.recView,false);

        TextView invite_code = ((TextView)headView.findViewById(R.id.invite_code));
        Object code = SPUtils.get(getActivity(), "invite_code", "");
        // SPUtils.get returns Object; concatenating with "" turns any stored value into text.
        invite_code.setText(""+code);
     
        headView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Unlike the header text, the value is cast to String here before going to the
                // clipboard.
                cm.setText((String) SPUtils.get(getActivity(),"invite_code",""));

                ToastUtil.toast2_bottom(getActivity(),"全年包邮卡已复制到剪切板");

            }
        });
        
        final EditText editText = (EditText) headView.findViewById(R.id.query);
        final ImageButton clearSearch = (ImageButton) headView.findViewById(R.id.search_clear);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Non-empty text keeps, in phoneList order, the contacts whose name contains it.
                // Example: typing "王" over "王伟", "李娜", "小王" shows "王伟" then "小王".
                if (s.length() != 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                    SearchList = new ArrayList<InviteFragment.PhoneInfo>();

                    if (s.toString().length() > 0) {
                        for (int i = 0; i < phoneList.size(); i++) {
                            if (getString(phoneList.get(i).getName(), s.toString())) {
                                SearchList.add(phoneList.get(i));
                            }
                        }
                    }
                    initRecViewData(SearchList,headView);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                    // Empty text shows the list field again without re-reading contacts.
                    initRecViewData(list,headView);
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with empty text, which restores the
                // full list and hides this button.
                editText.getText().clear();
                hideSoftKeyboard();
            }
        });

    }

    // True if str contains pattern as literal text.
    public static boolean getString(String str, String pattern) {
        // Pattern.quote makes characters such as '.' or '+' in the search text match literally;
        // the match is case-sensitive.
        return str.matches(".*" + Pattern.quote(pattern) + ".*");
    }

    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some
        // view has focus, since the window token comes from that view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void initData() {
        // Nothing is loaded here, so the loading layout switches straight to its success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Both title bar buttons close the hosting activity.
        switch (v.getId()) {
            case R.id.btn_title_back:
            case R.id.btn_title_advance:
                getActivity().finish();
                break;
        }
    }

    public List<PhoneInfo> getPhoneNumberFromMobile(Context context) {
        list = new ArrayList<PhoneInfo>();
        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers gives two
        // entries; null projection and selection return all columns and rows.
        Cursor contactsCursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                null, null);
        while ((contactsCursor.moveToNext())) {
            String name = contactsCursor
                    .getString(contactsCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = contactsCursor
                    .getString(contactsCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            PhoneInfo phoneInfo = new PhoneInfo(name, number);
            list.add(phoneInfo);
        }
        contactsCursor.close();
        // Collections.sort is stable, so contacts with equal keys keep the cursor's order.
        Collections.sort(list, new Comparator<PhoneInfo>() {
            @Override
            public int compare(PhoneInfo contact1,
                               PhoneInfo contact2) {
                // The key is only the first character, converted: "张三" gives "Z", "Amy" gives "A",
                // and an empty name gives "". Plain String compareTo then puts "" first and
                // lowercase ASCII after uppercase, so "amy" ("a") sorts after "Z".
                String spellName1 = converterToFirstSpell(TextUtils.isEmpty(contact1.getName()) ? "" : contact1.getName().substring(0, 1));
                String spellName2 = converterToFirstSpell(TextUtils.isEmpty(contact2.getName()) ? "" : contact2.getName().substring(0, 1));

                return spellName1.compareTo(spellName2);
            }
        });
        return list;
    }

    // Replaces each Chinese character by the first letter of its pinyin; other characters are kept.
    public static String converterToFirstSpell(String chines) {
        // Example: "李a" gives "La". Chinese characters become their uppercase toneless pinyin
        // initial, and the rest are copied as they are.
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Any char above 128 is looked up. If pinyin4j returns null or an empty array, the
            // char itself is kept.
            if (nameChar[i] > 128) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
                            nameChar[i], defaultFormat);
                    // For a character with several readings, only the first listed reading's
                    // initial is used.
                    pinyinName += pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : nameChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }


    /**
     * Name and number pair from one cursor row, with no setters.
     */
    class PhoneInfo {
        private String name;
        private String number;

        public PhoneInfo(String name, String number) {
            this.name = name;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

    }

    private void sendSMS(String smsBody, String number) {
        // ACTION_SENDTO with an smsto: URI opens an SMS app with the number as recipient. The
        // "sms_body" extra prefills the text, and the user still sends it.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }
    
}
