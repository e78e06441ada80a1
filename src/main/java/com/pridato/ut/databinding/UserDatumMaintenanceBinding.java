/*
 * Wraps the user_datum_maintenance layout with typed references to its root and eighteen inner
 * views: seven RelativeLayouts, nine TextViews, an ImageView and a SimpleDraweeView. The
 * constructor resolves these once from an array built by walking the hierarchy. After that, the
 * object only tracks a dirty flag that invalidateAll sets and executeBindings clears. Callers
 * create it through the static inflate overloads, or by binding an already inflated root, and then
 * work directly with the public fields.
 */
package com.pridato.ut.databinding;

import android.view.View;

import com.pridato.ut.R;

public class UserDatumMaintenanceBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slots 1 to 18 follow the order in which the ids are
     * listed, and 0 is reserved for the root LinearLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeadPortrait, 1);
        sViewsWithIds.put(R.id.svHeadPortrait, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.rlNickname, 4);
        sViewsWithIds.put(R.id.tvNickname, 5);
        sViewsWithIds.put(R.id.rlGender, 6);
        sViewsWithIds.put(R.id.tvGender, 7);
        sViewsWithIds.put(R.id.rlDateOfBirth, 8);
        sViewsWithIds.put(R.id.tvDateOfBirth, 9);
        sViewsWithIds.put(R.id.rlProfession, 10);
        sViewsWithIds.put(R.id.tvProfessionText, 11);
        sViewsWithIds.put(R.id.tvProfession, 12);
        sViewsWithIds.put(R.id.rlInterests, 13);
        sViewsWithIds.put(R.id.tvInterestsText, 14);
        sViewsWithIds.put(R.id.tvInterests, 15);
        sViewsWithIds.put(R.id.rlBriefIntroduction, 16);
        sViewsWithIds.put(R.id.tvBriefText, 17);
        sViewsWithIds.put(R.id.tvBriefIntroduction, 18);
    }
    // views
    public final android.widget.ImageView imageView4;
    /**
     * Root LinearLayout, kept private; the constructor uses it to reset the tag on the root.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlBriefIntroduction;
    public final android.widget.RelativeLayout rlDateOfBirth;
    public final android.widget.RelativeLayout rlGender;
    public final android.widget.RelativeLayout rlHeadPortrait;
    public final android.widget.RelativeLayout rlInterests;
    public final android.widget.RelativeLayout rlNickname;
    public final android.widget.RelativeLayout rlProfession;
    public final com.facebook.drawee.view.SimpleDraweeView svHeadPortrait;
    public final android.widget.TextView tvBriefIntroduction;
    public final android.widget.TextView tvBriefText;
    public final android.widget.TextView tvDateOfBirth;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvInterests;
    public final android.widget.TextView tvInterestsText;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvProfession;
    public final android.widget.TextView tvProfessionText;

    /**
     * Dirty mask guarded by this object's monitor. It is -1 (every bit set) until invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public UserDatumMaintenanceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 slots: the root at 0 plus the 18 ids, which is why bindings[18] is the highest index
        // read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.imageView4 = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root. bind requires that tag, so this root cannot be
        // bound a second time.
        this.mboundView0.setTag(null);
        this.rlBriefIntroduction = (android.widget.RelativeLayout) bindings[16];
        this.rlDateOfBirth = (android.widget.RelativeLayout) bindings[8];
        this.rlGender = (android.widget.RelativeLayout) bindings[6];
        this.rlHeadPortrait = (android.widget.RelativeLayout) bindings[1];
        this.rlInterests = (android.widget.RelativeLayout) bindings[13];
        this.rlNickname = (android.widget.RelativeLayout) bindings[4];
        this.rlProfession = (android.widget.RelativeLayout) bindings[10];
        this.svHeadPortrait = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.tvBriefIntroduction = (android.widget.TextView) bindings[18];
        this.tvBriefText = (android.widget.TextView) bindings[17];
        this.tvDateOfBirth = (android.widget.TextView) bindings[9];
        this.tvGender = (android.widget.TextView) bindings[7];
        this.tvInterests = (android.widget.TextView) bindings[15];
        this.tvInterestsText = (android.widget.TextView) bindings[14];
        this.tvNickname = (android.widget.TextView) bindings[5];
        this.tvProfession = (android.widget.TextView) bindings[12];
        this.tvProfessionText = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Marks everything dirty and requests a first rebind pass for the new binding.
        invalidateAll();
    }

    /**
     * Writes the flag inside the lock but calls requestRebind outside it, so the base class is not
     * entered while this monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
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
     * This layout has no variables, so the call never sets anything and always answers false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * The base constructor was given 0 local fields, so no field change is observed and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the dirty flags: nothing is bound to data, so there are no view updates to
     * apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static UserDatumMaintenanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserDatumMaintenanceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (UserDatumMaintenanceBinding)android.databinding.DataBindingUtil.<UserDatumMaintenanceBinding>inflate(inflater, R.layout.user_datum_maintenance, root, attachToRoot, bindingComponent);
    }
    public static UserDatumMaintenanceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, so no parent's layout params are applied. The root is
     * then handed to bind for the tag check.
     */
    public static UserDatumMaintenanceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.user_datum_maintenance, null, false), bindingComponent);
    }
    public static UserDatumMaintenanceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UserDatumMaintenanceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's untouched root. A null or different tag
        // throws a RuntimeException that names the tag found.
        if (!"layout/user_datum_maintenance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDatumMaintenanceBinding(bindingComponent, view);
    }
}
