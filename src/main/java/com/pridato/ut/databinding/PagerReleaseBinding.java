/*
 * Binds the views of the pager_release layout to typed public fields, so callers can reach each
 * widget without a findViewById lookup. An inflate overload or bind() supplies the layout's root
 * view, and the constructor maps that tree into a 30-slot array and casts each slot into its
 * field. There are no variables or observable fields, so a rebind only clears the dirty flags.
 * Every value shown on screen is set by callers through the fields.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.view.RatioLayout;

public class PagerReleaseBinding extends ViewDataBinding {
    /**
     * Null because no included sub-layouts are resolved, so mapBindings only has plain views to
     * place.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot index in the array that mapBindings returns. Slot 0 is the
     * root and needs no entry, and every index here must stay below the 30 passed in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // For example, the view with id photo_container lands in slot 1 and is later cast to
        // RatioLayout for photoContainer.
        sViewsWithIds.put(R.id.photo_container, 1);
        sViewsWithIds.put(R.id.svPoster, 2);
        sViewsWithIds.put(R.id.ivPlaceholder, 3);
        sViewsWithIds.put(R.id.ivUploadText, 4);
        sViewsWithIds.put(R.id.tv_albm, 5);
        sViewsWithIds.put(R.id.images, 6);
        sViewsWithIds.put(R.id.ivAddImage, 7);
        sViewsWithIds.put(R.id.editContainer, 8);
        sViewsWithIds.put(R.id.tv_info1, 9);
        sViewsWithIds.put(R.id.tvToFavorites, 10);
        sViewsWithIds.put(R.id.ed_title, 11);
        sViewsWithIds.put(R.id.start_time, 12);
        sViewsWithIds.put(R.id.tv_start_time, 13);
        sViewsWithIds.put(R.id.end_time, 14);
        sViewsWithIds.put(R.id.tv_end_time, 15);
        sViewsWithIds.put(R.id.limit_num, 16);
        sViewsWithIds.put(R.id.etLimitNum, 17);
        sViewsWithIds.put(R.id.tv_limit_num, 18);
        sViewsWithIds.put(R.id.average, 19);
        sViewsWithIds.put(R.id.etAverage, 20);
        sViewsWithIds.put(R.id.tv_average, 21);
        sViewsWithIds.put(R.id.with_facilities, 22);
        sViewsWithIds.put(R.id.tv_with_facilities, 23);
        sViewsWithIds.put(R.id.with_theme, 24);
        sViewsWithIds.put(R.id.tv_with_theme, 25);
        sViewsWithIds.put(R.id.tvError, 26);
        sViewsWithIds.put(R.id.error_info, 27);
        sViewsWithIds.put(R.id.error_opiton, 28);
        sViewsWithIds.put(R.id.bt_next, 29);
    }
    // views
    public final RelativeLayout average;
    public final Button btNext;
    public final EditText edTitle;
    public final LinearLayout editContainer;
    public final RelativeLayout endTime;
    public final TextView errorInfo;
    public final TextView errorOpiton;
    public final EditText etAverage;
    public final EditText etLimitNum;
    public final LinearLayout images;
    public final ImageView ivAddImage;
    public final ImageView ivPlaceholder;
    public final TextView ivUploadText;
    public final RelativeLayout limitNum;
    /**
     * The ScrollView root in slot 0, kept private because getRoot() already exposes it.
     */
    private final ScrollView mboundView0;
    public final RatioLayout photoContainer;
    public final RelativeLayout startTime;
    public final SimpleDraweeView svPoster;
    public final TextView tvAlbm;
    public final TextView tvAverage;
    public final TextView tvEndTime;
    public final LinearLayout tvError;
    public final TextView tvInfo1;
    public final TextView tvLimitNum;
    public final TextView tvStartTime;
    public final TextView tvToFavorites;
    public final TextView tvWithFacilities;
    public final TextView tvWithTheme;
    public final RelativeLayout withFacilities;
    public final RelativeLayout withTheme;

    public PagerReleaseBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Walks the tree under root and fills each slot named in sViewsWithIds. Because etLimitNum
        // maps to 17, bindings[17] is that view, and a view of another type there would fail its
        // cast below with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.average = (RelativeLayout) bindings[19];
        this.btNext = (Button) bindings[29];
        this.edTitle = (EditText) bindings[11];
        this.editContainer = (LinearLayout) bindings[8];
        this.endTime = (RelativeLayout) bindings[14];
        this.errorInfo = (TextView) bindings[27];
        this.errorOpiton = (TextView) bindings[28];
        this.etAverage = (EditText) bindings[20];
        this.etLimitNum = (EditText) bindings[17];
        this.images = (LinearLayout) bindings[6];
        this.ivAddImage = (ImageView) bindings[7];
        this.ivPlaceholder = (ImageView) bindings[3];
        this.ivUploadText = (TextView) bindings[4];
        this.limitNum = (RelativeLayout) bindings[16];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's tag carried the layout marker that bind() checked, and it is cleared once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.photoContainer = (RatioLayout) bindings[1];
        this.startTime = (RelativeLayout) bindings[12];
        this.svPoster = (SimpleDraweeView) bindings[2];
        this.tvAlbm = (TextView) bindings[5];
        this.tvAverage = (TextView) bindings[21];
        this.tvEndTime = (TextView) bindings[15];
        this.tvError = (LinearLayout) bindings[26];
        this.tvInfo1 = (TextView) bindings[9];
        this.tvLimitNum = (TextView) bindings[18];
        this.tvStartTime = (TextView) bindings[13];
        this.tvToFavorites = (TextView) bindings[10];
        this.tvWithFacilities = (TextView) bindings[23];
        this.tvWithTheme = (TextView) bindings[25];
        this.withFacilities = (RelativeLayout) bindings[22];
        this.withTheme = (RelativeLayout) bindings[24];
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll takes. A concurrent
        // invalidate is therefore either seen here or kept for the next pass, and no view is
        // written afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PagerReleaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PagerReleaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates pager_release with the given parent supplying layout params, and attaches it
        // only when attachToRoot is true.
        return (PagerReleaseBinding)DataBindingUtil.<PagerReleaseBinding>inflate(inflater, R.layout.pager_release, root, attachToRoot, bindingComponent);
    }
    public static PagerReleaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PagerReleaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind(), so the tag check still applies.
        return bind(inflater.inflate(R.layout.pager_release, null, false), bindingComponent);
    }
    public static PagerReleaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PagerReleaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Because the comparison starts from the literal, a view with no tag fails the check and
        // throws here instead of with a null pointer. A view from any other layout throws the same
        // way.
        if (!"layout/pager_release_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PagerReleaseBinding(bindingComponent, view);
    }
}
