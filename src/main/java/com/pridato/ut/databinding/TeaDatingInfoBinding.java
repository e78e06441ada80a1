/*
 * Binds the tea_dating_info layout to typed view references and declares no data variables. The
 * layout is a scrolling detail screen with a photo banner, creator head image and name, date,
 * address, number and expense texts, a supporting list and action buttons. A static table assigns
 * 33 view ids to slots 1 to 33. The constructor fills a 34-slot array through the base class and
 * casts each slot to its field. Unlike the sibling bindings, the root is held in a private field,
 * so callers reach it through the base class's getRoot rather than a public field. The inflate
 * overloads reach the constructor through DataBindingUtil or through bind's tag check, and a dirty
 * flag keeps the rebind cycle consistent although nothing is bound.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.view.RatioLayout;
import com.pridato.ut.view.bgabanner.BGABanner;

public class TeaDatingInfoBinding extends ViewDataBinding {
    /**
     * No included layouts, so null serves as the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each slot number must match the constructor's cast. For example, R.id.pzv at 1 is read as a
     * ScrollView, R.id.bannerPhotoPlayer at 4 as a BGABanner, R.id.svUserHead at 9 as a
     * SimpleDraweeView and R.id.xrSupportingList at 27 as a RecyclerView. Editing one side alone
     * can cause a ClassCastException or a swapped view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.pridato.ut.R.id.pzv, 1);
        sViewsWithIds.put(com.pridato.ut.R.id.superContainer, 2);
        sViewsWithIds.put(com.pridato.ut.R.id.photo_container, 3);
        sViewsWithIds.put(com.pridato.ut.R.id.bannerPhotoPlayer, 4);
        sViewsWithIds.put(com.pridato.ut.R.id.parent_content_container, 5);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingTitle, 6);
        sViewsWithIds.put(com.pridato.ut.R.id.right_layout, 7);
        sViewsWithIds.put(com.pridato.ut.R.id.viewCircle, 8);
        sViewsWithIds.put(com.pridato.ut.R.id.svUserHead, 9);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingUserName, 10);
        sViewsWithIds.put(com.pridato.ut.R.id.btnComment, 11);
        sViewsWithIds.put(com.pridato.ut.R.id.view_line, 12);
        sViewsWithIds.put(com.pridato.ut.R.id.remark_layout, 13);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingApplyDate, 14);
        sViewsWithIds.put(com.pridato.ut.R.id.tempText, 15);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingAddress, 16);
        sViewsWithIds.put(com.pridato.ut.R.id.ivPlace, 17);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingNumber, 18);
        sViewsWithIds.put(com.pridato.ut.R.id.tvTeaDatingExpenses, 19);
        sViewsWithIds.put(com.pridato.ut.R.id.tempContainer, 20);
        sViewsWithIds.put(com.pridato.ut.R.id.toTeaFriendList, 21);
        sViewsWithIds.put(com.pridato.ut.R.id.head_container, 22);
        sViewsWithIds.put(com.pridato.ut.R.id.ivArrowRight, 23);
        sViewsWithIds.put(com.pridato.ut.R.id.tvContent, 24);
        sViewsWithIds.put(com.pridato.ut.R.id.cuttingLine1, 25);
        sViewsWithIds.put(com.pridato.ut.R.id.supportingContainer, 26);
        sViewsWithIds.put(com.pridato.ut.R.id.xrSupportingList, 27);
        sViewsWithIds.put(com.pridato.ut.R.id.btnContainer, 28);
        sViewsWithIds.put(com.pridato.ut.R.id.cuttingLine, 29);
        sViewsWithIds.put(com.pridato.ut.R.id.cuttingLine2, 30);
        sViewsWithIds.put(com.pridato.ut.R.id.btnCallCreator, 31);
        sViewsWithIds.put(com.pridato.ut.R.id.btnTeaDatingApple, 32);
        sViewsWithIds.put(com.pridato.ut.R.id.viewNetMask, 33);
    }

    public final BGABanner bannerPhotoPlayer;
    public final Button btnCallCreator;
    public final Button btnComment;
    public final LinearLayout btnContainer;
    public final Button btnTeaDatingApple;
    public final View cuttingLine;
    public final View cuttingLine1;
    public final View cuttingLine2;
    public final LinearLayout headContainer;
    public final ImageView ivArrowRight;
    public final ImageView ivPlace;
    /**
     * The root RelativeLayout from slot 0. It stays private because its id is not in
     * sViewsWithIds, and it is kept only to clear its tag.
     */
    private final RelativeLayout mboundView0;
    public final LinearLayout parentContentContainer;
    public final RatioLayout photoContainer;
    public final ScrollView pzv;
    public final LinearLayout remarkLayout;
    public final LinearLayout rightLayout;
    public final RelativeLayout superContainer;
    public final LinearLayout supportingContainer;
    public final SimpleDraweeView svUserHead;
    public final LinearLayout tempContainer;
    public final TextView tempText;
    public final RelativeLayout toTeaFriendList;
    public final TextView tvContent;
    public final TextView tvTeaDatingAddress;
    public final TextView tvTeaDatingApplyDate;
    public final TextView tvTeaDatingExpenses;
    public final TextView tvTeaDatingNumber;
    public final TextView tvTeaDatingTitle;
    public final TextView tvTeaDatingUserName;
    public final View viewCircle;
    public final View viewLine;
    public final View viewNetMask;
    public final RecyclerView xrSupportingList;
    /**
     * Nonzero from the start, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public TeaDatingInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields; onFieldChange accordingly never reports a change.
        super(bindingComponent, root, 0);
        // 34 slots: slot 0 for the root plus ids 1 through 33. The highest listed slot is 33
        // (viewNetMask), so the count must stay one above it.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.bannerPhotoPlayer = (BGABanner) bindings[4];
        this.btnCallCreator = (Button) bindings[31];
        this.btnComment = (Button) bindings[11];
        this.btnContainer = (LinearLayout) bindings[28];
        this.btnTeaDatingApple = (Button) bindings[32];
        this.cuttingLine = (View) bindings[29];
        this.cuttingLine1 = (View) bindings[25];
        this.cuttingLine2 = (View) bindings[30];
        this.headContainer = (LinearLayout) bindings[22];
        this.ivArrowRight = (ImageView) bindings[23];
        this.ivPlace = (ImageView) bindings[17];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag after lookup means a later bind on this same view throws
        // from the tag check.
        this.mboundView0.setTag(null);
        this.parentContentContainer = (LinearLayout) bindings[5];
        // RatioLayout is this project's own view type; the cast depends on the layout declaring
        // that class for R.id.photo_container.
        this.photoContainer = (RatioLayout) bindings[3];
        this.pzv = (ScrollView) bindings[1];
        this.remarkLayout = (LinearLayout) bindings[13];
        this.rightLayout = (LinearLayout) bindings[7];
        this.superContainer = (RelativeLayout) bindings[2];
        this.supportingContainer = (LinearLayout) bindings[26];
        this.svUserHead = (SimpleDraweeView) bindings[9];
        this.tempContainer = (LinearLayout) bindings[20];
        this.tempText = (TextView) bindings[15];
        this.toTeaFriendList = (RelativeLayout) bindings[21];
        this.tvContent = (TextView) bindings[24];
        this.tvTeaDatingAddress = (TextView) bindings[16];
        this.tvTeaDatingApplyDate = (TextView) bindings[14];
        this.tvTeaDatingExpenses = (TextView) bindings[19];
        this.tvTeaDatingNumber = (TextView) bindings[18];
        this.tvTeaDatingTitle = (TextView) bindings[6];
        this.tvTeaDatingUserName = (TextView) bindings[10];
        this.viewCircle = (View) bindings[8];
        this.viewLine = (View) bindings[12];
        this.viewNetMask = (View) bindings[33];
        this.xrSupportingList = (RecyclerView) bindings[27];
        setRootTag(root);
        // Placed after every field assignment so the scheduled first pass finds a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough without variables; the value only needs to be nonzero for
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to executeBindings via the base class scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no declared variables, every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped out under the lock shared with invalidateAll so a concurrent invalidate is
            // not lost; no view depends on the flags, so the pass only clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component, so the result matches calling the four-argument form with
     * DataBindingUtil.getDefaultComponent().
     */
    public static TeaDatingInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id; the cast relies on that id
        // belonging to this class.
        return (TeaDatingInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pridato.ut.R.layout.tea_dating_info, root, attachToRoot, bindingComponent);
    }
    public static TeaDatingInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then hands the tree to bind for tag verification.
        return bind(inflater.inflate(com.pridato.ut.R.layout.tea_dating_info, null, false), bindingComponent);
    }
    public static TeaDatingInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TeaDatingInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constant-first comparison turns a missing tag into this exception, showing "null",
        // rather than a NullPointerException.
        if (!"layout/tea_dating_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeaDatingInfoBinding(bindingComponent, view);
    }
}
