/*
 * Keeps the sign-in layout's views in step with a SignInBindingAdapter model and a
 * SignInBindingConfig. Setters and the model's property notifications only set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads those bits, pulls just the affected values
 * from model and config, and pushes them into the views. User input flows the other way: text
 * watchers copy each edit back into model.fields and also forward it to the model's text-change
 * handlers, and the sign-in button calls performSignIn. Every model access checks for a null
 * model, so input arriving before setModel is dropped.
 */
package co.tallato.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.tallato.authentication.signin.binding.SignInBindingAdapter;
import co.tallato.authentication.signin.binding.SignInBindingAdapterKt;
import co.tallato.authentication.signin.binding.SignInBindingConfig;
import co.tallato.authentication.signin.binding.SignInFields;
import co.tallato.generated.callback.AfterTextChanged;
import co.tallato.generated.callback.OnClickListener;
import co.tallato.widgets.CheckMarkView;
import co.tallato.widgets.ProgressViewLayout;
import co.tallato.widgets.util.BindingAdaptersKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements OnClickListener.Listener, AfterTextChanged.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views reached only by id; slots 0 to 9 are
     * the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor reads; moving one
        // without the other casts the wrong view into a field.
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signInRootLayout, 10);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.forgotPasswordTextView, 11);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.progressViewSignIn, 12);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signInCheckMarkView, 13);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.view3, 14);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.view5, 15);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.textView3, 16);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.dontHaveAccountPlaceHolderTextView, 17);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signUpTextView, 18);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signInWelcomeBackTextView, 19);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signInUserNameTextView, 20);
        sViewsWithIds.put(co.tallato.nywaterway.R.id.signInGroup, 21);
    }

    /**
     * Root ScrollView from slot 0; kept only so its tag can be cleared.
     */
    private final ScrollView mboundView0;
    // sign-in button click, source id 3
    private final View.OnClickListener signInClickCallback;
    // password text changes, source id 2
    private final TextViewBindingAdapter.AfterTextChanged passwordAfterTextChangedCallback;
    // email text changes, source id 1
    private final TextViewBindingAdapter.AfterTextChanged emailAfterTextChangedCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.fields.email
            //         is model.fields.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            // model
            SignInBindingAdapter model = mModel;
            // model.fields
            SignInFields modelFields = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.fields != null
            boolean modelFieldsJavaLangObjectNull = false;

            // The field text is read first, then written to model.fields.email only when both
            // model and fields exist; with either one null the edit is not stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelFields = model.getFields();

                modelFieldsJavaLangObjectNull = (modelFields) != (null);
                if (modelFieldsJavaLangObjectNull) {
                    modelFields.setEmail(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Performs the same write-back as the email listener, but into model.fields.password;
     * setTextWatcher in executeBindings makes it run after each edit of the password field.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.fields.password
            //         is model.fields.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // model
            SignInBindingAdapter model = mModel;
            // model.fields
            SignInFields modelFields = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.fields != null
            boolean modelFieldsJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelFields = model.getFields();

                modelFieldsJavaLangObjectNull = (modelFields) != (null);
                if (modelFieldsJavaLangObjectNull) {
                    modelFields.setPassword(((String) (callbackArg_0)));
                }
            }
        }
    };
    // all bits set: everything pending until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 22-slot array: tagged views by their tags and
     * the views listed in sViewsWithIds by their ids.
     */
    public FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot the model uses through
        // updateRegistration(0, ...); the slot casts below must agree with sViewsWithIds and the
        // layout's tags.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (Button) bindings[9]
            , (TextView) bindings[17]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[8]
            , (TextView) bindings[11]
            , (Button) bindings[7]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (ProgressViewLayout) bindings[12]
            , (Button) bindings[6]
            , (CheckMarkView) bindings[13]
            , (Group) bindings[21]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (View) bindings[14]
            , (View) bindings[15]
            );
        // The binding tags are no longer needed once the views are mapped, so they are cleared.
        this.appIconImageView.setTag(null);
        this.appleSignInButton.setTag(null);
        this.emailEditText.setTag(null);
        this.emailInputLayout.setTag(null);
        this.facebookSignInButton.setTag(null);
        this.googleSignInButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEditText.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.signInButton.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        this.passwordAfterTextChangedCallback = new AfterTextChanged(this, 2);
        this.signInClickCallback = new OnClickListener(this, 3);
        this.emailAfterTextChangedCallback = new AfterTextChanged(this, 1);
        // Marks all bindings pending, so the first pass attaches the listeners and reads model and
        // config.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every mask tested in executeBindings includes it,
                // so one pass rewrites every view value and reattaches the text watchers and the
                // click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the flags return to zero only when
            // it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids this layout does not declare return false and leave every variable unchanged.
        boolean variableSet = true;
        // 12: model
        if (12 == variableId) {
            setModel((SignInBindingAdapter) variable);
        }
        // 6: config
        else if (6 == variableId) {
            setConfig((SignInBindingConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SignInBindingAdapter Model) {
        // Moves observer slot 0 from any previous model to this one, so notifications from the old
        // model stop reaching this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is the model bit and is part of every model-derived mask (0x41, 0x45, 0x49,
            // 0x51, 0x61), so a new model refreshes all of its values.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that variable 12 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setConfig(SignInBindingConfig Config) {
        // Config is not registered for change notifications, so edits inside an existing config
        // object reach the views only after setConfig is called again.
        this.mConfig = Config;
        synchronized(this) {
            // 0x2 is tested only by the 0x42 mask, which drives the app icon and the three social
            // buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and it holds the model.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SignInBindingAdapter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each known property id to one dirty bit and returns true; unknown ids return false and
     * mark nothing.
     */
    private boolean onChangeModel(SignInBindingAdapter Model, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 9: emailError
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 14: passwordError
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 3: alphaValue
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 16: valid
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Model and config are read once into locals, so the whole pass works on the same pair
        // even if a setter runs meanwhile.
        SignInBindingAdapter model = mModel;
        SignInBindingConfig config = mConfig;
        boolean configIsAppIconVisible = false;
        Integer modelPasswordError = null;
        View.OnFocusChangeListener modelEmailFocusChangeListener = null;
        // These defaults are what the views receive when model or config is null: with no model,
        // for example, the sign-in button gets alpha 0.0 and is disabled, and both text fields get
        // null text.
        float modelAlphaValue = 0.0f;
        String modelFieldsEmail = null;
        String modelFieldsPassword = null;
        boolean modelValid = false;
        Integer modelEmailError = null;
        List<String> configSocialSignInList = null;
        boolean configSocialSignInListContainsFacebook = false;
        boolean configSocialSignInListContainsApple = false;
        boolean configSocialSignInListContainsGoogle = false;

        // 0x7d is every bit except the config bit 0x2, so a change to config alone skips all model
        // reads.
        if ((dirtyFlags & 0x7dL) != 0) {
            // Runs when the model was replaced or on full refresh; it rereads the focus listener
            // and both text values.
            if ((dirtyFlags & 0x41L) != 0) {
                SignInFields modelFields = null;
                if (model != null) {
                    // read model.emailFocusChangeListener
                    modelEmailFocusChangeListener = model.getEmailFocusChangeListener();
                    // read model.fields
                    modelFields = model.getFields();
                }
                if (modelFields != null) {
                    // read model.fields.password
                    modelFieldsPassword = modelFields.getPassword();
                    // read model.fields.email
                    modelFieldsEmail = modelFields.getEmail();
                }
            }
            // Each property read runs when the model bit, the full-refresh bit or that property's
            // own bit is set; for example, a passwordError notification sets 0x8, which matches
            // 0x49 but not 0x45, so only the password error is read and applied.
            if ((dirtyFlags & 0x61L) != 0 && model != null) {
                // read model.valid
                modelValid = model.isValid();
            }
            if ((dirtyFlags & 0x45L) != 0 && model != null) {
                // read model.emailError
                modelEmailError = model.getEmailError();
            }
            if ((dirtyFlags & 0x51L) != 0 && model != null) {
                // read model.alphaValue
                modelAlphaValue = model.getAlphaValue();
            }
            if ((dirtyFlags & 0x49L) != 0 && model != null) {
                // read model.passwordError
                modelPasswordError = model.getPasswordError();
            }
        }
        // Runs on the config bit or full refresh; a null config or a null list leaves every flag
        // false, which hides the app icon and all three social buttons.
        if ((dirtyFlags & 0x42L) != 0) {
            if (config != null) {
                // read config.socialSignInList
                configSocialSignInList = config.getSocialSignInList();
                // read config.isAppIconVisible()
                configIsAppIconVisible = config.isAppIconVisible();
            }
            // Matching uses List.contains, so it is exact and case-sensitive; for example, a list
            // holding "google" and "apple" shows googleSignInButton and appleSignInButton and
            // hides facebookSignInButton.
            if (configSocialSignInList != null) {
                configSocialSignInListContainsFacebook = configSocialSignInList.contains("facebook");
                configSocialSignInListContainsApple = configSocialSignInList.contains("apple");
                configSocialSignInListContainsGoogle = configSocialSignInList.contains("google");
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.appIconImageView, configIsAppIconVisible);
            BindingAdaptersKt.setVisibleOrGone(this.appleSignInButton, configSocialSignInListContainsApple);
            BindingAdaptersKt.setVisibleOrGone(this.facebookSignInButton, configSocialSignInListContainsFacebook);
            BindingAdaptersKt.setVisibleOrGone(this.googleSignInButton, configSocialSignInListContainsGoogle);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.emailEditText.setOnFocusChangeListener(modelEmailFocusChangeListener);
            TextViewBindingAdapter.setText(this.emailEditText, modelFieldsEmail);
            TextViewBindingAdapter.setText(this.passwordEditText, modelFieldsPassword);
        }
        // The watchers and the click listener are attached only on full refresh; they read mModel
        // when they fire, so a later setModel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            // Each field gets its after-text callback plus the inverse listener that writes the
            // text back into model.fields.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)emailAfterTextChangedCallback, emailEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)passwordAfterTextChangedCallback, passwordEditTextandroidTextAttrChanged);
            this.signInButton.setOnClickListener(signInClickCallback);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            SignInBindingAdapterKt.setError(this.emailInputLayout, modelEmailError);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            SignInBindingAdapterKt.setError(this.passwordInputLayout, modelPasswordError);
        }
        // View.setAlpha exists only from API level 11, so the alpha is applied only on level 11 or
        // later.
        if ((dirtyFlags & 0x51L) != 0 && getBuildSdkInt() >= 11) {
            this.signInButton.setAlpha(modelAlphaValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.signInButton.setEnabled(modelValid);
        }
    }

    /**
     * Only one click source, id 3, exists, so sourceId is ignored; the click is dropped when no
     * model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        SignInBindingAdapter model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.performSignIn();
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0) {
        // Source 2 is the password field and source 1 the email field, matching the ids given when
        // the callbacks were built.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model
                SignInBindingAdapter model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onPasswordTextChanged(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                SignInBindingAdapter model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onEmailTextChange(callbackArg_0);
                }
                break;
            }
        }
    }
}
