/*
 * Binds the fragment_certificate layout: the root FrameLayout, a title, two divider views and
 * three repeated groups. Each group has a container, a SimpleDraweeView image and a caption. The
 * constructor maps all thirteen slots into fields and schedules a rebind, and the static inflate
 * and bind methods are the only ways in, each checking the root's layout tag. With no variables,
 * rebinding only resets the dirty flag.
 */
package com.pridato.ut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridato.ut.R;

public class FragmentCertificateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The groups sit in consecutive triples of container, image and caption: 4, 5, 6; 7, 8, 9; and
     * 10, 11, 12. Together with root slot 0 this makes the 13 entries requested below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.gridview_title, 2);
        sViewsWithIds.put(R.id.line2, 3);
        sViewsWithIds.put(R.id.real_name_layout1, 4);
        sViewsWithIds.put(R.id.real_name_image1, 5);
        sViewsWithIds.put(R.id.real_name_txt1, 6);
        sViewsWithIds.put(R.id.real_name_layout2, 7);
        sViewsWithIds.put(R.id.real_name_image2, 8);
        sViewsWithIds.put(R.id.real_name_txt2, 9);
        sViewsWithIds.put(R.id.real_name_layout3, 10);
        sViewsWithIds.put(R.id.real_name_image3, 11);
        sViewsWithIds.put(R.id.real_name_txt3, 12);
    }
    // views
    public final android.widget.TextView gridviewTitle;
    public final android.view.View line;
    public final android.view.View line2;
    /**
     * Root of the layout, held privately, with its marker tag cleared in the constructor.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * Image fields have the library view type SimpleDraweeView, so code that fills them must use
     * that view's own image-loading API.
     */
    public final com.facebook.drawee.view.SimpleDraweeView realNameImage1;
    public final com.facebook.drawee.view.SimpleDraweeView realNameImage2;
    public final com.facebook.drawee.view.SimpleDraweeView realNameImage3;
    public final android.widget.FrameLayout realNameLayout1;
    public final android.widget.FrameLayout realNameLayout2;
    public final android.widget.FrameLayout realNameLayout3;
    public final TextView realNameTxt1;
    public final TextView realNameTxt2;
    public final TextView realNameTxt3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCertificateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 must stay in step with the slot table; a new slot 13 would need size 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.gridviewTitle = (TextView) bindings[2];
        this.line = (android.view.View) bindings[1];
        this.line2 = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag, so the same root given to bind again fails its check.
        this.mboundView0.setTag(null);
        this.realNameImage1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.realNameImage2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.realNameImage3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[11];
        this.realNameLayout1 = (android.widget.FrameLayout) bindings[4];
        this.realNameLayout2 = (android.widget.FrameLayout) bindings[7];
        this.realNameLayout3 = (android.widget.FrameLayout) bindings[10];
        this.realNameTxt1 = (TextView) bindings[6];
        this.realNameTxt2 = (TextView) bindings[9];
        this.realNameTxt3 = (TextView) bindings[12];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings has a pending pass to clear.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, after the flag is already set, so the rebind sees
        // the new value.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until the next executeBindings zeroes
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Returns false for all ids, since no variable exists to assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so false is the only answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flag as one locked step. The views themselves are left as they
            // are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentCertificateBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCertificateBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil.inflate with this layout id, so parent placement follows
        // the caller's attachToRoot.
        return DataBindingUtil.<FragmentCertificateBinding>inflate(inflater, R.layout.fragment_certificate, root, attachToRoot, bindingComponent);
    }
    public static FragmentCertificateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCertificateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then validates through bind.
        return bind(inflater.inflate(R.layout.fragment_certificate, null, false), bindingComponent);
    }
    public static FragmentCertificateBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCertificateBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including a missing one, throws a RuntimeException
        // that shows the tag it found.
        if (!"layout/fragment_certificate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCertificateBinding(bindingComponent, view);
    }
}
