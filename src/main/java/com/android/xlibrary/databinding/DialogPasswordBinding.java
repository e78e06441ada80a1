/*
 * Wraps a view tree inflated from the dialog_password layout and exposes its views as public final
 * fields for callers to use directly. The static inflate overloads either go through
 * DataBindingUtil or inflate the layout themselves and hand the root to bind, which checks the
 * root's tag before building the object. The constructor asks mapBindings to fill a 32-slot array
 * using the id-to-slot table and casts each slot into its field. No variables or expressions are
 * bound, so the only shared state is mDirtyFlags, which is read and written under the object's own
 * lock.
 */
package com.android.xlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.ut.R;

public class DialogPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns; the
     * constructor reads the same slot numbers back, so an entry and its cast must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout P1;
    @NonNull
    public final RelativeLayout P2;
    @NonNull
    public final RelativeLayout P3;
    @NonNull
    public final RelativeLayout P4;
    @NonNull
    public final RelativeLayout P5;
    @NonNull
    public final RelativeLayout P6;
    @NonNull
    public final View VP1;
    @NonNull
    public final View VP2;
    @NonNull
    public final View VP3;
    @NonNull
    public final View VP4;
    @NonNull
    public final View VP5;
    @NonNull
    public final View VP6;
    @NonNull
    public final ImageButton btnBackspace;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final Button btnForgetPassword;
    @NonNull
    public final Button btnNumber0;
    @NonNull
    public final Button btnNumber1;
    @NonNull
    public final Button btnNumber2;
    @NonNull
    public final Button btnNumber3;
    @NonNull
    public final Button btnNumber4;
    @NonNull
    public final Button btnNumber5;
    @NonNull
    public final Button btnNumber6;
    @NonNull
    public final Button btnNumber7;
    @NonNull
    public final Button btnNumber8;
    @NonNull
    public final Button btnNumber9;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind is pending: invalidateAll sets it to 1 and executeBindings resets it
     * to 0, both inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvP1;
    @NonNull
    public final TextView tvP2;
    @NonNull
    public final TextView tvP3;
    @NonNull
    public final TextView tvP4;
    @NonNull
    public final TextView tvP5;
    @NonNull
    public final TextView tvP6;

    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns its binding, which is cast here; a binding
     * of another class for this layout would fail the cast.
     */
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_password, root, attachToRoot, bindingComponent);
    }

    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then goes through bind, so the same tag check
     * applies as for an existing view.
     */
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_password, null, false), bindingComponent);
    }

    public static DialogPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string; any other tag, including null, ends in the
        // RuntimeException below.
        if ("layout/dialog_password_0".equals(view.getTag())) {
            return new DialogPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Fills slots 1 to 31; slot 0 is not in the table but is read as the root LinearLayout,
        // and the array size of 32 passed to mapBindings must stay above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(com.android.xlibrary.R.id.P1, 2);
        sViewsWithIds.put(R.id.VP1, 3);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP1, 4);
        sViewsWithIds.put(com.android.xlibrary.R.id.P2, 5);
        sViewsWithIds.put(R.id.VP2, 6);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP2, 7);
        sViewsWithIds.put(com.android.xlibrary.R.id.P3, 8);
        sViewsWithIds.put(R.id.VP3, 9);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP3, 10);
        sViewsWithIds.put(com.android.xlibrary.R.id.P4, 11);
        sViewsWithIds.put(R.id.VP4, 12);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP4, 13);
        sViewsWithIds.put(com.android.xlibrary.R.id.P5, 14);
        sViewsWithIds.put(R.id.VP5, 15);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP5, 16);
        sViewsWithIds.put(com.android.xlibrary.R.id.P6, 17);
        sViewsWithIds.put(R.id.VP6, 18);
        sViewsWithIds.put(com.android.xlibrary.R.id.tvP6, 19);
        sViewsWithIds.put(R.id.btnForgetPassword, 20);
        sViewsWithIds.put(R.id.btnNumber1, 21);
        sViewsWithIds.put(R.id.btnNumber2, 22);
        sViewsWithIds.put(R.id.btnNumber3, 23);
        sViewsWithIds.put(R.id.btnNumber4, 24);
        sViewsWithIds.put(R.id.btnNumber5, 25);
        sViewsWithIds.put(R.id.btnNumber6, 26);
        sViewsWithIds.put(R.id.btnNumber7, 27);
        sViewsWithIds.put(R.id.btnNumber8, 28);
        sViewsWithIds.put(R.id.btnNumber9, 29);
        sViewsWithIds.put(R.id.btnNumber0, 30);
        sViewsWithIds.put(R.id.btnBackspace, 31);
    }

    public DialogPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Set to all ones while fields are assigned; invalidateAll at the end replaces it with 1.
        this.mDirtyFlags = -1;
        // 32 slots, one per id in the table plus slot 0 for the root, which is cast to
        // LinearLayout below.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.P1 = (RelativeLayout) bindings[2];
        this.P2 = (RelativeLayout) bindings[5];
        this.P3 = (RelativeLayout) bindings[8];
        this.P4 = (RelativeLayout) bindings[11];
        this.P5 = (RelativeLayout) bindings[14];
        this.P6 = (RelativeLayout) bindings[17];
        this.VP1 = (View) bindings[3];
        this.VP2 = (View) bindings[6];
        this.VP3 = (View) bindings[9];
        this.VP4 = (View) bindings[12];
        this.VP5 = (View) bindings[15];
        this.VP6 = (View) bindings[18];
        this.btnBackspace = (ImageButton) bindings[31];
        this.btnClose = (ImageButton) bindings[1];
        this.btnForgetPassword = (Button) bindings[20];
        this.btnNumber0 = (Button) bindings[30];
        this.btnNumber1 = (Button) bindings[21];
        this.btnNumber2 = (Button) bindings[22];
        this.btnNumber3 = (Button) bindings[23];
        this.btnNumber4 = (Button) bindings[24];
        this.btnNumber5 = (Button) bindings[25];
        this.btnNumber6 = (Button) bindings[26];
        this.btnNumber7 = (Button) bindings[27];
        this.btnNumber8 = (Button) bindings[28];
        this.btnNumber9 = (Button) bindings[29];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag has already been checked by bind, so it is cleared here before setRootTag
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        this.tvP1 = (TextView) bindings[4];
        this.tvP2 = (TextView) bindings[7];
        this.tvP3 = (TextView) bindings[10];
        this.tvP4 = (TextView) bindings[13];
        this.tvP5 = (TextView) bindings[16];
        this.tvP6 = (TextView) bindings[19];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * After construction this stays true until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable id is accepted, so every call returns false and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags under the lock; no view is updated because the layout binds no
     * expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
