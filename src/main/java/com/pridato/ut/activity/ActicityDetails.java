/*
 * Acts as one host activity for many unrelated screens. initFragments takes an integer code and
 * returns a newly built fragment for it, so a new screen needs a constant here and a matching case
 * in the switch. Codes outside the declared constants fall through the switch and yield null. The
 * activity also registers itself with the EaseUIHelper singleton in onResume and removes itself in
 * onStop, so the helper tracks this screen between those two callbacks.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.Fair.AdFairFragment;
import com.pridato.ut.fragment.Fair.AddAddressFragment;
import com.pridato.ut.fragment.Fair.AdressManager;
import com.pridato.ut.fragment.Fair.EditAddressFragment;
import com.pridato.ut.fragment.Fair.FairBuyCarFragment;
import com.pridato.ut.fragment.Fair.FairGoPayFragment;
import com.pridato.ut.fragment.Fair.FairSeachFragment;
import com.pridato.ut.fragment.Fair.HotMoreFragment;
import com.pridato.ut.fragment.Fair.MarketDetailsFragment;
import com.pridato.ut.fragment.Fair.MarketPurchaseDetailsFragment;
import com.pridato.ut.fragment.Fair.NewMoreFragment;
import com.pridato.ut.fragment.Fair.PaySuccess;
import com.pridato.ut.fragment.Fair.PurchaseGoPayFragment;
import com.pridato.ut.fragment.Fair.SBFairBuyCarFragment;
import com.pridato.ut.fragment.Fair.WebFragment;
import com.pridato.ut.fragment.Fair.WriteRemark;
import com.pridato.ut.fragment.FairFragment;
import com.pridato.ut.fragment.release.PlaceChoiceFragmet;
import com.pridato.ut.fragment.tea.TeaDatingCityIdFragment;
import com.pridato.ut.fragment.tea.TeaDatingSeachCityFragment;
import com.pridato.ut.fragment.tea.TeaDatingSeachFragment;
import com.pridato.ut.fragment.user.QRcode.QRcode;
import com.pridato.ut.fragment.user.accountsManagement.BindingMobileFragment;
import com.pridato.ut.fragment.user.accountsManagement.ThreeLogin;
import com.pridato.ut.fragment.user.authentication.certificateFragment;
import com.pridato.ut.fragment.user.authentication.idCarFragment;
import com.pridato.ut.fragment.user.myOrder.GoToPayFragment;
import com.pridato.ut.fragment.user.myOrder.myOrderDetail;
import com.pridato.ut.fragment.user.myOrder.myOrderList;
import com.pridato.ut.fragment.user.myOrder.myOrderViewPage;
import com.pridato.ut.fragment.user.tae.MyTeaManageFragment;
import com.pridato.ut.fragment.user.wallet.getMoney;
import com.pridato.ut.fragment.user.wallet.walletDetail;
import com.pridato.ut.fragment.user.wallet.walletList;
import com.pridato.ut.utils.EaseUIHelper;

public class ActicityDetails extends LinBaseActivity {
    /**
     * Each value is a case label in initFragments, so the values must stay distinct compile-time
     * constants; a duplicate will not compile. Values 1 to 35 run without gaps.
     */
    public final static int FRAGMENT_MARKET = 1;
    /**
     * Builds the same MarketDetailsFragment class as FRAGMENT_MARKET, so initFragments returns the
     * same type for code 1 and code 2.
     */
    public final static int FRAGMENT_SHOPPING = 2;
    public final static int FRAGMENT_BUYCAR = 3;
    public final static int FRAGMENT_GOPAY = 4;
    public final static int FRAGMENT_REMARK = 5;
    public final static int FRAGMENT_PAYSUCCESS = 6;
    public final static int FRAGMENT_SEACH = 7;
    public final static int FRAGMENT_ADDADDRESS = 8;
    public final static int FRAGMENT_ORDERLSIT = 9;
    /**
     * Selects myOrderDetail, which is separate from the myOrderList chosen by code 9.
     */
    public final static int FRAGMENT_MYORDERDETAIL= 10;
    public final static int FRAGMENT_GETMONEY = 11;
    public final static int FRAGMENT_WALLETLIST=12;
    public final static int FRAGMENT_WALLETDETAIL= 13;
    public final static int FRAGMENT_PLACECHOICEFRAGMET=14;
    public final static int FRAGMENT_QRCODE = 15;
    public final static int FRAGMENT_TEADATINGSEACHFRAGMENT =16;
    public final static int FRAGMENT_TEADATINGCITYIDFRAGMENT =17;
    public final static int FRAGMENT_TEADATINGSEACHCITYFRAGMENT =18;
    public final static int FRAGMENT_CERTIFICATEFRAGMENT =19;
    public final static int FRAGMENT_IDCARFRAGMENT=20;
    public final static int FRAGMENT_ADRESSMANAGER=21;
    /**
     * Builds a WebFragment; initFragments sets no arguments on it, so any page it shows is not
     * chosen here.
     */
    public final static int FRAGMENT_WEBFRAGMENT=22;
    public final static int FRAGMENT_THREELOGIN=23;
    public final static int FRAGMENT_ADFAIRFRAGMENT=24;
    public final static int FRAGMENT_BINDINGMOBILEFRAGMENT=25;
    public final static int FRAGMENT_GOTOPAYFRAGMENT=26;
    public final static int FRAGMENT_EDITADDRESSFRAGMENT=27;
    public final static int FRAGMENT_SBFAIRBUYCARFRAGMENT=28;
    public final static int FRAGMENT_HOTMOREFRAGMENT=29;
    public final static int FRAGMENT_MYORDERVIEWPAGE=30;
    /**
     * The highest value in use is 35, so a new code can take 36 or above without clashing.
     */
    public final static int FRAGMENT_NEWMOREFRAGMENT=31;

    /**
     * 民生展示详情
     */
    public final static int PURCHASE_MARKET = 32;
    /**
     * 集市（全部商品）
     */
    public final static int FRAGMENT_FAIR = 33;
    /**
     * 民生土特产品支付方式
     */
    public final static int PURCHASE_GOPAY = 34;
    /**
     * 我的订单
     */
    public final static int TEA_MYORDERVIEWPAGE = 35;

    /**
     * Builds a fresh fragment on every call and reuses none, so no state carries over from earlier
     * calls. For example, index 4 returns a new FairGoPayFragment and index 36 returns null.
     */
    @Override
    public Fragment initFragments(int index) {
        // Stays null unless a case matches, so zero, negative or unknown codes all return null.
        Fragment fm = null;
        switch (index) {
            case FRAGMENT_MARKET:
                fm = new MarketDetailsFragment();    //特茶详情
                break;
            case FRAGMENT_SHOPPING:
                fm = new MarketDetailsFragment();    //民生详情,土特产详情使用。
                break;
            case FRAGMENT_BUYCAR:
                // Code 3 gets FairBuyCarFragment, while code 28 gets the separate
                // SBFairBuyCarFragment class.
                fm = new FairBuyCarFragment();
                // Every case ends in break; dropping one would fall through and overwrite fm with
                // the next case's fragment.
                break;
            case FRAGMENT_GOPAY:
                fm = new FairGoPayFragment();        //支付方式
                break;
            case FRAGMENT_REMARK:
                fm = new WriteRemark();              //写备注
                break;
            case FRAGMENT_PAYSUCCESS:
                fm = new PaySuccess();               //支付成功界面
                break;
            case FRAGMENT_SEACH:
                fm = new FairSeachFragment();       //特茶搜索
                break;

            case FRAGMENT_ADDADDRESS:
                fm = new AddAddressFragment();  //添加地址
                break;
            case FRAGMENT_ORDERLSIT:
                fm = new myOrderList();         //我的订单列表
                break;
            case FRAGMENT_MYORDERDETAIL:
                fm = new myOrderDetail();
                break;
            case FRAGMENT_GETMONEY:
                fm = new getMoney();
                break;
            case FRAGMENT_WALLETLIST:
                fm = new walletList();
                break;
            case FRAGMENT_WALLETDETAIL:
                fm = new walletDetail();
                break;
            case FRAGMENT_PLACECHOICEFRAGMET:
                fm = new PlaceChoiceFragmet();
                break;
            case FRAGMENT_QRCODE:
                fm = new QRcode();
                break;
            case FRAGMENT_TEADATINGSEACHFRAGMENT:
                fm = new TeaDatingSeachFragment();
                break;
            case FRAGMENT_TEADATINGCITYIDFRAGMENT:
                fm = new TeaDatingCityIdFragment();
                break;
            case FRAGMENT_TEADATINGSEACHCITYFRAGMENT:
                fm = new TeaDatingSeachCityFragment();
                break;
            case FRAGMENT_CERTIFICATEFRAGMENT:
                fm = new certificateFragment();
                break;
            case FRAGMENT_IDCARFRAGMENT:
                fm=new idCarFragment();
                break;
            case FRAGMENT_ADRESSMANAGER:
                fm = new AdressManager();
                break;
            case FRAGMENT_WEBFRAGMENT:
                fm=new WebFragment();
                break;
            case FRAGMENT_THREELOGIN:
                fm=new ThreeLogin();
                break;
            case FRAGMENT_ADFAIRFRAGMENT:
                fm=new AdFairFragment();
                break;
            case FRAGMENT_BINDINGMOBILEFRAGMENT:
                fm=new BindingMobileFragment();
                break;
            case FRAGMENT_GOTOPAYFRAGMENT:
                fm=new GoToPayFragment();
                break;
            case FRAGMENT_EDITADDRESSFRAGMENT:
                fm=new EditAddressFragment();
                break;
            case FRAGMENT_SBFAIRBUYCARFRAGMENT:
                fm= new SBFairBuyCarFragment();
                break;
            case FRAGMENT_HOTMOREFRAGMENT:
                fm= new HotMoreFragment();
                break;
            case FRAGMENT_MYORDERVIEWPAGE:
                // Code 30 builds myOrderViewPage, whereas TEA_MYORDERVIEWPAGE at 35 builds
                // MyTeaManageFragment despite the similar name.
                fm= new myOrderViewPage();
                break;
            case FRAGMENT_NEWMOREFRAGMENT:
                fm= new NewMoreFragment();
                break;
            /**
             * 民生土特产品展示详情
             */
            case PURCHASE_MARKET:
                // A different class from the MarketDetailsFragment built for codes 1 and 2.
                fm = new MarketPurchaseDetailsFragment();
                break;
            case FRAGMENT_FAIR:
                fm = new FairFragment();
                break;
            case PURCHASE_GOPAY:
                fm = new PurchaseGoPayFragment();
                break;
            case TEA_MYORDERVIEWPAGE:
                fm = new MyTeaManageFragment();
                break;
            // Unknown codes leave fm null; the method neither logs nor throws, so a bad code shows
            // up only as a null return.
            default:
                break;

        }
        return fm;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The helper is fetched on each resume and not kept in a field, so the activity holds no
        // reference to it between callbacks.
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // The push runs after super.onResume, so the activity is registered only once the platform
        // has resumed it.
        sdkHelper.pushActivity(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Removes the same instance that onResume pushed, after super.onStop has run.
        sdkHelper.popActivity(this);
    }
}
